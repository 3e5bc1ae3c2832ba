/*
 * Validates and submits a registration form, either creating a new account or completing an
 * account begun through single sign-on. setView attaches the view and sets up the newsletter area
 * by country. prefillSsoAccount switches to SSO mode and, for Facebook, requests profile data that
 * fills in birthday and gender. The birthday is kept in presenter state, set by setBirthday from
 * the picker or the profile. submitRegistration checks fields in a fixed order before calling the
 * service, and the callback fields turn service results and error codes into view messages.
 */
package com.lanvonex.mobile.components.login;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.mnet.player.R;
import com.lanvonex.core.component.login.GraphRequestFactory;
import com.lanvonex.core.model.AccountInfo;
import com.lanvonex.core.model.Gender;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.service.response.CredentialsResponse;
import com.lanvonex.core.service.response.SessionResponse;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.service.retrofit.ZapiCallback;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.util.DateFormatter;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.ProgramTimeFormatter;

import app.mvp.BaseScreen;
import app.prefs.SessionStore;
import app.util2.NetworkMonitor;
import app.util2.StringResolver;

import java.net.HttpURLConnection;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpPresenter extends BaseScreen<SignUpPresenter.SignUpView> {

	private final SessionStore localeProvider;
	private final StringResolver resources;
	private final ProgramTimeFormatter validator;
	private final ZapiClient signupService;
	private final AnalyticsTracker loadingState;
	private final NetworkMonitor connectivityChecker;
	private final GraphRequestFactory facebookGraphFactory;
	/**
	 * Null until setBirthday runs; submission is blocked while it is null.
	 */
	private DateTime birthday;
	/**
	 * Non-null once prefillSsoAccount has run, which switches validation and submission to the SSO
	 * path.
	 */
	private AccountInfo ssoAccount;
	private ZapiCallback<SessionResponse> sessionCallback = new ZapiCallback<SessionResponse>() {
		@Override
		public void onSuccess(SessionResponse data) {
			SignUpView view = getView();
			if (view == null) {
				// view not available - nothing to do here
				return;
			}
			view.showSuccess();
		}

		@Override
		public void onError(ZapiException exception) {
			SignUpView view = getView();
			if (view == null) {
				// view not available - nothing to do here
				return;
			}

			String errorMessage = exception.getErrorValue("login");

			// Code 203 shows the server's own login message, but only when it is non-blank;
			// otherwise it goes on to the branches below.
			if (exception.getInternalCode() == 203 &&
					!resources.isBlank(errorMessage)) {
				view.showLoginError(errorMessage);
			} else if (exception.getInternalCode() == 202 &&
					exception.getHttpStatus() == HttpURLConnection.HTTP_CONFLICT) {
				// Code 202 together with HTTP 409 means the account already exists.
				view.showLoginError(resources.getString(R.string.register_activity_account_exists));
			} else {
				switch (exception.getInternalCode()) {
					// There is no break, so after the refresh control falls through to default and
					// a message is still shown.
					case 3:
						// the session is refreshed before the error is shown
						signupService.refreshSession();
					default:
						StringBuilder text;
						// Example: code 12 shows the locale-support message alone, while code 5
						// shows the generic message followed by " (5)".
						switch (exception.getInternalCode()) {
							case 12:
								text = new StringBuilder(resources.getString(R.string.login_activity_system_error_locale_support));
								break;
							default:
								text = new StringBuilder(resources.getString(R.string.register_activity_info_problem));
								text.append(resources.formatString(" (%d)", new Object[]{exception.getInternalCode()}));
						}
						view.showLoginError(text.toString());
				}
			}
		}
	};
	/**
	 * Handles updateAccount for SSO accounts; every error gives the same SSO error message.
	 */
	private ZapiCallback<CredentialsResponse> credentialsCallback = new ZapiCallback<CredentialsResponse>() {
		@Override
		public void onSuccess(CredentialsResponse data) {
			SignUpView view = getView();
			if (view == null) {
				// view not available - nothing to do here
				return;
			}
			view.showSuccess();
		}

		@Override
		public void onError(ZapiException exception) {
			SignUpView view = getView();
			if (view == null) {
				// view not available - nothing to do here
				return;
			}
			view.showLoginError(resources.getString(R.string.register_sso_error));
		}
	};


	private GraphRequest.GraphJSONObjectCallback facebookProfileCallback = new GraphRequest.GraphJSONObjectCallback() {
		@Override
		public void onCompleted(JSONObject profile, GraphResponse response) {
			// When the request fails, nothing is changed and no message is shown.
			if (response.getError() != null) {
				// the profile request failed
				return;
			}
			try {
				// The birthday is applied before the view check, so it is stored even with no view
				// attached. A missing birthday field throws JSONException, which also skips the
				// gender step.
				Date date = DateFormatter.parseUsDate(profile.getString("birthday"));
				if (date != null) {
					Calendar cal = Calendar.getInstance();
					cal.setTime(date);
					// Calendar months are zero-based, which matches what setBirthday expects.
					setBirthday(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH), cal.get(Calendar.YEAR));
				}

				SignUpView view = getView();
				if (view == null) {
					// view not available - nothing to do here
					return;
				}
				String gender = profile.getString("gender");
				if (gender == null || resources.isBlank(gender)) {
					return;
				}
				// When Gender.find gives null, no gender is shown.
				Gender g = Gender.find(gender);
				if (g != null) {
					view.showGender(g);
				}

			} catch (JSONException e) {
				// ignored
			}
		}
	};

	public SignUpPresenter(StringResolver resources, SessionStore localeProvider,
			ProgramTimeFormatter validator, AnalyticsTracker loadingState, NetworkMonitor connectivityChecker,
			ZapiClient signupService, GraphRequestFactory facebookGraphFactory) {
		super();
		this.localeProvider = localeProvider;
		this.resources = resources;
		this.validator = validator;
		this.loadingState = loadingState;
		this.connectivityChecker = connectivityChecker;
		this.signupService = signupService;
		this.facebookGraphFactory = facebookGraphFactory;
	}

	/**
	 * Runs only with a view that holds a Facebook token; the request is asynchronous and answers
	 * in facebookProfileCallback.
	 */
	private void loadFacebookProfile() {
		SignUpView view = getView();
		if (view != null && view.getFacebookToken() != null) {

			GraphRequest r = facebookGraphFactory.newMeRequest(view.getFacebookToken(), facebookProfileCallback);

			Bundle parameters = new Bundle();
			// Gender and birthday are the fields the callback reads.
			parameters.putString("fields", "id,name,email,gender,birthday");
			r.setParameters(parameters);
			r.executeAsync();
		}
	}

	public void showBirthday() {
		SignUpView view = getView();

		if (view == null) {
			return;
		}

		view.showBirthdayPicker(birthday);
	}

	@Override
	public void setView(SignUpView view) {
		super.setView(view);

		// Germany and Switzerland get a country-specific legal text shown with the checkbox
		// hidden; every other country gets the checkbox and no text.
		String country = localeProvider.getCountryCode();
		if (country.equals("DE")) {
			view.showNewsletter(resources.getString(R.string.email_newsletter_full_de), View.VISIBLE, View.GONE);
		} else if (country.equals("CH")) {
			view.showNewsletter(resources.getString(R.string.email_newsletter_full_ch), View.VISIBLE, View.GONE);
		} else {
			view.showNewsletter(null, View.GONE, View.VISIBLE);
		}
		// The legal text is rendered as HTML and is skipped when blank.
		String someHtml = resources.buildLegalText();
		if (!resources.isBlank(someHtml)) {
			view.showNewsletterText(Html.fromHtml(someHtml));
		}
	}

	public void prefillSsoAccount(SsoProvider provider, AccountInfo accountInfo) {
		// Stored before the view check, so a later submit still takes the SSO path even if no view
		// was attached.
		this.ssoAccount = accountInfo;
		SignUpView view = getView();
		if (view == null) {
			// view not available - nothing to do here
			return;
		}
		view.setEmail(accountInfo.getLogin());

		view.setTitle(resources.getString(R.string.register_sso_title));
		view.showSsoInfo(resources.getString(R.string.register_sso_password_hint));
		view.setSsoMode(View.VISIBLE);

		// Only a Facebook prefill loads extra profile data.
		if (SsoProvider.FACEBOOK.equals(provider)) {
			loadFacebookProfile();
		}
	}

	public void setBirthday(int day, int month, int year) {
		// Builds on the current date and time, so today's time of day is kept. Example:
		// setBirthday(15, 0, 1990) gives 15 January 1990, because the month is shifted up by one.
		this.birthday = new DateTime()
				.withYear(year)
				.withMonthOfYear(month + 1) // joda uses 1..12 and not 0..11 like the datepicker gives them
				.withDayOfMonth(day);

		SignUpView view = getView();
		if (view == null) {
			// view not available - nothing to do here
			return;
		}

		view.showDefaultValues(validator.formatDateTime(birthday), null);
	}

	public void submitRegistration(String email, String password,
								   String passwordConfirmation, Gender gender, boolean newsletter) {
		SignUpView view = getView();
		if (view == null) {
			// view not available - nothing to do here
			return;
		}

		// Checks run in order and the first failure wins. Each validation failure is also tracked
		// as a failed signup, but being offline is not.
		if (resources.isBlank(email)) {
			view.showEmailError(resources.getString(R.string.register_activity_invalid_email));
			loadingState.trackSignup(null, false);
		} else if (resources.isBlank(password) && this.ssoAccount == null) {
			view.showPasswordError(resources.getString(R.string.register_activity_invalid_password));
			loadingState.trackSignup(null, false);
		} else if (((this.ssoAccount == null && resources.isBlank(passwordConfirmation)) || !password.equals(passwordConfirmation))) {
			view.showPasswordError(resources.getString(R.string.register_sso_password_dialog_text));
			loadingState.trackSignup(null, false);
		} else if (gender == null) {
			view.showGenderError(resources.getString(R.string.register_select_gender_error));
			loadingState.trackSignup(null, false);
		} else if (birthday == null) {
			view.showBirthdayError(resources.getString(R.string.register_select_birthday_error));
			loadingState.trackSignup(null, false);
		} else if (!connectivityChecker.isConnected()) {
			// The offline message is shown in the email error slot.
			view.showEmailError(resources.getString(R.string.no_internet_connection));
		} else {
			long _birthday = this.birthday.getMillis();
			view.showProgress();
			// A new account goes through createAccount with sessionCallback. An SSO account is
			// updated with its stored password plus the new password pair, through
			// credentialsCallback.
			if (this.ssoAccount == null) {
				signupService.createAccount(email, password, _birthday, gender, newsletter, sessionCallback);
			} else {
				signupService.updateAccount(email, ssoAccount.getPassword(), password, passwordConfirmation, _birthday, gender, newsletter, credentialsCallback);
			}
		}
	}

	/**
	 * Visibility arguments, as in setSsoMode and showNewsletter, take View constants such as
	 * VISIBLE and GONE, as the presenter passes them.
	 */
	public interface SignUpView {

		void setTitle(String title);

		void setSsoMode(int ssoMode);

		void setEmail(String email);

		void showLoginError(String message);

		void showEmailError(CharSequence text);

		void showPasswordError(CharSequence text);

		void showGenderError(CharSequence text);

		void showBirthdayError(CharSequence text);

		void showSsoInfo(String ssoInfo);

		void showSuccess();

		AccessToken getFacebookToken();

		void showGender(Gender gender);

		void showProgress();

		void showBirthdayPicker(DateTime birthday);

		void showDefaultValues(String birthday, String gender);

		void showNewsletter(String legalText, int legalTextVisibility, int checkboxVisibility);

		void showNewsletterText(Spanned s);

	}
}
