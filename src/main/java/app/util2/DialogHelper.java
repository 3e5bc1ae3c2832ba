/*
 * Builds and shows the app's alert dialogs from a builder taken fresh from the injected provider
 * on every call, so no two dialogs share builder state. Some methods call show() on the builder
 * directly. Others create() the dialog first so that focusButtonOnShow can attach an
 * OnShowListener before showing, which moves focus to a chosen button. DefaultAppConfig decides
 * which upgrade dialog appears, and StringResolver supplies formatted and plural messages.
 */
package app.util2;

import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.base.DefaultAppConfig;
import app.base.OnCompletedListener;

import com.mnet.player.R;

import javax.inject.Provider;

public class DialogHelper {

    /**
     * Read only by showUpgradeDialog, on each call, so a change in login source takes effect on
     * the next dialog.
     */
    private final DefaultAppConfig user;
    private final Provider<AlertDialog.Builder> dialogBuilderProvider;
    private final StringResolver stringResolver;

    public DialogHelper(DefaultAppConfig user, Provider<AlertDialog.Builder> dialogBuilderProvider, StringResolver stringResolver) {
        this.user = user;
        this.dialogBuilderProvider = dialogBuilderProvider;
        this.stringResolver = stringResolver;
    }

    /**
     * Hands callers a fresh builder from the same provider, for dialogs this class does not cover.
     */
    public AlertDialog.Builder createBuilder() {
        return dialogBuilderProvider.get();
    }

