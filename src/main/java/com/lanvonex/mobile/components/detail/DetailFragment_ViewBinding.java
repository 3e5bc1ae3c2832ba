/*
 * Binds DetailFragment's layout with ButterKnife utilities: the constructor looks up every view by
 * id, stores it in the fragment's fields and hooks clicks to the fragment's handler methods, after
 * the base overlay binding has done its own views. unbind reverses this, clearing the fragment's
 * view fields and detaching every listener, and may run only once. The clickable views are also
 * kept in fields here so unbind can reach their listeners after the fragment's references are
 * gone. Only the close button is optional; every other id must be present in the inflated layout.
 */
package com.lanvonex.mobile.components.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.mnet.player.R;
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView;
import com.lanvonex.mobile.fragments.OverlayFragment_ViewBinding;

/**
 * Extends the overlay binding so the views of the base overlay are bound and unbound in the same
 * calls.
 */
public class DetailFragment_ViewBinding extends OverlayFragment_ViewBinding {
    private DetailFragment target;
    /**
     * Views that carry click listeners, kept so unbind can remove each listener; viewButtonClose
     * stays null when the layout has no close button.
     */
    private View viewRecallButton;
    private View viewRecordButton;
    private View viewPlayButton;
    private View viewMiniDetailHeader;
    private View viewExpirationLayout;
    private View viewRecordingStatusLayout;
    private View viewButtonClose;

