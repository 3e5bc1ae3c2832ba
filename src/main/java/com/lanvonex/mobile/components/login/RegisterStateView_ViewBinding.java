/*
 * Fills RegisterStateView's view fields from a root view and attaches debounced click handlers for
 * the birthdate hint, the login button and the submit button. Most views are required lookups that
 * fail at bind time, while the newsletter and terms views may be absent. The clicked views are
 * kept in fields of this binding, so unbind can detach their listeners after the target's fields
 * are cleared.
 */
package com.lanvonex.mobile.components.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mnet.player.R;
import com.lanvonex.mobile.views.GenderSpinner;

/**
 * Binds the register form views into RegisterStateView and wires three click handlers. unbind() undoes
 * all of it, and only once.
 */
public class RegisterStateView_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value marks the binding as released.
   */
  private RegisterStateView target;

  /**
   * These three views are kept only so unbind can detach their click listeners; the login and
   * submit buttons have no field on the target.
   */
  private View submitButtonView;

  private View birthdateHintView;

  private View loginButtonView;

  /**
   * Each required lookup throws IllegalStateException when its id is missing or its view has the
   * wrong type, so a layout lacking one of these views fails here rather than on first use.
   */
  public RegisterStateView_ViewBinding(final RegisterStateView target, View source) {
    this.target = target;

    target.registerHintTextView =
        Utils.findRequiredViewAsType(source, R.id.register_hint, "field 'registerHintTextView'", TextView.class);
    target.registerEmailEditText =
        Utils.findRequiredViewAsType(source, R.id.register_input_email, "field 'registerEmailEditText'", EditText.class);
    target.registerPasswordEditText =
        Utils.findRequiredViewAsType(source, R.id.register_input_password, "field 'registerPasswordEditText'", EditText.class);
    target.registerPasswordRepeatEditText =
        Utils.findRequiredViewAsType(source, R.id.register_input_password_repeat, "field 'registerPasswordRepeatEditText'", EditText.class);
    target.registerSsoPasswordInfoView =
        Utils.findRequiredView(source, R.id.register_text_sso_password_info, "field 'registerSsoPasswordInfoView'");
    target.registerMockErrorGenderEditText =
        Utils.findRequiredViewAsType(source, R.id.register_mock_edit_text_error_gender, "field 'registerMockErrorGenderEditText'", EditText.class);
    target.registerGenderSpinner =
        Utils.findRequiredViewAsType(source, R.id.register_gender_spinner, "field 'registerGenderSpinner'", GenderSpinner.class);
    target.registerMockErrorBirthdateEditText =
        Utils.findRequiredViewAsType(source, R.id.register_mock_edit_text_error_birthdate, "field 'registerMockErrorBirthdateEditText'", EditText.class);
    View view;
    // The birthdate hint is both a field and a click target: it is found once, and castView then
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.register_date_hint, "field 'registerBirthdateHintTextView' and method 'onRegisterBirthdateHintClicked'");
    target.registerBirthdateHintTextView = Utils.castView(view, R.id.register_date_hint, "field 'registerBirthdateHintTextView'", TextView.class);
    birthdateHintView = view;
    // A DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // re-enables them, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterBirthdateHintClicked();
      }
    });
    // These three are looked up as optional views rather than required ones. RegisterStateView checks each of them
    // for null before use.
    target.registerNewsletterCheckBox =
        Utils.findOptionalViewAsType(source, R.id.register_newsletter_checkbox, "field 'registerNewsletterCheckBox'", CheckBox.class);
    target.registerAgbHintTextView =
        Utils.findOptionalViewAsType(source, R.id.register_agb_hint, "field 'registerAgbHintTextView'", TextView.class);
    target.registerNewsletterHintTextView =
        Utils.findOptionalViewAsType(source, R.id.register_newsletter_hint, "field 'registerNewsletterHintTextView'", TextView.class);
    // The login button has no field; it is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.register_login_button, "method 'onLoginClicked'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClicked();
      }
    });
    // The submit button is likewise only a click target, for onRegisterSubmitClicked.
    view = Utils.findRequiredView(source, R.id.register_submit_button, "method 'onRegisterSubmitClicked'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterSubmitClicked();
      }
    });
    // isTablet comes from resources rather than from a view, so unbind() leaves it set.
    target.isTablet = source.getContext().getResources().getBoolean(R.bool.tablet_ui);
  }

  /**
   * Every field set in the constructor is nulled, including optional ones that may already be
   * null.
   */
  @Override
  public void unbind() {
    RegisterStateView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.registerHintTextView = null;
    target.registerEmailEditText = null;
    target.registerPasswordEditText = null;
    target.registerPasswordRepeatEditText = null;
    target.registerSsoPasswordInfoView = null;
    target.registerMockErrorGenderEditText = null;
    target.registerGenderSpinner = null;
    target.registerMockErrorBirthdateEditText = null;
    target.registerBirthdateHintTextView = null;
    target.registerNewsletterCheckBox = null;
    target.registerAgbHintTextView = null;
    target.registerNewsletterHintTextView = null;

    // These views came from required lookups, so they are non-null here, and removing their
    // listeners stops clicks from reaching the released target.
    birthdateHintView.setOnClickListener(null);
    birthdateHintView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