    public void showNoInternetDialog() {
        AlertDialog.Builder builder = dialogBuilderProvider.get();
        builder.setMessage(R.string.internal_network_required);
        builder.setNeutralButton(R.string.ok, null);
        AlertDialog dialog = builder.create();
        // Registered before show() because the listener fires when the dialog is shown;
        // registering afterwards could miss that event.
        focusButtonOnShow(DialogInterface.BUTTON_NEUTRAL, dialog);
        dialog.show();
        // The message view can be found only after show(), so links in the message are made
        // clickable here; the instanceof check also skips this step when findViewById returns
        // null.
        if (dialog.findViewById(android.R.id.message) instanceof TextView) {
            ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Cancelable dialog whose only button, Cancel, has no listener and just closes it.
     */
    public void showWifiRequiredDialog() {
        AlertDialog.Builder builder = dialogBuilderProvider.get();
        builder.setMessage(R.string.wifi_required);
        builder.setCancelable(true);
        builder.setNeutralButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * The message is a format string filled with a fixed web address, and OK gets focus once the
     * dialog is shown.
     */
    public void showResetPasswordDialog() {
        AlertDialog.Builder builder = dialogBuilderProvider.get();
        builder.setTitle(R.string.reset_password_dialog_title);
        builder.setMessage(stringResolver.getFormattedString(R.string.reset_password_dialog_message, "https://customer-portal.example/forgot-password/"));
        builder.setPositiveButton(R.string.ok, null);
        AlertDialog dialog = builder.create();
        focusButtonOnShow(DialogInterface.BUTTON_POSITIVE, dialog);
        dialog.show();
    }

    public void showRecallActivatedDialog() {
        AlertDialog.Builder builder = dialogBuilderProvider.get();
        builder.setTitle(R.string.recall_activated);
        builder.setMessage(R.string.recall_activated_info);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    public void showTvodExpiredDialog() {
        AlertDialog.Builder builder = dialogBuilderProvider.get();
        builder.setMessage(R.string.tvod_expired_rental);
        builder.setCancelable(true);
        builder.setNeutralButton(R.string.ok, null);
        builder.show();
    }

    /**
     * Users who logged in from a browser get an upgrade button that calls the listener, which may
     * be null, plus Cancel. All others get an OK-only dialog whose message links are made
     * clickable after show().
     */
    public void showUpgradeDialog(final OnCompletedListener completedListener) {
        AlertDialog.Builder builder = dialogBuilderProvider.get();
        if (user.isLoginFromBrowser()) {
            builder.setMessage(R.string.upgrade_dialog_message);
            builder.setPositiveButton(R.string.upgrade_button_iap, (dialog, which) -> {
                if (completedListener != null) {
                    completedListener.onCompleted();
                }
            });
            builder.setNeutralButton(R.string.cancel, null);
            builder.show();
        } else {
            builder.setMessage(R.string.upgrade_hiq_needed_link_to_website);
            builder.setNeutralButton(R.string.ok, null);
            AlertDialog dialog = builder.create();
            dialog.show();
            if (dialog.findViewById(android.R.id.message) instanceof TextView) {
                ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * The slots are crossed: cancelClickListener goes on the positive button and
     * tryAgainClickListener on the negative one.
     */
    public void showPurchaseFailedDialog(DialogInterface.OnClickListener tryAgainClickListener, DialogInterface.OnClickListener cancelClickListener) {
        AlertDialog.Builder builder = dialogBuilderProvider.get();
        builder.setTitle(R.string.how_to_upgrade_error);
        builder.setMessage(R.string.purchase_failed_message);
        builder.setPositiveButton(R.string.cancel, cancelClickListener);
        builder.setNegativeButton(R.string.try_again, tryAgainClickListener);
        builder.show();
    }

    /**
     * Cancelable; Retry calls the given listener, while the neutral Cancel button and the back key
     * just close the dialog.
     */
    public void showNetworkRequiredDialog(DialogInterface.OnClickListener tryAgainClickListener) {
        AlertDialog.Builder builder = dialogBuilderProvider.get();
        builder.setMessage(R.string.network_required);
        builder.setCancelable(true);
        builder.setNeutralButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.retry, tryAgainClickListener);
        builder.show();
    }

    /**
     * Generic one-button dialog built from two resource IDs; the button gets focus on show and its
     * click only closes the dialog.
     */
    public void showMessageWithButton(int msgId, int buttonId) {
        AlertDialog.Builder builder = dialogBuilderProvider.get();
        builder.setMessage(msgId);
        builder.setPositiveButton(buttonId, null);
        AlertDialog dialog = builder.create();
        focusButtonOnShow(DialogInterface.BUTTON_POSITIVE, dialog);
        dialog.show();
    }

    public void showExitTimeshiftDialog(DialogInterface.OnClickListener leaveClickListener, DialogInterface.OnClickListener keepWatchingClickListener) {
        showLeaveDialog(R.string.exit_from_timeshift_dialog_message, leaveClickListener, keepWatchingClickListener);
    }

    /**
     * Resolves the resource to text first so that both message paths share showMessageText.
     */
    public void showMessage(int messageResId) {
        showMessageText(stringResolver.getString(messageResId));
    }

    public void showMessageText(String message) {
        AlertDialog.Builder builder = dialogBuilderProvider.get();
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setNeutralButton(R.string.ok, null);
        builder.show();
    }

    public void showLeaveRecallDialog(DialogInterface.OnClickListener leaveClickListener, DialogInterface.OnClickListener keepWatchingClickListener) {
        showLeaveDialog(R.string.leave_recall_show_dialog_message, leaveClickListener, keepWatchingClickListener);
    }

    /**
     * Shared by the timeshift and recall leave prompts. Keep watching gets focus. Cancelling the
     * dialog, for example with back, is reported to the keep-watching listener as a BUTTON_NEUTRAL
     * click, so callers see a single path for staying.
     */
    private void showLeaveDialog(int messageResId, DialogInterface.OnClickListener leaveClickListener, DialogInterface.OnClickListener keepWatchingClickListener) {
        AlertDialog.Builder builder = dialogBuilderProvider.get();
        builder.setMessage(messageResId);
        builder.setPositiveButton(R.string.alert_dialog_leave, leaveClickListener);
        builder.setNegativeButton(R.string.alert_dialog_keep_watching, keepWatchingClickListener);
        builder.setOnCancelListener((DialogInterface.OnCancelListener) dialogInterface -> {
            if (keepWatchingClickListener != null) {
                keepWatchingClickListener.onClick(dialogInterface, DialogInterface.BUTTON_NEUTRAL);
            }
        });
        AlertDialog dialog = builder.create();
        focusButtonOnShow(DialogInterface.BUTTON_NEGATIVE, dialog);
        dialog.show();
    }

    /**
     * The plural form is chosen by episodeCount, which is also passed as the first format argument
     * ahead of the title; in English, a count of 3 picks the "other" form and fills it with 3 and
     * the title.
     */
    public void showSeriesRecordingDialog(int episodeCount, String episodeTitle, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = dialogBuilderProvider.get();
        builder.setTitle(R.string.add_to_recordings);
        builder.setMessage(stringResolver.getQuantityFormattedString(R.plurals.series_recording_to_many_episodes_plurals, episodeCount, episodeCount, episodeTitle));
        builder.setPositiveButton(R.string.add_all, onClickListener);
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * The count is only a format argument here, not a plural selector, so the wording is the same
     * for one episode or many.
     */
    public void showBatchRemovalDialog(int episodeCount, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = dialogBuilderProvider.get();
        builder.setTitle(R.string.batch_recording_removal_warning_title);
        builder.setMessage(stringResolver.getFormattedString(R.string.batch_recording_removal_warning, episodeCount));
        builder.setPositiveButton(R.string.remove_from_playlist, onClickListener);
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Each button is added only when its listener is non-null. Returns the dialog that builder.show()
     * gives back.
     */
    public AlertDialog showConsentDialog(String title, String message, DialogInterface.OnClickListener onAgreeTriggered, DialogInterface.OnClickListener onDisagreeTriggered, DialogInterface.OnClickListener onMoreTriggered, DialogInterface.OnDismissListener onDismissTriggered) {
        AlertDialog.Builder builder = dialogBuilderProvider.get();
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setOnDismissListener(onDismissTriggered);
        // Not cancelable, so back or an outside tap cannot close it; it closes only through a
        // button or code, and the dismiss listener runs in each case.
        builder.setCancelable(false);
        if (onAgreeTriggered != null) {
            builder.setPositiveButton(R.string.dialog_consent_button_agree, onAgreeTriggered);
        }
        if (onDisagreeTriggered != null) {
            builder.setNegativeButton(R.string.dialog_consent_button_disagree, onDisagreeTriggered);
        }
        if (onMoreTriggered != null) {
            // This button takes the resolved string rather than the resource ID; the builder
            // accepts either form.
            builder.setNeutralButton(stringResolver.getString(R.string.dialog_consent_button_more), onMoreTriggered);
        }
        return builder.show();
    }

    public void showRemoveCurrentlyPlayingDialog(DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = dialogBuilderProvider.get();
        builder.setMessage(R.string.dialog_remove_currently_playing_recording);
        builder.setPositiveButton(R.string.ok, onClickListener);
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Attaches an OnShowListener that makes the chosen button focusable, including in touch mode,
     * requests focus for it and sets local focus on the window. A null button, returned when that
     * slot has no button, is skipped.
     */
    private static void focusButtonOnShow(final int buttonId, AlertDialog dialog) {
        dialog.setOnShowListener(dialogInterface -> {
            if (dialogInterface instanceof AlertDialog) {
                AlertDialog alertDialog = (AlertDialog) dialogInterface;
                Button button = alertDialog.getButton(buttonId);
                if (button != null) {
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