    public DetailFragment_ViewBinding(DetailFragment target, View source) {
        // The base binding runs first, so its views are set before this class binds the detail
        // views.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw when the id is missing from the
        // layout, and the quoted description goes into that error message; findRequiredViewAsType
        // also checks the view's class.
        target.previewImage = Utils.findRequiredViewAsType(source, R.id.image_show_preview, "field 'previewImage'", SimpleDraweeView.class);
        target.previewImageLayout = Utils.findRequiredView(source, R.id.layout_preview_image, "field 'previewImageLayout'");
        view = Utils.findRequiredView(source, R.id.recall_button, "field 'recallButton' and method 'onRecallClicked'");
        target.recallButton = view;
        viewRecallButton = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so one tap on recall reaches
        // onRecallClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecallClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.record_button, "field 'recordingOptionButton' and method 'onRecordButtonClicked'");
        target.recordingOptionButton = view;
        viewRecordButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecordButtonClicked();
            }
        });
        target.recordingOptionIcon = Utils.findRequiredViewAsType(source, R.id.recording_option_icon, "field 'recordingOptionIcon'", TextView.class);
        target.recordLabelTextView = Utils.findRequiredViewAsType(source, R.id.recording_label, "field 'recordLabelTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.play_button, "field 'playButton' and method 'onPlayButtonClicked'");
        // Found first as a plain View so the click listener can be attached to it, then cast to
        // TextView separately for the field.
        target.playButton = Utils.castView(view, R.id.play_button, "field 'playButton'", TextView.class);
        viewPlayButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayButtonClicked();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_details, "field 'progressBar'", ProgressBar.class);
        target.imageChannelLock = Utils.findRequiredViewAsType(source, R.id.image_channel_lock, "field 'imageChannelLock'", ImageView.class);
        target.textShowTitle = Utils.findRequiredViewAsType(source, R.id.details_title, "field 'textShowTitle'", TextView.class);
        target.textEpisodeTitle = Utils.findRequiredViewAsType(source, R.id.details_subtitle, "field 'textEpisodeTitle'", TextView.class);
        target.textStartEnd = Utils.findRequiredViewAsType(source, R.id.details_start_end, "field 'textStartEnd'", TextView.class);
        target.actionButtons = Utils.findRequiredView(source, R.id.layout_buttons_container, "field 'actionButtons'");
        target.debuggingLayout = Utils.findRequiredView(source, R.id.layout_debugging, "field 'debuggingLayout'");
        target.textDebug = Utils.findRequiredViewAsType(source, R.id.text_debugging, "field 'textDebug'", TextView.class);
        target.recordingStatusTextView = Utils.findRequiredViewAsType(source, R.id.recordingStatusTextView, "field 'recordingStatusTextView'", TextView.class);
        target.recordingStatusLiveIconTextView = Utils.findRequiredViewAsType(source, R.id.recordingStatusLiveIconTextView, "field 'recordingStatusLiveIconTextView'", RecordingStatusLiveIconTextView.class);
        target.detailsPager = Utils.findRequiredViewAsType(source, R.id.details_pager, "field 'detailsPager'", ViewPager.class);
        target.pagerTabs = Utils.findRequiredViewAsType(source, R.id.details_pager_tabs, "field 'pagerTabs'", TabLayout.class);
        target.channelLogo = Utils.findRequiredViewAsType(source, R.id.channel_logo, "field 'channelLogo'", SimpleDraweeView.class);
        // The lookup is described as method-only, but the same view is also stored as headerView,
        // which hideHeaderImage hides.
        view = Utils.findRequiredView(source, R.id.mini_detail_header, "method 'onClickHeader'");
        target.headerView = view;
        viewMiniDetailHeader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHeader();
            }
        });
        target.expirationIconView = Utils.findRequiredView(source, R.id.recording_expiration_icon_textview, "field 'expirationIconView'");
        // The layout id is spelled recording_expriration_linearlayout; it has to match the layout
        // exactly as it stands.
        view = Utils.findRequiredView(source, R.id.recording_expriration_linearlayout, "field 'expirationView' and method 'onExpirationStatusClicked'");
        target.expirationView = view;
        viewExpirationLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExpirationStatusClicked();
            }
        });
        target.expirationStatusTextView = Utils.findRequiredViewAsType(source, R.id.recording_expiration_status_textview, "field 'expirationStatusTextView'", TextView.class);
        target.recordingQualityTextView = Utils.findRequiredViewAsType(source, R.id.recordingQualityTextView, "field 'recordingQualityTextView'", TextView.class);
        // The recording status layout is stored as recordingQualityContainer and also opens the
        // recording status on click.
        view = Utils.findRequiredView(source, R.id.recording_status_linearlayout, "field 'recordingQualityContainer' and method 'onRecordingStatusClicked'");
        target.recordingQualityContainer = view;
        viewRecordingStatusLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecordingStatusClicked();
            }
        });
        target.replayTimeTextView = Utils.findRequiredViewAsType(source, R.id.replay_time_icon, "field 'replayTimeTextView'", TextView.class);
        target.replayTimeHintTextView = Utils.findRequiredViewAsType(source, R.id.replay_time_hint, "field 'replayTimeHintTextView'", TextView.class);
        // findViewById instead of a required lookup, so a layout without button_close binds
        // without error and just gets no close listener.
        view = source.findViewById(R.id.button_close);
        if (view != null) {
            viewButtonClose = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onCloseClicked();
                }
            });
        }
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws, so each binding can be unbound
        // once only.
        DetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields leaves the fragment holding no views after its view is gone; any
        // view method it calls after this point would hit null.
        target.previewImage = null;
        target.previewImageLayout = null;
        target.recallButton = null;
        target.recordingOptionButton = null;
        target.recordingOptionIcon = null;
        target.recordLabelTextView = null;
        target.playButton = null;
        target.progressBar = null;
        target.imageChannelLock = null;
        target.textShowTitle = null;
        target.textEpisodeTitle = null;
        target.textStartEnd = null;
        target.actionButtons = null;
        target.debuggingLayout = null;
        target.textDebug = null;
        target.recordingStatusTextView = null;
        target.recordingStatusLiveIconTextView = null;
        target.detailsPager = null;
        target.pagerTabs = null;
        target.channelLogo = null;
        target.headerView = null;
        target.expirationIconView = null;
        target.expirationView = null;
        target.expirationStatusTextView = null;
        target.recordingQualityTextView = null;
        target.recordingQualityContainer = null;
        target.replayTimeTextView = null;
        target.replayTimeHintTextView = null;

        // The required views cannot be null here, because the constructor would have thrown
        // without them, so only the close button needs a check.
        viewRecallButton.setOnClickListener(null);
        viewRecallButton = null;
        viewRecordButton.setOnClickListener(null);
        viewRecordButton = null;
        viewPlayButton.setOnClickListener(null);
        viewPlayButton = null;
        viewMiniDetailHeader.setOnClickListener(null);
        viewMiniDetailHeader = null;
        viewExpirationLayout.setOnClickListener(null);
        viewExpirationLayout = null;
        viewRecordingStatusLayout.setOnClickListener(null);
        viewRecordingStatusLayout = null;
        if (viewButtonClose != null) {
            viewButtonClose.setOnClickListener(null);
            viewButtonClose = null;
        }

        // The base binding is unbound last, mirroring the constructor, where it was bound first.
        super.unbind();
    }
}
