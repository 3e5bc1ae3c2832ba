/*
 * Four-field PIN entry panel that acts as the view side of a YouthPinPresenter. It forwards key
 * presses, the done action and visibility changes to the presenter. In return it carries out the
 * presenter's requests to show messages, clear or focus fields, show or hide the keyboard, and
 * show a blocked state with a progress ring. init inflates the layout, binds the fields and masks
 * each one. setYouthPinPresenter links both sides, and presenter calls are skipped while no
 * presenter is set. The snackbar and toast providers come from outside, and showError needs the
 * toast provider to be set first.
 */
package com.lanvonex.mobile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.mnet.player.R;

import app.util2.RecordingSnackbar;
import app.util2.ToastFactory;
import app.feature.youthpin.YouthPinPresenter;

public class YouthPinProtectionView extends FrameLayout implements YouthPinPresenter.PinView {

    EditText pinField1;
    EditText pinField2;
    EditText pinField3;
    EditText pinField4;

    TextView contentTextView;
    TextView headingTextView;

    DonutProgress blockedProgress;

    View pinBlockedViews;

    View inputFields;

    private RecordingSnackbar snackBarProvider;

    private YouthPinPresenter presenter;
    private ToastFactory toastProvider;

    /**
     * Forwards key events of the pin fields to the presenter, together with the index of the field.
     */
    public OnKeyListener onPinKeyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // The default 0 covers any other view ID. For example, a key in
            // youth_pin_input_field_3 is reported with index 2.
            int pinField = 0;
            switch (v.getId()) {
            case R.id.youth_pin_input_field_2:
                pinField = 1;
                break;
            case R.id.youth_pin_input_field_3:
                pinField = 2;
                break;
            case R.id.youth_pin_input_field_4:
                pinField = 3;
                break;
            }

