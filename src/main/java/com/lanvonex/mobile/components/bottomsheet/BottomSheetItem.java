/*
 * A bottom-sheet row view that inflates its own layout into itself and binds its icon and text
 * views. It then shows a recording action, with colours picked from the action's flags.
 */
package com.lanvonex.mobile.components.bottomsheet;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mnet.player.R;

import app.recording.series.RecordingState;

public class BottomSheetItem extends LinearLayout {

    TextView icon;
    TextView text;

    public BottomSheetItem(Context context) {
        super(context);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        View root = LinearLayout.inflate(context, R.layout.bottom_sheet_item, this);
        // Binding must come after inflation, since the icon and text views only exist once the
        // layout is attached to this view.
        ButterKnife.bind(this, root);
    }

    public void setBottomSheetActionItem(RecordingState.RecordingAction recordingAction) {
        icon.setText(recordingAction.getIcon());
        text.setText(recordingAction.getText());
        if (recordingAction.isDestructive()) {
            text.setTextColor(getResources().getColor(R.color.error));
        }
        // Runs after the destructive check, so a disabled destructive action shows the muted
        // colour on its text, not the error colour.
        if (recordingAction.isDisabled()) {
            text.setTextColor(getResources().getColor(R.color.nuance80));
            icon.setTextColor(getResources().getColor(R.color.nuance80));
        }
    }
}
