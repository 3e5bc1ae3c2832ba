/*
 * Video player view that stacks the playback surface, subtitles, ad container and debug text, and
 * exposes them to the player code through PlayerView getters. init inflates the layout, binds the
 * views, injects its collaborators, chooses the ad banner text by device type and fixes the video
 * frame at 16:9. Attaching to a window connects the StreamInfoPresenter to this view and detaching
 * disconnects it. Stream callbacks and the StreamInfoPresenter.View setters then update the debug
 * texts and the ad banner's visibility. In the layout editor all of this is skipped.
 */
package com.lanvonex.core.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.mnet.player.R;
import com.lanvonex.core.component.player.StreamInfoPresenter;
import com.lanvonex.core.model.DeviceIdentifier;
import com.lanvonex.core.util.Logger;

import app.base.BaseApplication;
import app.player.host.StreamFormatListener;
import app.player.api.PlayerControl;
import app.player.api.PlayerView;
import app.player.api.StreamingListener;

import java.util.List;

public class VpView extends RelativeLayout implements PlayerView, StreamingListener, StreamInfoPresenter.View
{

    private static final String TAG = VpView.class.getSimpleName();

    /**
     * These package-private view fields are assigned by VpView_ViewBinding when ButterKnife.bind
     * runs in init.
     */
    FrameLayout adContainer;
    TextView debugTextViewLeft;
    TextView debugTextViewRight;
    TextView debugTextViewBottomRight;
    SubtitleView subtitlesView;
    /**
     * player and deviceIdentifier are not set by the binding class; they are used only after
     * init's injection step.
     */
    StreamInfoPresenter player;
    SurfaceView surfaceView;
    DeviceIdentifier deviceIdentifier;

    TextView adForcedSkip;
    /**
     * Top or bottom banner text, picked in init by device type; null in edit mode.
     */
    private View adBannerText;

    public VpView(Context context) {
        super(context);
        init();
    }

    public VpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Reads deviceIdentifier, so it is valid only after init has run the injection.
     */
    private boolean isBigScreen() {
        return DeviceIdentifier.Type.ANDROID_BIGSCREEN.equals(deviceIdentifier.getType());
    }

    @Override
    public void onLive() {
        adBannerText.setVisibility(GONE);
    }

    @Override
    public void onMute() {
        // Muting clears the presenter's top-left text and shows the banner; only big-screen
        // devices also make the ad container clickable.
        player.clearTopLeftText();
        adBannerText.setVisibility(VISIBLE);
        if(isBigScreen()) {
            adContainer.setClickable(true);
        }
    }

    @Override
    public void onSeekStart() {

    }

    @Override
    public void onSeekEnd() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onExitFullscreen() {
        debugTextViewBottomRight.setText("Requesting ads");
    }

    @Override
    public TextView getAdForcedSkip() {
        return adForcedSkip;
    }

    public View[] getAdOverlayViews() {
        return new View[]{adForcedSkip};
    }

    @Override
    public ViewGroup getAdViewGroup() {
        return adContainer;
    }

    @Override
    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    @Override
    public TextOutput getTextOutput() {
        return subtitlesView;
    }

    @Override
    public StreamFormatListener getVideoFormatDebugOutput() {
        // The presenter itself is the stream format listener, so format debug info goes straight
        // to it.
        return player;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Edit mode skips init, so the presenter field is still null there and must not be
        // touched.
        if (!isInEditMode()) {
            player.attach(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            player.detach();
        }
    }

    public void setBottomRightText(CharSequence charSequence) {
        debugTextViewBottomRight.setText(charSequence);
    }

    @Override
    public void setInfoViewsVisible(boolean visible) {
        debugTextViewLeft.setVisibility(visible ? VISIBLE : GONE);
        debugTextViewRight.setVisibility(visible ? VISIBLE : GONE);
        debugTextViewBottomRight.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setTopLeftText(CharSequence topLeftString) {
        debugTextViewLeft.setText(topLeftString);
    }

    @Override
    public void setTopRightText(CharSequence topRightString) {
        debugTextViewRight.setText(topRightString);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBitratesChanged(List<Float> bitratesMbps) {
        player.onBandwidthSamples(bitratesMbps);
    }

    @Override
    public void onChannelSelected(PlayerControl player) {
        // The parameter shadows the field, hence this.player for the presenter.
        this.player.attachControl(player);
    }

    @Override
    public void onStreamChanged() {

    }

    @Override
    public void onStreamStopped() {

    }

    @Override
    public void onPlaybackEnded() {

    }

    @Override
    public void onLoading() {

    }

    private void init() {
        if (isInEditMode()) {
            return;
        }

        Logger.debug(TAG, "init()");
        // Order matters: the layout must exist before binding, and binding and injection must
        // finish before subtitlesView and isBigScreen are used below.
        inflate(getContext(), R.layout.view_vp, this);
        ButterKnife.bind(this);
        ((BaseApplication)getContext().getApplicationContext()).getAppComponent().inject(this);
        subtitlesView.setUserDefaultStyle();
        subtitlesView.setUserDefaultTextSize();
        if(isBigScreen()) {
            adBannerText = findViewById(R.id.view_ad_layout_banner_text_bottom);
        } else {
            adBannerText = findViewById(R.id.view_ad_layout_banner_text_top);
        }
        ((AspectRatioFrameLayout) findViewById(R.id.view_vp_frame)).setAspectRatio(16f / 9f);
    }

    @Override
    public StreamingListener getStreamingListener() {
        // The view itself is the streaming listener, so the stream callbacks in this class receive
        // the events.
        return this;
    }

    @Override
    public Surface getSurface() {
        return null;
    }

    @Override
    public void onFullscreen() {

    }

}