            // Without a presenter the key is not consumed, so the field handles it normally.
            return presenter != null ? presenter.onPinKey(v, pinField, keyCode, event) : false;
        }
    };

    public YouthPinProtectionView(final Context context) {
        super(context);
        init(context);
    }

    public YouthPinProtectionView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YouthPinProtectionView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public YouthPinProtectionView(final Context context, final AttributeSet attrs, final int defStyleAttr,
            final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public void showMessage(final String text, final boolean isError) {
        contentTextView.setText(text);
        // isError is carried by the activated state, which state lists can react to. Passing false
        // clears an earlier error mark.
        contentTextView.setActivated(isError);
    }

    @Override
    public void showError(final String text) {
        toastProvider.makeToastFromText(text, Toast.LENGTH_LONG);
    }

    @Override
    public void showFieldError(final int indexOfField) {
        // Uses the same indices that onPinKeyListener reports, 0 to 3 for the four fields. Any
        // other index does nothing.
        switch (indexOfField) {
        case 0:
            clearAndFocus(pinField1);
            break;
        case 1:
            clearAndFocus(pinField2);
            break;
        case 2:
            clearAndFocus(pinField3);
            break;
        case 3:
            clearAndFocus(pinField4);
            break;
        }
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager keyboard = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The first field's window token tells the input manager which window's keyboard to hide.
        keyboard.hideSoftInputFromWindow(pinField1.getWindowToken(), 0);
    }

    @Override
    public void showKeyboard() {
        InputMethodManager keyboard = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Clearing focus before requesting it delivers the focus change again, even when the first
        // field was already focused.
        pinField1.clearFocus();
        pinField1.requestFocus();
        keyboard.showSoftInput(pinField1, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void focusFirstField() {
        // All four fields are emptied, then the first takes focus so entry restarts at the first
        // digit. Emptying a field does not move focus, because the field-changed handlers react
        // only to non-empty text.
        pinField4.setText("");
        pinField3.setText("");
        pinField2.setText("");
        pinField1.setText("");
        pinField1.requestFocus();
    }

    @Override
    public void showWrongPinMessage(String resendText) {
        // Without a snackbar provider the wrong-PIN notice is skipped.
        if (snackBarProvider == null) {
            return;
        }
        snackBarProvider.showWithRetry(resendText, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry action asks the presenter, if one is still set, to bring the PIN
                // keyboard back.
                if (presenter != null) {
                    presenter.showPinKeyboard();
                }
            }
        });
    }

    @Override
    public void setPinInputMode(int inputType) {
    }

    @Override
    public void clearInput() {
        // Clearing input here means hiding the whole panel. setVisibility then reports lost focus
        // to the presenter.
        setVisibility(GONE);
    }

    @Override
    public void setBlockedProgress(int progress) {
        blockedProgress.setProgress(progress);
    }

    @Override
    public void setPinHeadingText(String headingText) {
        headingTextView.setText(headingText);
    }

    @Override
    public void setPinInputFieldsVisible(boolean inputFieldsVisible) {
        inputFields.setVisibility(inputFieldsVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPinBlockedViewsVisible(boolean pinBlockedViewsVisible) {
        pinBlockedViews.setVisibility(pinBlockedViewsVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBlockedViews() {
    }

    @Override
    public void clearFields() {
        if (snackBarProvider != null) {
            snackBarProvider.dismiss();
        }
        focusFirstField();
    }

    @Override
    public void hidePinHeader() {
    }

    @Override
    public void resetViews() {

    }

    @Override
    public void stopAnimations() {
        // Makes the panel visible, which through setVisibility also reports gained focus to the
        // presenter.
        setVisibility(VISIBLE);
    }

    @Override
    public boolean isShown() {
        // Only this view's own visibility counts here, unlike View.isShown, which also checks
        // every ancestor.
        return getVisibility() == View.VISIBLE;
    }

    public void setSnackBarProvider(RecordingSnackbar snackBarProvider) {
        this.snackBarProvider = snackBarProvider;
    }

    public void setToastProvider(ToastFactory toastProvider) {
        this.toastProvider = toastProvider;
    }

    @Override
    public void setVisibility(int visibility) {
        // Every visibility change, including those from clearInput and stopAnimations, reaches the
        // presenter. Only VISIBLE counts as focus gained; INVISIBLE and GONE both count as focus
        // lost.
        super.setVisibility(visibility);
        if (presenter != null) {
            presenter.onFocusChanged(visibility == View.VISIBLE);
        }
    }

    public void setYouthPinPresenter(YouthPinPresenter presenter) {
        this.presenter = presenter;
        // The view registers itself so the presenter can call back. Passing null only unlinks this
        // side.
        if (presenter != null) {
            presenter.setView(this);
        }
        // The keyboard is hidden on every call, including when presenter is null.
        hideKeyboard();
    }

    public boolean onInputFieldTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN is consumed: it shows the keyboard on the first field and fires the
        // touched view's click. Later events of the same touch return false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            showKeyboard();
            view.performClick();
            return true;
        }

        return false;
    }

    public boolean onPinDone(TextView view, int actionId, KeyEvent event) {
        // Only the IME done action submits, passing the four texts to the presenter in field
        // order. Returning false lets the editor still apply its default done handling.
        if (actionId == EditorInfo.IME_ACTION_DONE && presenter != null) {
            presenter.onPinEntered(pinField1.getText().toString(), pinField2.getText().toString(), pinField3.getText()
                    .toString(), pinField4.getText().toString());
        }
        return false;
    }

    public void onPinField1Changed(final CharSequence pinField1Text) {
        // Any entered character moves focus to the next field. Empty text, as after clearing,
        // leaves focus where it is.
        if (pinField1Text.length() > 0) {
            pinField2.requestFocus();
        }
    }

    public void onPinField2Changed(final CharSequence pinField2Text) {
        if (pinField2Text.length() > 0) {
            pinField3.requestFocus();
        }
    }

    public void onPinField3Changed(final CharSequence pinField3Text) {
        if (pinField3Text.length() > 0) {
            pinField4.requestFocus();
        }
    }

    private void clearAndFocus(EditText view) {
        view.setText("");
        view.requestFocus();
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.view_youth_pin_input, this);
        ButterKnife.bind(this, view);
        // Only fields 2 to 4 forward key events to the presenter; field 1 gets no key listener.
        pinField2.setOnKeyListener(onPinKeyListener);
        pinField3.setOnKeyListener(onPinKeyListener);
        pinField4.setOnKeyListener(onPinKeyListener);

        // One transformation instance is shared by all four fields, so each field shows its text
        // masked.
        MaskedPasswordTransformation transformation = new MaskedPasswordTransformation();
        pinField1.setTransformationMethod(transformation);
        pinField2.setTransformationMethod(transformation);
        pinField3.setTransformationMethod(transformation);
        pinField4.setTransformationMethod(transformation);
    }
}
