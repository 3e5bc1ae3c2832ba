/*
 * Settings row that inflates a layout holding a title and a Spinner, binds them with ButterKnife,
 * and sets the title from index 0 of the SettingsSpinnerView styleable. Listener, adapter and
 * selection calls go straight to the inner spinner. They therefore need init to have bound it,
 * which every constructor does except in edit mode.
 */
package com.lanvonex.mobile.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mnet.player.R;

import app.base.Styleables;

public class SettingsSpinnerView extends FrameLayout {
    /**
     * Assigned by SettingsSpinnerView_ViewBinding through ButterKnife.bind; it is package-private
     * so that class can set it.
     */
    TextView titleTextView;

    Spinner spinner;


    public SettingsSpinnerView(final Context context) {
        super(context);
        init(context, null);
    }

    public SettingsSpinnerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SettingsSpinnerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SettingsSpinnerView(final Context context, final AttributeSet attrs, final int defStyleAttr,
            final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void setOnItemSelectedListener(final AdapterView.OnItemSelectedListener onItemSelectedListener) {
        spinner.setOnItemSelectedListener(onItemSelectedListener);
    }

    public void setAdapter(final SpinnerAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    public void setSelection(final int position) {
        spinner.setSelection(position);
    }

    private void init(final Context context, final AttributeSet attrs) {
        // In the layout editor nothing is inflated, so spinner and titleTextView stay null and the
        // delegating setters must not be used there.
        if (isInEditMode()) {
            return;
        }

        final View view = FrameLayout.inflate(context, R.layout.settings_spinner_view, this);
        ButterKnife.bind(this, view);
        final TypedArray attributes = context
                .obtainStyledAttributes(attrs, Styleables.SettingsSpinnerView, 0, 0);
        try {
            // Index 0 of the styleable supplies the title, and getString returns null when the
            // attribute is absent. recycle sits in finally so the TypedArray is returned even if
            // setText throws.
            titleTextView.setText(attributes.getString(0));
        } finally {
            attributes.recycle();
        }
    }
}
