/*
 * Settings row that inflates a title and a Switch into a ConstraintLayout, binds them with
 * ButterKnife, and takes the title text from index 0 of the SettingsSwitchView styleable. The
 * accessors for checked state, text and listener forward to the bound views. They therefore need
 * init to have run, which does not happen in edit mode.
 */
package com.lanvonex.mobile.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.mnet.player.R;

import app.base.Styleables;

public class SettingsSwitchView extends ConstraintLayout {
    TextView titleTextView;
    Switch aSwitch;

    public SettingsSwitchView(final Context context, final AttributeSet attrs) {
        // Both shorter constructors funnel into the three-argument one, so init runs once per
        // construction.
        this(context, attrs, 0);
    }

    public SettingsSwitchView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public SettingsSwitchView(final Context context) {
        this(context, null, 0);
    }

    private void init(final Context context, final AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }

        final View view = ViewGroup.inflate(context, R.layout.settings_switch_view, this);
        ButterKnife.bind(this, view);
        // Both default arguments are 0, so only attributes from the XML tag and its style are
        // read. The constructor's defStyle is not passed on here.
        final TypedArray attributes = context.obtainStyledAttributes(attrs, Styleables.SettingsSwitchView, 0, 0);
        try {
            titleTextView.setText(attributes.getString(0));
        } finally {
            attributes.recycle();
        }
    }

    public boolean isSwitchChecked() {
        return aSwitch.isChecked();
    }

    public void setChecked(final boolean checked) {
        aSwitch.setChecked(checked);
    }

    public void setText(String text) {
        titleTextView.setText(text);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        aSwitch.setOnCheckedChangeListener(listener);
    }
}
