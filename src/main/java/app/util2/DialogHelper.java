package app.util2;

import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.d;

import app.base.DefaultAppConfig;
import app.base.OnCompletedListener;

import com.mnet.player.R;

import j.a.a;

/**
 * Every method takes a fresh builder from dialogBuilderProvider, so dialogs share no builder
 * state. The void methods keep no reference to the dialog they show.
 */
public class DialogHelper {

    private final DefaultAppConfig user;
    private final a<d.a> dialogBuilderProvider;
    private final StringResolver stringResolver;

    public DialogHelper(DefaultAppConfig user, a<d.a> dialogBuilderProvider, StringResolver stringResolver) {
        this.user = user;
        this.dialogBuilderProvider = dialogBuilderProvider;
        this.stringResolver = stringResolver;
    }

    /**
     * Gives callers a fresh builder for dialogs that the methods here do not cover.
     */
    public d.a createBuilder() {
        return dialogBuilderProvider.get();
    }

    public void showNoInternetDialog() {
        d.a builder = dialogBuilderProvider.get();
        builder.a(R.string.internal_network_required);
        builder.b(R.string.ok, null);
        d dialog = builder.a();
        // Registered before show(), so the listener is already set when the dialog first appears.
        focusButtonOnShow(DialogInterface.BUTTON_NEUTRAL, dialog);
        dialog.show();
        // Runs after show(), when the message view exists, and makes links in the message
        // clickable. instanceof also rejects a null view.
        if (dialog.findViewById(android.R.id.message) instanceof TextView) {
            ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void showWifiRequiredDialog() {
        d.a builder = dialogBuilderProvider.get();
        builder.a(R.string.wifi_required);
        builder.a(true);
        builder.b(R.string.cancel, null);
        builder.c();
    }

    public void showResetPasswordDialog() {
        d.a builder = dialogBuilderProvider.get();
        builder.b(R.string.reset_password_dialog_title);
        // The portal address goes in as the format argument of the message string.
        builder.a(stringResolver.getFormattedString(R.string.reset_password_dialog_message, "https://customer-portal.example/forgot-password/"));
        builder.c(R.string.ok, null);
        d dialog = builder.a();
        focusButtonOnShow(DialogInterface.BUTTON_POSITIVE, dialog);
        dialog.show();
    }

    public void showRecallActivatedDialog() {
        d.a builder = dialogBuilderProvider.get();
        builder.b(R.string.recall_activated);
        builder.a(R.string.recall_activated_info);
        builder.c(R.string.ok, null);
        builder.c();
    }

    public void showTvodExpiredDialog() {
        d.a builder = dialogBuilderProvider.get();
        builder.a(R.string.tvod_expired_rental);
        builder.a(true);
        builder.b(R.string.ok, null);
        builder.c();
    }

    /**
     * Only users with isLoginFromBrowser() get the action button. If completedListener is null,
     * its lambda does nothing. Other users get a message whose links are made clickable after
     * show().
     */
    public void showUpgradeDialog(final OnCompletedListener completedListener) {
        d.a builder = dialogBuilderProvider.get();
        if (user.isLoginFromBrowser()) {
            builder.a(R.string.upgrade_dialog_message);
            builder.c(R.string.upgrade_button_iap, (dialog, which) -> {
                if (completedListener != null) {
                    completedListener.onCompleted();
                }
            });
            builder.b(R.string.cancel, null);
            builder.c();
        } else {
            builder.a(R.string.upgrade_hiq_needed_link_to_website);
            builder.b(R.string.ok, null);
            d dialog = builder.a();
            dialog.show();
            if (dialog.findViewById(android.R.id.message) instanceof TextView) {
                ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    public void showPurchaseFailedDialog(DialogInterface.OnClickListener tryAgainClickListener, DialogInterface.OnClickListener cancelClickListener) {
        d.a builder = dialogBuilderProvider.get();
        builder.b(R.string.how_to_upgrade_error);
        builder.a(R.string.purchase_failed_message);
        builder.c(R.string.cancel, cancelClickListener);
        builder.a(R.string.try_again, tryAgainClickListener);
        builder.c();
    }

    public void showNetworkRequiredDialog(DialogInterface.OnClickListener tryAgainClickListener) {
        d.a builder = dialogBuilderProvider.get();
        builder.a(R.string.network_required);
        builder.a(true);
        builder.b(R.string.cancel, null);
        builder.c(R.string.retry, tryAgainClickListener);
        builder.c();
    }

    public void showMessageWithButton(int msgId, int buttonId) {
        d.a builder = dialogBuilderProvider.get();
        builder.a(msgId);
        builder.c(buttonId, null);
        d dialog = builder.a();
        focusButtonOnShow(DialogInterface.BUTTON_POSITIVE, dialog);
        dialog.show();
    }

    public void showExitTimeshiftDialog(DialogInterface.OnClickListener leaveClickListener, DialogInterface.OnClickListener keepWatchingClickListener) {
        showLeaveDialog(R.string.exit_from_timeshift_dialog_message, leaveClickListener, keepWatchingClickListener);
    }

    public void showMessage(int messageResId) {
        showMessageText(stringResolver.getString(messageResId));
    }

    public void showMessageText(String message) {
        d.a builder = dialogBuilderProvider.get();
        builder.a(message);
        builder.a(true);
        builder.b(R.string.ok, null);
        builder.c();
    }

    public void showLeaveRecallDialog(DialogInterface.OnClickListener leaveClickListener, DialogInterface.OnClickListener keepWatchingClickListener) {
        showLeaveDialog(R.string.leave_recall_show_dialog_message, leaveClickListener, keepWatchingClickListener);
    }

    /**
     * Shared by the exit-timeshift and leave-recall dialogs. Only the message differs between
     * them.
     */
    private void showLeaveDialog(int messageResId, DialogInterface.OnClickListener leaveClickListener, DialogInterface.OnClickListener keepWatchingClickListener) {
        d.a builder = dialogBuilderProvider.get();
        builder.a(messageResId);
        builder.c(R.string.alert_dialog_leave, leaveClickListener);
        builder.a(R.string.alert_dialog_keep_watching, keepWatchingClickListener);
        // The cast picks the OnCancelListener overload. The lambda passes a cancel on to
        // keepWatchingClickListener as BUTTON_NEUTRAL, so cancelling is handled like keep
        // watching. Nothing happens when that listener is null.
        builder.a((DialogInterface.OnCancelListener) dialogInterface -> {
            if (keepWatchingClickListener != null) {
                keepWatchingClickListener.onClick(dialogInterface, DialogInterface.BUTTON_NEUTRAL);
            }
        });
        d dialog = builder.a();
        focusButtonOnShow(DialogInterface.BUTTON_NEGATIVE, dialog);
        dialog.show();
    }

    public void showSeriesRecordingDialog(int episodeCount, String episodeTitle, DialogInterface.OnClickListener onClickListener) {
        d.a builder = dialogBuilderProvider.get();
        builder.b(R.string.add_to_recordings);
        // episodeCount is passed twice: once to choose the plural form, and once as the first
        // format argument, followed by episodeTitle.
        builder.a(stringResolver.getQuantityFormattedString(R.plurals.series_recording_to_many_episodes_plurals, episodeCount, episodeCount, episodeTitle));
        builder.c(R.string.add_all, onClickListener);
        builder.a(R.string.cancel, null);
        builder.c();
    }

    public void showBatchRemovalDialog(int episodeCount, DialogInterface.OnClickListener onClickListener) {
        d.a builder = dialogBuilderProvider.get();
        builder.b(R.string.batch_recording_removal_warning_title);
        builder.a(stringResolver.getFormattedString(R.string.batch_recording_removal_warning, episodeCount));
        builder.c(R.string.remove_from_playlist, onClickListener);
        builder.a(R.string.cancel, null);
        builder.c();
    }

    /**
     * Each button is added only when its listener is non-null. Returns the dialog that builder.c()
     * gives back.
     */
    public d showConsentDialog(String title, String message, DialogInterface.OnClickListener onAgreeTriggered, DialogInterface.OnClickListener onDisagreeTriggered, DialogInterface.OnClickListener onMoreTriggered, DialogInterface.OnDismissListener onDismissTriggered) {
        d.a builder = dialogBuilderProvider.get();
        builder.a(message);
        builder.b(title);
        builder.a(onDismissTriggered);
        builder.a(false);
        if (onAgreeTriggered != null) {
            builder.c(R.string.dialog_consent_button_agree, onAgreeTriggered);
        }
        if (onDisagreeTriggered != null) {
            builder.a(R.string.dialog_consent_button_disagree, onDisagreeTriggered);
        }
        if (onMoreTriggered != null) {
            builder.b(stringResolver.getString(R.string.dialog_consent_button_more), onMoreTriggered);
        }
        return builder.c();
    }

    public void showRemoveCurrentlyPlayingDialog(DialogInterface.OnClickListener onClickListener) {
        d.a builder = dialogBuilderProvider.get();
        builder.a(R.string.dialog_remove_currently_playing_recording);
        builder.c(R.string.ok, onClickListener);
        builder.a(R.string.cancel, null);
        builder.c();
    }

    /**
     * Replaces any show listener already set on the dialog. buttonId must name a button the dialog
     * has; if it does not, the null check skips it and only window focus is set.
     */
    private static void focusButtonOnShow(final int buttonId, d dialog) {
        dialog.setOnShowListener(dialogInterface -> {
            if (dialogInterface instanceof d) {
                d alertDialog = (d) dialogInterface;
                Button button = alertDialog.b(buttonId);
                if (button != null) {
                    // Made focusable in touch mode as well, because requestFocus() fails in touch
                    // mode otherwise.
                    button.setFocusable(true);
                    button.setFocusableInTouchMode(true);
                    button.requestFocus();
                }

                Window window = alertDialog.getWindow();
                if (window != null) {
                    window.setLocalFocus(true, true);
                }
            }
        });
    }
}
