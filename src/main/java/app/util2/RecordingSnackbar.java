/*
 * Shows long-duration snackbars over the activity's content view. Each is styled with the app's
 * background colour, shifted by margins when the content view is larger than the display, and
 * given an optional Undo or Retry action. The snackbar field holds the latest one, so dismiss()
 * affects only that one, and a dismiss callback clears the field. undeleteRecording wires Undo to
 * a recording-service call that runs on the io scheduler and shows a toast on the main thread.
 */
package app.util2;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.schedulers.Schedulers;

import com.google.android.material.snackbar.Snackbar;
import com.mnet.player.R;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.service.retrofit.ZapiClient;

public class RecordingSnackbar {

    private final View contentView;
    private final Resources resources;
    private final StringResolver stringResolver;
    private final ZapiClient recordingService;
    private final ToastFactory notifier;
    private final Activity activity;
    /**
     * Latest snackbar created here, or null once it has been dismissed; it is replaced on each
     * show.
     */
    private Snackbar snackbar;

    RecordingSnackbar(Activity activity,
                      StringResolver stringResolver,
                      Resources resources,
                      ZapiClient recordingService,
                      ToastFactory notifier) {
        this.activity = activity;
        this.resources = resources;
        this.stringResolver = stringResolver;
        // Looked up once at construction; every snackbar attaches to this view, and
        // positionSnackbar measures it.
        this.contentView = activity.findViewById(android.R.id.content);
        this.recordingService = recordingService;
        this.notifier = notifier;
    }

    public void showWithUndo(CharSequence text, View.OnClickListener listener) {
        showSnackbar(text, stringResolver.getString(R.string.undo), listener);
    }

    private void styleSnackbar() {
        if (snackbar == null) {
            return;
        }
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(resources.getColor(R.color.snackbar_background));
        positionSnackbar(snackbarView);
        // A new callback is registered for each snackbar, and it clears the shared field only while that field still holds this snackbar.
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar sb, int event) {
                if (RecordingSnackbar.this.snackbar == sb) {
                    RecordingSnackbar.this.snackbar = null;
                }
            }
        });
    }

    public void dismiss() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    public void showWithRetry(CharSequence text, View.OnClickListener listener) {
        showSnackbar(text, stringResolver.getString(R.string.retry), listener);
    }

    public void undeleteRecording(RecordingInfo recordingInfo, String source) {
        // Nothing is shown for a null recording or an ID of 0 or less; the hint text is formatted
        // with the recording's title.
        if (recordingInfo != null && recordingInfo.getId() > 0L) {
            showWithUndo(stringResolver.getFormattedString(R.string.undelete_recording_hint, recordingInfo.getTitle()), v -> recordingService.undeleteRecording(recordingInfo.getId(), source)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.mainThread())
                    .subscribe(undeleted -> notifier.makeToastFromText(stringResolver.getString(R.string.undelete_recording_success), Toast.LENGTH_SHORT),
                            throwable -> notifier.makeToastFromText(stringResolver.getString(R.string.undelete_recording_failed), Toast.LENGTH_SHORT)));
        }
    }

    private void showSnackbar(CharSequence text, CharSequence actionText, View.OnClickListener listener) {
        // The field is assigned before styling because styleSnackbar reads it and returns early
        // when it is null.
        snackbar = Snackbar.make(contentView, text, Snackbar.LENGTH_LONG);
        styleSnackbar();
        // Without a listener no action button is added, and actionText goes unused.
        if (listener != null) {
            snackbar.setAction(actionText, listener);
        }
        snackbar.show();
    }

    private void positionSnackbar(View snackBarView) {
        // Compares the content view's height with the display height first, then its width with
        // the display width. For example, a content view 1920 pixels tall on an 1800-pixel display
        // calls setSnackbarMargins(view, 0, 120). If the height does not exceed the display, a
        // view 1100 wide on a 1080-wide display calls it with (20, 0). Before layout the view
        // measures 0, so no margins are set.
        int cWidth = contentView.getHeight();
        int cHeight = contentView.getWidth();
        Point displaySize = getDisplaySize(activity);
        int dHeight = displaySize.y;
        int dWidth = displaySize.x;
        if (cWidth > dHeight) {
            setSnackbarMargins(snackBarView, 0, (cWidth - dHeight));
        } else if (cHeight > dWidth) {
            setSnackbarMargins(snackBarView, (cHeight - dWidth), 0);
        }
    }

    private void setSnackbarMargins(View snackbar, int bottom, int end) {
        // New params keep only the width and height, so the original margins and other settings
        // are dropped, and the cast requires FrameLayout params. The first argument becomes the
        // right margin and the second the bottom margin, following setMargins(left, top, right,
        // bottom).
        FrameLayout.LayoutParams originalLayoutParams = (FrameLayout.LayoutParams) snackbar.getLayoutParams();
        FrameLayout.LayoutParams newLayoutParams = new FrameLayout.LayoutParams(originalLayoutParams.width, originalLayoutParams.height);
        newLayoutParams.gravity = Gravity.BOTTOM;
        newLayoutParams.setMargins(0, 0, bottom, end);
        snackbar.setLayoutParams(newLayoutParams);
    }

    private Point getDisplaySize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Same flow as showSnackbar, but the message is a format resource filled with channelName, and
     * the optional action is always labelled Undo.
     */
    public void showFormattedMessage(int formattedStringRes, String channelName, View.OnClickListener listener) {
        snackbar = Snackbar.make(contentView, stringResolver.getFormattedString(formattedStringRes, channelName), Snackbar.LENGTH_LONG);
        styleSnackbar();
        if (listener != null) {
            snackbar.setAction(stringResolver.getString(R.string.undo), listener);
        }
        snackbar.show();
    }
}
