/*
 * Shows the settings screen and mediates between its widgets, a local settings store and
 * `SettingsPresenter`. `onViewCreated` builds the bitrate and environment spinners, hides sections
 * according to `DefaultAppConfig`, and attaches listeners that forward changes to the presenter.
 * `onStart` loads `SettingsInfo` and subscribes to changes, `onResume` copies the stored values
 * into the widgets, and `onStop` writes the widget state back, updates the Appboy push
 * subscription and saves. The presenter drives debug-only rows, consent switches and confirmation
 * dialogs through the `SettingsView` callbacks. Recall activation calls the API client directly
 * and reports through dialogs and toasts.
 */
package com.lanvonex.mobile.components.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.appboy.enums.NotificationSubscriptionType;
import com.mnet.player.R;
import com.lanvonex.core.model.Bitrate;
import com.lanvonex.core.model.ConsentInfo;
import com.lanvonex.core.model.SettingsInfo;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.service.response.ZapiSuccessResponse;
import com.lanvonex.core.service.retrofit.ZapiCallback;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.fragments.OverlayFragment;
import com.lanvonex.mobile.views.SettingsSpinnerView;
import com.lanvonex.mobile.views.SettingsSwitchView;

import app.base.AppSettings;
import app.base.DefaultAppConfig;
import app.base.PlaybackLifecycle;
import app.di.component.MainComponent;
import app.environment.Environment;
import app.prefs.SessionStore;
import app.prefs.SettingsStore;
import app.util2.AppVersion;
import app.util2.AppboyTracker;
import app.util2.DialogHelper;
import app.util2.StringResolver;
import app.util2.ToastFactory;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

public class SettingsFragment extends OverlayFragment implements SettingsStore.SettingsListener, SettingsView {
  Button activateRecallButton;
  SettingsSwitchView adjustSettingsSwitchView;
  
  SettingsSwitchView appboySettingsSwitchView;
  
  View chromecastLayout;
  
  EditText chromecastReceiverAppIdEditText;
  
  LinearLayout consentsLayout;
  
  SettingsSwitchView crashlyticsSwitch;
  
  View debugSettingsView;
  
  View dividerAppboyView;
  
  View enableRecallLayout;
  
  SettingsSwitchView googleAnalyticsSettingsSwitchView;
  
  View headerAppboyView;
  
  TextView imprint;
  
  View imprintDivider;
  
  AppSettings settingsStore;
  SessionStore recallController;
  
  SettingsSwitchView leakCanarySwitchView;
  
  AnalyticsTracker tracker;
  
  SettingsSpinnerView mobileBitrateSettingsSpinnerView;
  SettingsPresenter presenter;
  DefaultAppConfig featureToggles;
  StringResolver stringChecker;
  View pipDivider;
  View pipSettingsLabel;
  SettingsSwitchView pipSwitch;
  TextView privacyPolicyTextView;
  DialogHelper dialogHelper;
  AppVersion buildInfo;
  View recallInfoButton;
  private static final String TAG = SettingsFragment.class.getSimpleName();
  
  Spinner zapiEnvironmentSpinner;
  View zapiEnvironmentView;
  AppboyTracker appboyManager;
  ToastFactory toaster;
  
  SettingsSpinnerView wifiBitrateSettingsSpinnerView;
  
  Spinner zrsEnvironmentSpinner;
  
  View zrsEnvironmentView;
  /**
   * Created in `onViewCreated`; `onStart`, `onStop` and `onSettingsChanged` all read or write
   * through it.
   */
  private SettingsStore settingsLoader;
  /**
   * Every `Bitrate` constant in enum order, so a spinner position equals that constant's index
   * here; it is used both to fill the spinners and to map selections back.
   */
  private List<Bitrate> bitrates;
  private SettingsInfo settingsInfo;
  /**
   * Stays false until the wifi spinner reports its first selection, so that first, non-user
   * selection is not sent to analytics.
   */
  private boolean wifiSelectionReady = false;
  private boolean mobileSelectionReady = false;
  /**
   * Captured in `onStart` and compared in `onStop` to tell a fresh opt-in from an unchanged
   * subscription.
   */
  private boolean pushNotificationsWereEnabled = true;
  GsonProvider sessionProvider;
  
  TextView versionNumberTextView;
  
