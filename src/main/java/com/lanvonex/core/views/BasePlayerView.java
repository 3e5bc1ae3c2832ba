/*
 * An abstract ConstraintLayout base for player controls that routes calls to one of two places: a
 * presenter that subclasses supply through getPresenter, or an optional ProgramViewListener.
 * Stream, channel, program, position, retry and dismiss events go to the listener when one is set
 * and are dropped when it is not. Playback and setter calls go straight to the presenter. The
 * presenter's lifecycle follows window attachment. One lazily built alert dialog is shown by
 * release and dismissed by showLoading, and dismissing it cancels the presenter's seek timer.
 */
package com.lanvonex.core.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mnet.player.R;
import com.lanvonex.core.component.timeshift.Timeshift;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.util.Tracking.TrackingObject;

import app.channel.data.ChannelData;
import app.player.api.PlayerControl;
import app.player.host.Playable;
import app.util2.DialogHelper;
import app.util2.ToastFactory;

public abstract class BasePlayerView<Presenter extends PlayerControlsPresenter>
        extends ConstraintLayout
        implements ProgramPlayerView {

    /**
     * Created on the first call to release and reused after that, so it stays null until then.
     */
    protected AlertDialog alertDialog;

    /**
     * Must be set through setToastProvider before showDrmLimitApplied runs, because that method
     * uses it without a null check.
     */
    protected ToastFactory toastProvider;

    /**
     * Optional event receiver; each forwarding method checks it for null and silently drops the
     * event when it is unset.
     */
    protected ProgramViewListener listener;

    public BasePlayerView(Context context) {
        super(context);
    }

    @Override
    public void showLoading() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Unlike notifyPresenterAction, this method and the presenter setters below call getPresenter
     * without a null check, so they must run only after a presenter is available.
     */
    public void stopPlayer() {
        getPresenter().onPlaybackPaused();
    }

    public void resumePlayer() {
        getPresenter().onPlayerReady();
    }

    /**
     * Tolerates a missing presenter, so it can be called before the subclass has one.
     */
    public void notifyPresenterAction() {
        Presenter presenter = getPresenter();
        if (presenter != null) {
            presenter.refreshPlayerControls();
        }
    }

    @Override
    public void showStream(String program,
                           TrackingObject trackingParams,
                           final long offset,
                           int mediaType,
                           boolean switchQuality) {

        if (listener != null) {
            // All five arguments are passed unchanged; the offset is not adjusted here.
            listener.onStreamSelected(program, trackingParams, offset, mediaType, switchQuality);
        }
    }

    @Override
    public void hideError() {
        if (listener != null) {
            // The listener receives a retry request; this view itself changes nothing.
            listener.onRetry();
        }
    }

    @Override
    public void showChannel(String channelId,
                            TrackingObject trackingParams) {

        if (listener != null) {
            listener.onChannelSelected(channelId, trackingParams);
        }
    }

    @Override
    public void showProgram(ProgramInfo newProgram,
                            TrackingObject trackingParams,
                            final long offset,
                            boolean fullscreen) {

        if (listener != null) {
            listener.onProgramChanged(newProgram, trackingParams, offset, fullscreen);
        }
    }

    @Override
    public void showProgramInfo(ProgramBaseInfo info) {

        if (listener != null) {
            listener.onProgramSelected(info);
        }
    }

    @Override
    public void setStatus(int currentPosition) {

        if (listener != null) {
            // The position is passed as given, with no range check.
            listener.onPositionChanged(currentPosition);
        }
    }

    @Override
    public void showDrmLimitApplied() {
        toastProvider.show(R.string.drm_limit_applied, Toast.LENGTH_LONG);
    }

    public boolean isPlaybackBlocked() {
        // The result is exactly the presenter's togglePlayback return value; this view reads no
        // state of its own.
        return getPresenter().togglePlayback();
    }

    @Override
    public void reset() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public ToastFactory getToastProvider() {
        return toastProvider;
    }

    public void setChannelData(ChannelData channelData) {
        getPresenter().setChannel(channelData);
    }

    public void setListener(ProgramViewListener listener) {
        this.listener = listener;
    }

    public void setPinRequiredOrLocked(boolean pinRequiredOrLocked) {
        // The flag is handed to the presenter as its recording-active state.
        getPresenter().setRecordingActive(pinRequiredOrLocked);
    }

    public void setPlayable(Playable playable) {
        getPresenter().setCurrentPlayer(playable);
    }

    public void setTimeshift(Timeshift timeshift) {
        getPresenter().setTimeshiftState(timeshift);
    }

    public void setToastProvider(ToastFactory toastProvider) {
        this.toastProvider = toastProvider;
    }

    /**
     * The presenter's lifecycle follows window attachment. Attaching calls onCreate with no saved
     * state, and detaching calls onDestroy. Attaching the view again later calls onCreate again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A player fragment added to a started activity attaches its view before onViewCreated
        // hands the controls their presenter; the presenter is then started when handed over.
        if (getPresenter() == null) {
            return;
        }
        // No saved state is restored, so each attach starts the presenter fresh.
        getPresenter().onCreate((Bundle) null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // There is no null guard here, unlike in onAttachedToWindow, so getPresenter must return a
        // presenter by the time the view detaches.
        getPresenter().onDestroy();
    }

    public BasePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setPlayerControl(PlayerControl playerControl);

    /**
     * May return null until the presenter is handed over; only notifyPresenterAction and
     * onAttachedToWindow tolerate that.
     */
    public abstract Presenter getPresenter();

    /**
     * Used only by release, to build the dialog builder.
     */
    public abstract DialogHelper getAlertDialogProvider();

    /**
     * The player's record control was used.
     */
    public abstract void onRecordClicked();

    /**
     * The player's audio control was used.
     */
    public abstract void onAudioClicked();

    @Override
    public void release() {
        // The dialog is built once, so later calls reuse it and the dismiss listener is registered
        // only once.
        if (alertDialog == null) {
            AlertDialog.Builder builderContent = getAlertDialogProvider().createBuilder();
            builderContent.setMessage(R.string.selective_recall_ffwd);
            // A null click handler means the button only closes the dialog, and closing it fires
            // the dismiss listener.
            builderContent.setPositiveButton(R.string.ok, null);
            // The presenter is looked up when the dialog is dismissed, not when it is built, so
            // the current presenter receives the cancel.
            builderContent.setOnDismissListener(dialog -> getPresenter().cancelSeekTimer());
            alertDialog = builderContent.create();
        }
        alertDialog.show();
    }
}
