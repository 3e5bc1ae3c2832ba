/*
 * Binds ChannelViewHolder's view fields to views in the inflated row and reads its two highlight
 * colors. The constructor looks up each required view by id, casts it, and assigns it, so a
 * missing or wrongly typed view fails at bind time, with the quoted description naming the field.
 * The overflow menu view also gets a click listener that calls onOverFlowMenuClicked and is kept
 * so unbind can remove it. unbind nulls every field and can only run once.
 */
package com.lanvonex.mobile.components.channel.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mnet.player.R;

public class ChannelViewHolder_ViewBinding implements Unbinder {
    private ChannelViewHolder target;

    /**
     * Kept apart from the target's field so unbind can still remove its click listener after the
     * field is nulled.
     */
    private View overflowView;

    @UiThread
    public ChannelViewHolder_ViewBinding(final ChannelViewHolder target, View source) {
        this.target = target;

        View view;
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.list_item_channel_rootlayout, "field 'rootLayout'", RelativeLayout.class);
        target.dragAndLogoFrameLayout = Utils.findRequiredViewAsType(source, R.id.list_item_channel_drag_and_logo_frame_layout, "field 'dragAndLogoFrameLayout'", FrameLayout.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ViewGroup.class);
        target.favoriteIcon = Utils.findRequiredView(source, R.id.list_item_channel_favorite, "field 'favoriteIcon'");
        // The same view serves both the overflowIconTextView field and the click handler, so its
        // description names both.
        view = Utils.findRequiredView(source, R.id.list_item_channel_overflow_menu, "field 'overflowIconTextView' and method 'onOverFlowMenuClicked'");
        target.overflowIconTextView = Utils.castView(view, R.id.list_item_channel_overflow_menu, "field 'overflowIconTextView'", TextView.class);
        overflowView = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before doClick
        // forwards one to the holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOverFlowMenuClicked();
            }
        });
        target.drag = Utils.findRequiredView(source, R.id.list_item_channel_drag, "field 'drag'");
        target.recordingStatusIcon = Utils.findRequiredViewAsType(source, R.id.list_item_recording_status, "field 'recordingStatusIcon'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.list_item_channel_icon, "field 'icon'", SimpleDraweeView.class);
        target.programTitleTextView = Utils.findRequiredViewAsType(source, R.id.list_item_channel_program_title_textview, "field 'programTitleTextView'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.list_item_channel_progress, "field 'progressBar'", ProgressBar.class);
        target.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.list_item_channel_subtitle, "field 'subTitleTextView'", TextView.class);
        target.selectiveRecallTextView = Utils.findRequiredViewAsType(source, R.id.list_item_channel_selective_recall, "field 'selectiveRecallTextView'", TextView.class);
        target.lockIcon = Utils.findRequiredView(source, R.id.list_item_channel_lock_icon, "field 'lockIcon'");
        target.channelTextView = Utils.findRequiredViewAsType(source, R.id.list_item_channel_name, "field 'channelTextView'", TextView.class);
        // Colors are resolved through ContextCompat using the row's own context, so they follow
        // that context's resources.
        Context context = source.getContext();
        target.colorSelected = ContextCompat.getColor(context, R.color.nuance40);
        target.colorNormal = ContextCompat.getColor(context, R.color.nuance20);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelViewHolder target = this.target;
        // Clearing target first is what makes a second unbind throw instead of nulling the fields
        // again.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.rootLayout = null;
        target.dragAndLogoFrameLayout = null;
        target.progressLayout = null;
        target.favoriteIcon = null;
        target.overflowIconTextView = null;
        target.drag = null;
        target.recordingStatusIcon = null;
        target.icon = null;
        target.programTitleTextView = null;
        target.progressBar = null;
        target.subTitleTextView = null;
        target.selectiveRecallTextView = null;
        target.lockIcon = null;
        target.channelTextView = null;

        // The listener is removed before the reference is dropped, so the view no longer refers
        // back to the holder.
        overflowView.setOnClickListener(null);
        overflowView = null;
    }
}
