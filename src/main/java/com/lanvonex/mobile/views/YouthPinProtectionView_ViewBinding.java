/*
 * Wires a four-field PIN view. It looks up child views by id, assigns them to the target's fields,
 * and forwards text, editor and touch events to the target's handler methods. Fields one to three
 * report each finished edit through afterTextChanged, field four reports the keyboard editor
 * action, and all four share one touch handler. The binding keeps the field views and watchers so
 * that unbind can remove exactly the listeners it added and clear the target's references. The
 * constructor runs once, and unbind may then run only once.
 */
package com.lanvonex.mobile.views;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.mnet.player.R;

public class YouthPinProtectionView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how a second unbind is
   * detected.
   */
  private YouthPinProtectionView target;

  /**
   * Field views are kept as plain View references because unbind still needs them after it has
   * nulled the target's fields.
   */
  private View pinField1View;

  /**
   * Watcher instances must be stored, since removeTextChangedListener needs the same object that
   * was added.
   */
  private TextWatcher pinField1Watcher;

  private View pinField2View;

  private TextWatcher pinField2Watcher;

  private View pinField3View;

  private TextWatcher pinField3Watcher;

  /**
   * Field four has no watcher field because it is bound to an editor action rather than to text
   * changes.
   */
  private View pinField4View;

  @SuppressLint("ClickableViewAccessibility")
  public YouthPinProtectionView_ViewBinding(YouthPinProtectionView target, View source) {
    this.target = target;

    // This one local is reused for each input field, so the cast, the listeners and the stored
    // reference that follow all apply to the view just looked up.
    View view;
    // Each required lookup throws with the quoted description when the id is missing from source,
    // so a layout without any of these ids cannot be bound.
    target.inputFields = Utils.findRequiredView(source, R.id.youth_pin_input_fields, "field 'inputFields'");
    target.pinBlockedViews = Utils.findRequiredView(source, R.id.youth_pin_input_blocked_views, "field 'pinBlockedViews'");
    target.headingTextView = Utils.findRequiredViewAsType(source, R.id.youth_pin_heading_text_view, "field 'headingTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.youth_pin_content_text_view, "field 'contentTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.youth_pin_input_field_1, "field 'pinField1', method 'onPinField1Changed', and method 'onInputFieldTouch'");
    target.pinField1 = Utils.castView(view, R.id.youth_pin_input_field_1, "field 'pinField1'", EditText.class);
    pinField1View = view;
    pinField1Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Runs after each edit with the field's current text passed as a CharSequence; the empty
        // before and on callbacks exist only because TextWatcher requires them.
        target.onPinField1Changed(
          Utils.castParam(editable, "afterTextChanged", 0, "onPinField1Changed", 0, CharSequence.class)
        );
      }
    };
    ((TextView) view).addTextChangedListener(pinField1Watcher);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The target's result decides whether the touch is consumed; returning true stops the
        // EditText's own handling of that event.
        return target.onInputFieldTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.youth_pin_input_field_2, "field 'pinField2', method 'onPinField2Changed', and method 'onInputFieldTouch'");
    target.pinField2 = Utils.castView(view, R.id.youth_pin_input_field_2, "field 'pinField2'", EditText.class);
    pinField2View = view;
    pinField2Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onPinField2Changed(
          Utils.castParam(editable, "afterTextChanged", 0, "onPinField2Changed", 0, CharSequence.class)
        );
      }
    };
    ((TextView) view).addTextChangedListener(pinField2Watcher);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onInputFieldTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.youth_pin_input_field_3, "field 'pinField3', method 'onPinField3Changed', and method 'onInputFieldTouch'");
    target.pinField3 = Utils.castView(view, R.id.youth_pin_input_field_3, "field 'pinField3'", EditText.class);
    pinField3View = view;
    pinField3Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onPinField3Changed(
          Utils.castParam(editable, "afterTextChanged", 0, "onPinField3Changed", 0, CharSequence.class)
        );
      }
    };
    ((TextView) view).addTextChangedListener(pinField3Watcher);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onInputFieldTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.youth_pin_input_field_4, "field 'pinField4', method 'onPinDone', and method 'onInputFieldTouch'");
    target.pinField4 = Utils.castView(view, R.id.youth_pin_input_field_4, "field 'pinField4'", EditText.class);
    pinField4View = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The return value of onPinDone tells the editor whether the action was handled.
        return target.onPinDone(v, actionId, event);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onInputFieldTouch(v, event);
      }
    });
    // The progress view is looked up last and needs no listeners, so only the target field is set.
    target.blockedProgress = Utils.findRequiredViewAsType(source, R.id.youth_pin_input_blocked_progress, "field 'blockedProgress'", DonutProgress.class);
  }

  @Override
  public void unbind() {
    YouthPinProtectionView target = this.target;
    // Thrown on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so the binding counts as cleared even if a later step throws.
    this.target = null;

    target.inputFields = null;
    target.pinBlockedViews = null;
    target.headingTextView = null;
    target.contentTextView = null;
    target.pinField1 = null;
    target.pinField2 = null;
    target.pinField3 = null;
    target.pinField4 = null;
    target.blockedProgress = null;

    ((TextView) pinField1View).removeTextChangedListener(pinField1Watcher);
    // The watcher is dropped only after removal, because removal needs the same instance that was
    // added.
    pinField1Watcher = null;
    pinField1View.setOnTouchListener(null);
    pinField1View = null;
    ((TextView) pinField2View).removeTextChangedListener(pinField2Watcher);
    pinField2Watcher = null;
    pinField2View.setOnTouchListener(null);
    pinField2View = null;
    ((TextView) pinField3View).removeTextChangedListener(pinField3Watcher);
    pinField3Watcher = null;
    pinField3View.setOnTouchListener(null);
    pinField3View = null;
    ((TextView) pinField4View).setOnEditorActionListener(null);
    // Field four had an editor action listener instead of a watcher, which is why the line above
    // clears that listener rather than removing a watcher.
    pinField4View.setOnTouchListener(null);
    pinField4View = null;
  }
}