  SettingsSwitchView videoInfoSwitchView;
  
  // Makes the word "kill" in the message bold and colored.
  private CharSequence buildHighlightedText(String message) {
    // The message must contain "kill": otherwise `indexOf` returns -1 and `setSpan` rejects the
    // negative start. Both callers pass such a message. Style value 1 is `Typeface.BOLD`.
    SpannableStringBuilder formattedMessage = new SpannableStringBuilder(message);
    int startIndexOfKill = formattedMessage.toString().indexOf("kill");
    int endIndexOfKill = 4 + startIndexOfKill;
    formattedMessage.setSpan(new StyleSpan(1), startIndexOfKill, endIndexOfKill, 0);
    formattedMessage.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.b100)),
                             startIndexOfKill, endIndexOfKill, 0);
    return formattedMessage;
  }
  
  /**
   * Despite its name, this sends the recall activation request, and does so only when the session
   * store says the user is eligible.
   */
  private void setupToolbar() {
    if (!recallController.isRecallEligible()) {
      return;
    }
    this.zapiRecallService.recallChannels(new ZapiCallback<ZapiSuccessResponse>() {
      @Override
      public void onSuccess(ZapiSuccessResponse response) {
        // On success the session is reloaded before the confirmation dialog is shown.
        clearRecallSession();
        dialogHelper.showRecallActivatedDialog();
      }
      
      @Override
      public void onError(ZapiException error) {
        // Re-enables the button that the click handler disabled, so the user can retry, and
        // restores its invitation text.
        activateRecallButton.setEnabled(true);
        updateActivateButtonText();
        toaster.show(R.string.login_activity_system_error, 0);
      }
    });
  }
  
  ZapiClient zapiRecallService;
  
  public static SettingsFragment newInstance() {
    return new SettingsFragment();
  }
  
  @Override
  public void showDebugNotification() {
    toaster.show(R.string.settings_debug_notification, 1);
  }
  
  /**
   * Visibility 0 is `View.VISIBLE` and 8 is `View.GONE`. The activation row depends on
   * eligibility, while the button state and info button depend on whether recall is already
   * available.
   */
  private void updateRecallState() {
    boolean hasActivatedRecall = recallController.isRecallAvailable();
    if (this.recallController.isRecallEligible()) {
      this.enableRecallLayout.setVisibility(0);
    } else {
      this.enableRecallLayout.setVisibility(8);
    }
    setupActivateButton(hasActivatedRecall);
    setupRecallInfoButton(hasActivatedRecall);
  }
  
  /**
   * The label follows the enabled flag. While a request is in flight the button is disabled and
   * already reads as activated; the error path enables it again.
   */
  private void updateActivateButtonText() {
    if (this.activateRecallButton.isEnabled()) {
      this.activateRecallButton.setText(R.string.enable_recall_dialog_title);
    } else {
      this.activateRecallButton.setText(R.string.recall_activated);
    }
  }
  
  private void clearRecallSession() {
    this.zapiRecallService.reloadSession();
  }
  
  /**
   * Needs `bitrates` from `onViewCreated` and `settingsInfo` from `onStart`; the fragment
   * lifecycle runs both before `onResume`. The selection index is the stored bitrate's position in
   * `bitrates`, e.g. the second enum constant selects row 1.
   */
  private void refreshSettingsValues() {
    Logger.debug(TAG, "version: " + "2.2027.0");
    this.wifiBitrateSettingsSpinnerView
      .setSelection(this.bitrates.indexOf(this.settingsInfo.getWifiBitrate()));
    this.mobileBitrateSettingsSpinnerView
      .setSelection(this.bitrates.indexOf(this.settingsInfo.getMobileBitrate()));
    this.appboySettingsSwitchView.setChecked(this.settingsInfo.arePushNotificationsEnabled());
    this.adjustSettingsSwitchView.setChecked(this.settingsStore.isAdjustTrackingEnabled());
    this.googleAnalyticsSettingsSwitchView
      .setChecked(this.settingsStore.isAnalyticsTrackingEnabled());
    // The version label combines the fixed version literal with the build info's version name.
    if (!TextUtils.isEmpty("2.2027.0")) {
      String versionName = "2.2027.0 (11645-" + this.buildInfo.getVersionName() + ")";
      this.versionNumberTextView.setText(versionName);
    }
  }
  
  /**
   * An already activated recall leaves the button disabled. The click disables it right after
   * sending the request, so repeated taps do not send duplicate requests while one is pending.
   */
  private void setupActivateButton(boolean recallActivated) {
    this.activateRecallButton.setEnabled(!recallActivated);
    updateActivateButtonText();
    this.activateRecallButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        setupToolbar();
        activateRecallButton.setEnabled(false);
        updateActivateButtonText();
      }
    });
  }
  
  /**
   * The info button is only ever made visible here, never hidden; its click always shows the
   * activated dialog.
   */
  private void setupRecallInfoButton(boolean recallActivated) {
    if (recallActivated) {
      this.recallInfoButton.setVisibility(0);
    }
    this.recallInfoButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialogHelper.showRecallActivatedDialog();
      }
    });
  }
  
  @Override
  public void onSettingsChanged() {
    // Reloads rather than patching fields, then pushes every stored value back into the widgets.
    this.settingsInfo = this.settingsLoader.load();
    refreshSettingsValues();
  }
  
  @Override
  public void showKillAppDialog() {
    AlertDialog.Builder builder = dialogHelper.createBuilder();
    builder.setMessage(buildHighlightedText("You will need to kill the app for the changes to be applied."));
    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        presenter.onKillAppConfirmed();
      }
    });
    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        presenter.onKillAppCancelled();
      }
    });
    builder.show();
  }
  
  @Override
  public Tracking.TrackingObject getTrackingObject() {
    return Tracking.Screen.settings;
  }
  
  @Override
  protected PlaybackLifecycle getPresenter() {
    return this.presenter;
  }
  
  @Override
  protected void onHubContentTypeSelected(MainComponent mainComponent) {
    mainComponent.inject(this);
  }
  
  @Override
  public void setVersionNumberEnabled(boolean enabled) {
    this.versionNumberTextView.setEnabled(enabled);
  }
  
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The presenter is bound for the whole attach period and unbound in `onDetach`.
    this.presenter.attachView(this);
  }
  
  @Override
  public void onDetach() {
    super.onDetach();
    this.presenter.detachView();
  }
  
  @Override
  public void onResume() {
    super.onResume();
    refreshSettingsValues();
  }
  
  @Override
  public void onStart() {
    super.onStart();
    // A fresh load each start drops any unsaved in-memory edits from a previous visit.
    this.settingsInfo = this.settingsLoader.load();
    this.pushNotificationsWereEnabled = this.settingsInfo.arePushNotificationsEnabled();
    this.settingsLoader.addListener(this);
  }
  
  @Override
  public void onStop() {
    super.onStop();
    // Unsubscribes before the save below, so this fragment is not notified while stopped.
    this.settingsLoader.removeListener(this);
    // The Appboy switch is the source of truth here, overriding whatever `settingsInfo` held.
    this.settingsInfo.setPushNotificationsEnabled(this.appboySettingsSwitchView.isSwitchChecked());
    // Only the legacy player build manages the push subscription. Enabled now but not at start
    // gives OPTED_IN; enabled both times gives SUBSCRIBED; disabled gives UNSUBSCRIBED.
    if (this.featureToggles.isLegacyPlayer()) {
      if (this.settingsInfo.arePushNotificationsEnabled()) {
        if (!this.pushNotificationsWereEnabled) {
          Logger.debug(TAG, "Appboy re-enable push notifications");
          this.appboyManager.getCurrentUser().setPushNotificationSubscriptionType(NotificationSubscriptionType.OPTED_IN);
        } else {
          Logger.debug(TAG, "Appboy enable push notifications");
          this.appboyManager.getCurrentUser().setPushNotificationSubscriptionType(NotificationSubscriptionType.SUBSCRIBED);
        }
      } else {
        Logger.debug(TAG, "Appboy unregister push notifications");
        this.appboyManager.getCurrentUser().setPushNotificationSubscriptionType(NotificationSubscriptionType.UNSUBSCRIBED);
      }
    }
    // The adjust and analytics flags go to `AppSettings` directly, while the other values are
    // persisted only by the `settingsLoader.save` call.
    this.settingsStore.setAdjustTrackingEnabled(this.adjustSettingsSwitchView.isSwitchChecked());
    this.settingsStore.setAnalyticsTrackingEnabled(this.googleAnalyticsSettingsSwitchView
                                                   .isSwitchChecked());
    this.settingsLoader.save(this.settingsInfo);
  }
  
  public void onVersionNumberClicked() {
    this.presenter.onVersionNumberClicked();
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.settingsLoader = new SettingsStore(getActivity(), this.sessionProvider);
    // `EnumSet.allOf` iterates in declaration order, which fixes the row order shared by both
    // spinners and by `refreshSettingsValues`.
    this.bitrates = new ArrayList<>(EnumSet.allOf(Bitrate.class));
    List<String> bitrateDescriptions = new ArrayList<>();
    Iterator<Bitrate> iter = this.bitrates.iterator();
    while (iter.hasNext())
      bitrateDescriptions
        .add(getResources().getString(iter.next().resIdLabel));
    ArrayAdapter<String> spinnerAdapter =
      new ArrayAdapter(getActivity().getApplicationContext(), R.layout.list_item_settings_spinner,
                       bitrateDescriptions);
    // A single adapter instance backs both spinners, so both list the same labels in the same
    // order.
    this.wifiBitrateSettingsSpinnerView.setAdapter(spinnerAdapter);
    this.mobileBitrateSettingsSpinnerView.setAdapter(spinnerAdapter);
    // The first selection of each spinner is not tracked.
    AdapterView.OnItemSelectedListener wifiBitrateListener =
      new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The selected bitrate is stored even on the untracked first selection. Analytics receives
        // "high" only for `Bitrate.HIGH`; every other value is reported as "low".
        settingsInfo.setWifiBitrate(bitrates.get(pos));
        if (wifiSelectionReady) {
          tracker
            .trackEventWithObjects(Tracking.Screen.settings.bitrateWlan,
                                   ((Bitrate)bitrates
                                    .get(pos)).equals(Bitrate.HIGH) ? "high" :
                                   "low",
                                   null, null, null);
        } else {
          wifiSelectionReady = true;
        }
      }
      
      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {}
    };
    AdapterView.OnItemSelectedListener mobileBitrateListener =
      new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Same rule as the wifi listener, with its own readiness flag, so each spinner skips
        // tracking for its first selection independently.
        settingsInfo.setMobileBitrate(bitrates.get(pos));
        if (mobileSelectionReady) {
          tracker
            .trackEventWithObjects(Tracking.Screen.settings.bitrateMobile,
                                   ((Bitrate)bitrates
                                    .get(pos)).equals(Bitrate.HIGH) ? "high" :
                                   "low",
                                   null, null, null);
        } else {
          mobileSelectionReady = true;
        }
      }
      
      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {}
    };
    this.wifiBitrateSettingsSpinnerView.setOnItemSelectedListener(wifiBitrateListener);
    this.mobileBitrateSettingsSpinnerView.setOnItemSelectedListener(mobileBitrateListener);
    // The Appboy header, divider and switch appear only for the legacy player, matching the push
    // handling in `onStop`.
    if (!this.featureToggles.isLegacyPlayer()) {
      this.dividerAppboyView.setVisibility(8);
      this.headerAppboyView.setVisibility(8);
      this.appboySettingsSwitchView.setVisibility(8);
    }
    if (!this.featureToggles.hasSubscriptionConfig()) {
      this.googleAnalyticsSettingsSwitchView.setVisibility(8);
    }
    if (!this.featureToggles.hasBannerConfig()) {
      this.adjustSettingsSwitchView.setVisibility(8);
    }
    // The imprint row is shown only when a fallback URL is configured; `openImprint` applies the
    // same check before opening it.
    if (!this.stringChecker.isBlank(this.featureToggles.getFallbackUrl())) {
      this.imprintDivider.setVisibility(0);
      this.imprint.setVisibility(0);
    }
    this.appboySettingsSwitchView
      .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compound, boolean value) {
        // The switch can fire before `onStart` has loaded `settingsInfo`, hence the null guard.
        if (settingsInfo != null)
          settingsInfo.setPushNotificationsEnabled(value);
      }
    });
    this.privacyPolicyTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Uri url;
        // Uses the fixed privacy address, falling back to the session store's policy URL only when
        // that address is blank, and opens it with an ACTION_VIEW intent.
        if (stringChecker
            .isBlank("http://www.provider.example/rechtliches/datenschutz/")) {
          url = Uri.parse(recallController.getPrivacyPolicy());
        } else {
          url = Uri.parse("http://www.provider.example/rechtliches/datenschutz/");
        }
        Intent browserIntent = new Intent("android.intent.action.VIEW", url);
        startActivity(browserIntent);
      }
    });
    // Both environment spinners list `Environment.values()`, so a position equals an enum ordinal;
    // `onZapiEnvironmentSelected` and `setZapiEnvironmentSelection` rely on this mapping.
    this.zapiEnvironmentSpinner.setAdapter(new ArrayAdapter(getContext(), R.layout.list_item_settings_spinner_right, Environment.values()));
    this.zrsEnvironmentSpinner.setAdapter(new ArrayAdapter(getContext(), R.layout.list_item_settings_spinner_right, Environment.values()));
    updateRecallState();
    this.leakCanarySwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        presenter.onLeakCanaryChanged(b);
      }
    });
    this.chromecastReceiverAppIdEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}
      
      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}
      
      @Override
      public void afterTextChanged(Editable editable) {
        // Every edit is forwarded as the full current text, so the presenter sees each
        // intermediate value while the user types.
        presenter.onChromecastReceiverAppIdChanged(editable.toString());
      }
    });
    this.videoInfoSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        presenter.onVideoInfoChanged(b);
      }
    });
  }
  
  public void onZapiEnvironmentSelected(int pos) {
    // Turns a spinner position back into an environment by indexing `values()`, e.g. position 0
    // gives the first declared environment.
    presenter.onZapiEnvironmentSelected(Environment.values()[pos]);
  }
  
  public void onZrsEnvironmentSelected(int pos) {
    presenter.onZrsEnvironmentSelected(Environment.values()[pos]);
  }
  
  public void openImprint() {
    // Returns without starting an activity when no fallback URL is configured.
    if (this.stringChecker.isBlank(this.featureToggles.getFallbackUrl())) {
      return;
    }
    Intent browserIntent = new Intent("android.intent.action.VIEW");
    browserIntent.setData(Uri.parse(this.featureToggles.getFallbackUrl()));
    startActivity(browserIntent);
  }
  
  @Override
  public void setDebugSettingsVisible(boolean visible) {
    this.debugSettingsView.setVisibility(visible ? 0 : 8);
  }
  
  @Override
  public void setLeakCanaryVisible(boolean visible) {
    this.leakCanarySwitchView.setVisibility(visible ? 0 : 8);
  }
  
  @Override
  public void setZapiEnvironmentVisible(boolean visible) {
    this.zapiEnvironmentView.setVisibility(visible ? 0 : 8);
  }
  
  @Override
  public void setZrsEnvironmentVisible(boolean visible) {
    this.zrsEnvironmentView.setVisibility(visible ? 0 : 8);
  }
  
  /**
   * Always shows the switch; the argument only sets its checked state. The value is applied before
   * the listener is attached, so on a first call the initial state is not reported back to the
   * presenter.
   */
  @Override
  public void setCrashlyticsEnabled(boolean enabled) {
    this.crashlyticsSwitch.setVisibility(0);
    this.crashlyticsSwitch.setChecked(enabled);
    this.crashlyticsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.onCrashlyticsChanged(isChecked));
  }
  
  @Override
  public void setVideoInfoChecked(boolean checked) {
    this.videoInfoSwitchView.setChecked(checked);
  }
  
  @Override
  public void setLeakCanaryChecked(boolean checked) {
    this.leakCanarySwitchView.setChecked(checked);
  }
  
  @Override
  public void setChromecastVisible(boolean show) {
    this.chromecastLayout.setVisibility(show ? 0 : 8);
  }
  
  @Override
  public void setChromecastHint(String hint) {
    this.chromecastReceiverAppIdEditText.setHint(hint);
  }
  
  @Override
  public void setChromecastText(String appId) {
    this.chromecastReceiverAppIdEditText.setText(appId);
  }
  
  /**
   * The pip label, switch and divider are always made visible; the argument only sets the switch
   * state. The state is applied before the listener is attached.
   */
  @Override
  public void setPipVisible(boolean show) {
    this.pipSettingsLabel.setVisibility(0);
    this.pipSwitch.setVisibility(0);
    this.pipDivider.setVisibility(0);
    this.pipSwitch.setChecked(show);
    this.pipSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.onPipChanged(isChecked));
  }
  
  @Override
  public void showZapiEnvironmentDialog(Environment newEnvironment) {
    showEnvironmentChangeDialog(new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        presenter.changeZapiEnvironment(newEnvironment);
      }
    }, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        presenter.onZapiEnvironmentChangeCancelled();
      }
    });
  }
  
  @Override
  public void showZrsEnvironmentDialog(Environment newEnvironment) {
    showEnvironmentChangeDialog(new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        presenter.changeZrsEnvironment(newEnvironment);
      }
    }, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        presenter.onZrsEnvironmentChangeCancelled();
      }
    });
  }
  
  @Override
  public void setZapiEnvironmentSelection(Environment e) {
    // Relies on the spinner rows being in `Environment.values()` order, so the ordinal is the row
    // index.
    this.zapiEnvironmentSpinner.setSelection(e.ordinal());
  }
  
  @Override
  public void setZrsEnvironmentSelection(Environment e) {
    this.zrsEnvironmentSpinner.setSelection(e.ordinal());
  }
  
  /**
   * The dialog is not cancelable, so it closes only through one of its buttons. The presenter
   * therefore receives either the change or the cancellation callback.
   */
  private void showEnvironmentChangeDialog(DialogInterface.OnClickListener doItListener, DialogInterface.OnClickListener dontDoItListener) {
    AlertDialog.Builder builder = dialogHelper.createBuilder();
    builder.setMessage(buildHighlightedText("You will be logged out and you will need to kill the app and restart it for the environment change to take place"));
    builder.setPositiveButton("Do it!", doItListener);
    builder.setNegativeButton("Nah, I'm good", dontDoItListener);
    builder.setCancelable(false);
    builder.show();
  }
  
  /**
   * The switch reports the consent's identifier along with its new value, so the presenter can
   * tell consents apart.
   */
  private CompoundButton.OnCheckedChangeListener createConsentCheckedListener(final ConsentInfo currentConsent) {
    return new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.onConsentChanged(currentConsent.getIdentifier(), isChecked);
      }
    };
  }
  
  private View.OnClickListener createConsentClickListener(final ConsentInfo consentInfo) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // An empty redirect URL makes the click do nothing.
        if (!TextUtils.isEmpty(consentInfo.getRedirectUrl())) {
          Intent browserIntent = new Intent("android.intent.action.VIEW",
                                            Uri.parse(consentInfo.getRedirectUrl()));
          startActivity(browserIntent);
        }
      }
    };
  }
  
  private void addConsentView(ConsentInfo consentInfo) {
    // Inflated without attaching, so the parent only lays it out; the row is added explicitly at
    // the end, after it is configured.
    View consentView =
      LayoutInflater.from(getContext())
      .inflate(R.layout.consent_privacy_settings, this.consentsLayout, false);
    TextView label = (TextView)consentView.findViewById(R.id.consent_privacy_settings_label);
    // The "more" link is shown only for consents with a redirect URL; otherwise the label is
    // removed from the layout.
    if (!this.stringChecker.isBlank(consentInfo.getRedirectUrl())) {
      label.setText(R.string.dialog_consent_button_more);
      label.setOnClickListener(createConsentClickListener(consentInfo));
    } else {
      label.setVisibility(8);
    }
    SettingsSwitchView settingsSwitch = (SettingsSwitchView)consentView.findViewById(R.id.consent_privacy_settings_switch);
    settingsSwitch.setText(consentInfo.getTitle());
    // A null consent value is shown as unchecked. The listener is attached afterwards, so the
    // initial state is not reported as a change.
    settingsSwitch.setChecked((consentInfo.getValue() != null) ? consentInfo.getValue().booleanValue() : false);
    settingsSwitch
      .setOnCheckedChangeListener(createConsentCheckedListener(consentInfo));
    this.consentsLayout.addView(consentView);
  }
  
  @Override
  protected int getContentLayoutRes() {
    return R.layout.fragment_settings;
  }
  
  @Override
  public void addConsent(ConsentInfo consent) {
    addConsentView(consent);
  }
  
  @Override
  public int getTitleRes() {
    return R.string.settings;
  }
  
}
