/*
 * Holds mobile-only control state on top of ViewControllerState: the info text, the next-visible
 * flag and the recording button visibility that MobileVideoControllerPresenter reads and writes.
 */
package com.lanvonex.mobile.components.mediaplayer;

import android.content.Context;
import android.view.View;

import com.mnet.player.R;
import com.lanvonex.core.views.ViewControllerState;

public class MobileVideoControls extends ViewControllerState {

    private CharSequence infoText;
    private boolean enabled;
    /**
     * Starts as GONE, so the recording button stays hidden until a visibility is set.
     */
    private int recordingVisibility = View.GONE;

    public MobileVideoControls(Context context) {
        context.getResources().getDimensionPixelSize(R.dimen.player_controls_top_right_padding_ad);
        context.getResources().getDimensionPixelSize(R.dimen.player_controls_top_right_padding_content);
    }

    public void setInfoText(CharSequence infoText) {
        this.infoText = infoText;
    }

    public void setTitle(String title) {
    }

    @Override
    public void setNextVisible(boolean enabled) {
        // The presenter's hideControls reads this flag, so a true value keeps the controls from
        // hiding unless forced.
        this.enabled = enabled;
    }

    @Override
    public boolean isNextVisible() {
        return enabled;
    }

    public CharSequence getInfoText() {
        return infoText;
    }

    public int getRecordingVisibility() {
        return recordingVisibility;
    }

    public void setRecordingVisibility(int recordingVisibility) {
        this.recordingVisibility = recordingVisibility;
    }

}
