/*
 * ButterKnife view binding for MobileVideoControllerView. The constructor looks up the three child
 * views by id and stores them in the target's package-private fields. It also attaches a debounced
 * click listener to the recording button that calls onRecordingButtonClicked. unbind reverses all
 * of this once.
 */
package com.lanvonex.mobile.components.mediaplayer;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mnet.player.R;
import com.lanvonex.mobile.views.YouthPinProtectionView;

public class MobileVideoControllerView_ViewBinding implements Unbinder {
    private MobileVideoControllerView target;
    private View recordingButtonView;

    public MobileVideoControllerView_ViewBinding(final MobileVideoControllerView mobileVideoControllerView, View view) {
        this.target = mobileVideoControllerView;
        // findRequiredViewAsType throws if the id is absent from the inflated layout or the view
        // has a different type, with the field name in the message.
        mobileVideoControllerView.youthPinProtectionView = Utils.findRequiredViewAsType(view, R.id.media_controller_youth_input, "field 'youthPinProtectionView'", YouthPinProtectionView.class);
        mobileVideoControllerView.bufferingView = Utils.findRequiredViewAsType(view, R.id.media_controller_extra_buffering, "field 'bufferingView'", ProgressBar.class);
        mobileVideoControllerView.playerControlView = Utils.findRequiredViewAsType(view, R.id.media_controller_player_control, "field 'playerControlView'", PlayerControlView.class);
        View recordingButton = Utils.findRequiredView(view, R.id.playerControlsRecordingButton, "method 'onRecordingButtonClicked'");
        this.recordingButtonView = recordingButton;
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still
        // pending, so a quick double tap reaches the handler once.
        recordingButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mobileVideoControllerView.onRecordingButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MobileVideoControllerView mobileVideoControllerView = this.target;
        // A second unbind finds target already null and throws.
        if (mobileVideoControllerView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        mobileVideoControllerView.youthPinProtectionView = null;
        mobileVideoControllerView.bufferingView = null;
        mobileVideoControllerView.playerControlView = null;
        // The button reference is kept only so its listener can be detached here.
        this.recordingButtonView.setOnClickListener(null);
        this.recordingButtonView = null;
    }
}
