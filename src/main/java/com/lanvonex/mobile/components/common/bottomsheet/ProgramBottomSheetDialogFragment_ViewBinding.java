/*
 * ButterKnife binding for ProgramBottomSheetDialogFragment. It looks up the content container,
 * both title views, the info view, the channel icon and the divider in the inflated sheet, and
 * stores them on the fragment. It also wires a debounced click on the info view to onInfoClick.
 * unbind nulls every field and detaches that click listener, and it can run only once.
 */
package com.lanvonex.mobile.components.common.bottomsheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mnet.player.R;

public class ProgramBottomSheetDialogFragment_ViewBinding implements Unbinder {
    private ProgramBottomSheetDialogFragment target;

    private View infoClickView;

    public ProgramBottomSheetDialogFragment_ViewBinding(final ProgramBottomSheetDialogFragment target, View source) {
        this.target = target;

        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ViewGroup.class);
        target.programTitleTextView = Utils.findRequiredViewAsType(source, R.id.programTitleTextView, "field 'programTitleTextView'", TextView.class);
        target.episodeTitleTextView = Utils.findRequiredViewAsType(source, R.id.episodeTitleTextView, "field 'episodeTitleTextView'", TextView.class);
        // The info view is found once and stored both on the fragment and locally, so unbind can
        // remove its click listener.
        View view = Utils.findRequiredView(source, R.id.recordInfoView, "field 'infoView' and method 'onInfoClick'");
        target.infoView = view;
        infoClickView = view;
        // The debouncing listener drops rapid repeat taps before they reach onInfoClick.
        infoClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInfoClick();
            }
        });
        target.channelIcon = Utils.findRequiredViewAsType(source, R.id.channelIcon, "field 'channelIcon'", SimpleDraweeView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        ProgramBottomSheetDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
        target.programTitleTextView = null;
        target.episodeTitleTextView = null;
        target.infoView = null;
        target.channelIcon = null;
        target.divider = null;

        // The click listener is removed so the detached view no longer refers to the fragment.
        infoClickView.setOnClickListener(null);
        infoClickView = null;
    }
}
