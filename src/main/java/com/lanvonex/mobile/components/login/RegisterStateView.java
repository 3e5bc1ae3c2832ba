/*
 * Presents the registration form as one state of the login flow, forwarding input to a
 * SignUpPresenter and showing the presenter's results in its fields. Views arrive through a view
 * binding, and most methods check them for null, so those calls do nothing while the form is
 * unbound. Events that reach beyond the form, such as progress, errors, success, switching to
 * login and the birthday picker, go through the RegisterListener and are dropped when none is set.
 * The GenderAdapter holds the gender choice: the spinner updates it and submit reads it.
 */
package com.lanvonex.mobile.components.login;

import android.app.DatePickerDialog;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import app.util2.StringResolver;

import com.facebook.AccessToken;
import com.mnet.player.R;
import com.lanvonex.core.component.login.BaseStateView;
import com.lanvonex.core.model.Gender;
import com.lanvonex.mobile.carousel.GenderAdapter;
import com.lanvonex.mobile.views.GenderSpinner;

import org.joda.time.DateTime;

public class RegisterStateView extends BaseStateView<SignUpPresenter> implements SignUpPresenter.SignUpView,
    DatePickerDialog.OnDateSetListener, AdapterView.OnItemSelectedListener {

  /**
   * Shared with the spinner as its adapter; it records the selected position and supplies the
   * gender on submit.
   */
  private final GenderAdapter genderAdapter;

  TextView registerHintTextView;

  EditText registerEmailEditText;

  EditText registerPasswordEditText;

  EditText registerPasswordRepeatEditText;

  View registerSsoPasswordInfoView;

  EditText registerMockErrorGenderEditText;

  GenderSpinner registerGenderSpinner;

  EditText registerMockErrorBirthdateEditText;

  TextView registerBirthdateHintTextView;

  CheckBox registerNewsletterCheckBox;

  TextView registerAgbHintTextView;

  TextView registerNewsletterHintTextView;

  /**
   * Set to true only here, so only the first selection callback after this object is created is
   * ignored, not one per bind.
   */
  boolean skipInitialSelection = true;

  /**
   * Set and cleared by LoginStatePresenter's bindState and unbindState; each use checks it for
   * null first.
   */
  private RegisterListener listener;
  /**
   * Read by the view binding from the tablet_ui boolean resource.
   */
  boolean isTablet;

  public RegisterStateView(SignUpPresenter presenter, StringResolver stringResolver,
                           GenderAdapter genderAdapter) {
    super(presenter, stringResolver);
    this.genderAdapter = genderAdapter;
  }

  public void setListener(RegisterListener listener) {
    this.listener = listener;
  }

  /**
   * The given name becomes the password field's hint.
   */
  @Override
  public void showSsoInfo(String name) {
    if (registerPasswordEditText != null) {
      registerPasswordEditText.setHint(name);
    }
  }

  @Override
  public void showProgress() {
    if (listener != null) {
      listener.showProgress();
    }
  }

  /**
   * The SSO email is written into the field, which is then made non-editable and non-focusable so
   * the user cannot change it.
   */
  @Override
  public void setEmail(String email) {
    if (registerEmailEditText != null) {
      registerEmailEditText.setText(email);
      registerEmailEditText.setEnabled(false);
      registerEmailEditText.setFocusable(false);
    }
  }

  /**
   * Returns null when no listener is set.
   */
  @Override
  public AccessToken getFacebookToken() {
    if (listener != null) {
      return listener.getAccessToken();
    }
    return null;
  }

  @Override
  public void showGenderError(CharSequence errorMessage) {
    showError(registerMockErrorGenderEditText, errorMessage);
  }

  @Override
  public void showPasswordError(CharSequence errorMessage) {
    showError(registerPasswordEditText, errorMessage);
  }

  @Override
  public void showEmailError(CharSequence email) {
    showError(registerEmailEditText, email);
  }

  @Override
  protected int getContainerId() {
    return R.id.register_container;
  }

  /**
   * Picks between two resource ids according to isTablet.
   */
  @Override
  protected int getLayoutId() {
    return isTablet ? R.string.register_activity_title : R.string.register_activity_ok;
  }

  @Override
  protected boolean isPersistent() {
    return false;
  }

  @Override
  public boolean isDismissible() {
    return false;
  }

  @Override
  public LoginState getState() {
    return LoginState.REGISTER;
  }

  /**
   * DatePicker months are zero-based, and the arguments are reordered to day, month, year; picking
   * day 3 of the first month of year y calls setBirthday(3, 0, y).
   */
  @Override
  public void onDateSet(DatePicker view, int year, int month, int day) {
    presenter.setBirthday(day, month, year);
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
    // The spinner reports its initial selection once when the adapter is set; ignore it
    if (skipInitialSelection) {
      skipInitialSelection = false;
    } else {
      // Later selections clear the gender error and store the new position in the adapter.
      registerMockErrorGenderEditText.setError(null);
      genderAdapter.setSelectedPosition(position);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }

  public void onLoginClicked() {
    if (listener != null) {
      listener.onSwitchToLogin();
    }
  }

  /**
   * Wired by the view binding to clicks on the birthdate hint.
   */
  void onRegisterBirthdateHintClicked() {
    presenter.showBirthday();
  }

  /**
   * Submits nothing unless the email field and both password fields are bound. The newsletter flag
   * is true when the checkbox is absent or GONE, and otherwise follows its checked state; a
   * visible unchecked box gives false, and the short-circuit keeps a null box from being
   * dereferenced.
   */
  void onRegisterSubmitClicked() {
    if (registerEmailEditText != null
            && registerPasswordEditText != null
            && registerPasswordRepeatEditText != null) {
      boolean newsLetterCheckBoxHidden = registerNewsletterCheckBox == null ||
              registerNewsletterCheckBox.getVisibility() == android.view.View.GONE;
      presenter.submitRegistration(
              registerEmailEditText.getText().toString(),
              registerPasswordEditText.getText().toString(),
              registerPasswordRepeatEditText.getText().toString(),
              genderAdapter.getSelectedGender(),
              newsLetterCheckBoxHidden || registerNewsletterCheckBox.isChecked());
    }
  }

  /**
   * The spinner field is dereferenced straight after super.bind, so it has to be bound by then;
   * presenter.setView comes last, after the adapter and selection listener are attached.
   */
  @Override
  public void bind(android.view.View view) {
    super.bind(view);
    registerGenderSpinner.setAdapter(genderAdapter);
    registerGenderSpinner.setOnItemSelectedListener(this);
    presenter.setView(this);
  }

  @Override
  public void setTitle(String title) {
    if (registerHintTextView != null) {
      registerHintTextView.setText(title);
    }
  }

  @Override
  public void showBirthdayError(CharSequence errorMsg) {
    showError(registerMockErrorBirthdateEditText, errorMsg);
  }

  @Override
  public void showSuccess() {
    if (listener != null) {
      listener.onRegisterBack();
    }
  }

  @Override
  public void showLoginError(String errorMessage) {
    if (listener != null) {
      listener.onRegisterError(errorMessage);
    }
  }

  /**
   * Passes this view as the date callback, so the picked date arrives in onDateSet.
   */
  @Override
  public void showBirthdayPicker(DateTime currentDate) {
    if (listener != null) {
      listener.showBirthdatePicker(currentDate, this);
    }
  }

  /**
   * Hint and checkbox visibility are set separately; a GONE checkbox makes onRegisterSubmitClicked
   * report the newsletter as accepted.
   */
  @Override
  public void showNewsletter(String label, int hintVisibility, int checkboxVisibility) {
    if (registerNewsletterHintTextView != null) {
      registerNewsletterHintTextView.setText(label);
      registerNewsletterHintTextView.setVisibility(hintVisibility);
    }

    if (registerNewsletterCheckBox != null) {
      registerNewsletterCheckBox.setVisibility(checkboxVisibility);
    }
  }

  /**
   * LinkMovementMethod makes the link spans in the text respond to taps.
   */
  @Override
  public void showNewsletterText(Spanned text) {
    if (registerAgbHintTextView != null) {
      registerAgbHintTextView.setText(text);
      registerAgbHintTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }
  }

  /**
   * Maps the gender to a spinner position through the adapter.
   */
  @Override
  public void showGender(Gender gender) {
    if (registerGenderSpinner != null) {
      registerGenderSpinner.setSelection(genderAdapter.getPosition(gender));
    }
  }

  /**
   * Passing null as errorBirthday clears any error on the hint.
   */
  @Override
  public void showDefaultValues(String defaultBirthday, String errorBirthday) {
    if (registerBirthdateHintTextView != null) {
      registerBirthdateHintTextView.setText(defaultBirthday);
      registerBirthdateHintTextView.setError(errorBirthday);
    }
  }

  @Override
  public void setSsoMode(int visibility) {
    if (registerSsoPasswordInfoView != null) {
      registerSsoPasswordInfoView.setVisibility(visibility);
    }
  }

  /**
   * Shared by the error methods: it does nothing for an unbound field, and otherwise shows the
   * error on the field and moves focus there, so the most recent error holds focus.
   */
  private void showError(EditText field, CharSequence errorMsg) {
    if (field != null) {
      field.setError(errorMsg);
      field.requestFocus();
    }
  }

  /**
   * Implemented by LoginStatePresenter, which registers itself while the REGISTER state is bound.
   */
  public interface RegisterListener {
    void onSwitchToLogin();

    void showProgress();

    AccessToken getAccessToken();

    void onRegisterError(final String errorMsg);

    void onRegisterBack();

    void showBirthdatePicker(DateTime currentValue, DatePickerDialog.OnDateSetListener callback);
  }
}
