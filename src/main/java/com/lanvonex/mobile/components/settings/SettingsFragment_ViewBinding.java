/*
 * The constructor looks up every required view in the inflated layout by id and assigns it to the
 * fragment. Four of those views also get listeners that call back into the fragment. The raw views
 * that carry listeners are kept here, so unbind can remove the listeners after the fragment's
 * fields have been nulled. unbind nulls the stored target before anything else, so a second call
 * fails fast instead of touching already-cleared fields.
 */
package com.lanvonex.mobile.components.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mnet.player.R;
import com.lanvonex.mobile.fragments.OverlayFragment_ViewBinding;
import com.lanvonex.mobile.views.SettingsSpinnerView;
import com.lanvonex.mobile.views.SettingsSwitchView;

/**
 * Binds fragment_settings onto SettingsFragment's package-private view fields (the superclass binds
 * the overlay's own views) and wires the version number and imprint clicks and the two environment
 * spinners' selections. unbind clears all of it, and only once.
 */
public class SettingsFragment_ViewBinding extends OverlayFragment_ViewBinding {
  /**
   * Non-null from construction until unbind. null means the bindings were cleared.
   */
  private SettingsFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View versionNumberView;

  private View imprintView;

  /**
   * Kept only so unbind can remove the item-selected listener.
   */
  private View zapiEnvironmentSpinnerView;

  private View zrsEnvironmentSpinnerView;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    // The superclass binds the overlay's own views from the same source before any lookup here.
    super(target, source);
    this.target = target;

    // Reused for each of the four lookups that also attach a listener.
    View view;
    // A missing id or a view of another class makes the lookup throw. The quoted text names the
    // field in that error.
    target.activateRecallButton = Utils.findRequiredViewAsType(source, R.id.settings_activate_recall_button, "field 'activateRecallButton'", Button.class);
    target.adjustSettingsSwitchView = Utils.findRequiredViewAsType(source, R.id.settings_adjust_settingsswitch, "field 'adjustSettingsSwitchView'", SettingsSwitchView.class);
    target.appboySettingsSwitchView = Utils.findRequiredViewAsType(source, R.id.settings_appboy_settingsswitch, "field 'appboySettingsSwitchView'", SettingsSwitchView.class);
    // Stored as a plain View, so no type check is done.
    target.chromecastLayout = Utils.findRequiredView(source, R.id.settings_chromecast_container_layout, "field 'chromecastLayout'");
    target.chromecastReceiverAppIdEditText = Utils.findRequiredViewAsType(source, R.id.settings_chromecast_receiver_app_id_edittext, "field 'chromecastReceiverAppIdEditText'", EditText.class);
    target.consentsLayout = Utils.findRequiredViewAsType(source, R.id.layout_settings_consents, "field 'consentsLayout'", LinearLayout.class);
    target.crashlyticsSwitch = Utils.findRequiredViewAsType(source, R.id.crashlytics_switch, "field 'crashlyticsSwitch'", SettingsSwitchView.class);
    target.debugSettingsView = Utils.findRequiredView(source, R.id.settings_debug_info, "field 'debugSettingsView'");
    target.dividerAppboyView = Utils.findRequiredView(source, R.id.settings_appboy_divider, "field 'dividerAppboyView'");
    target.enableRecallLayout = Utils.findRequiredView(source, R.id.layout_settings_enable_recall, "field 'enableRecallLayout'");
    target.googleAnalyticsSettingsSwitchView = Utils.findRequiredViewAsType(source, R.id.settings_google_analytics_settingsswitch, "field 'googleAnalyticsSettingsSwitchView'", SettingsSwitchView.class);
    target.headerAppboyView = Utils.findRequiredView(source, R.id.settings_appboy_header, "field 'headerAppboyView'");
    // The imprint view is fetched untyped first, so the same object can be cast into the field,
    // kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.settings_imprint, "field 'imprint' and method 'openImprint'");
    target.imprint = Utils.castView(view, R.id.settings_imprint, "field 'imprint'", TextView.class);
    imprintView = view;
    // The debouncing listener ignores a click that arrives before it re-enables after the previous
    // one. This keeps a fast double tap from calling openImprint twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, so this still reaches the fragment after
        // this.target is nulled. unbind therefore removes the listener itself.
        target.openImprint();
      }
    });
    target.imprintDivider = Utils.findRequiredView(source, R.id.settings_imprint_divider, "field 'imprintDivider'");
    target.leakCanarySwitchView = Utils.findRequiredViewAsType(source, R.id.settings_leak_canary, "field 'leakCanarySwitchView'", SettingsSwitchView.class);
    target.mobileBitrateSettingsSpinnerView = Utils.findRequiredViewAsType(source, R.id.settings_mobile_bitrate_settingsspinner, "field 'mobileBitrateSettingsSpinnerView'", SettingsSpinnerView.class);
    target.pipDivider = Utils.findRequiredView(source, R.id.pip_divider, "field 'pipDivider'");
    target.pipSettingsLabel = Utils.findRequiredView(source, R.id.settings_pip_label, "field 'pipSettingsLabel'");
    target.pipSwitch = Utils.findRequiredViewAsType(source, R.id.settings_pip_switch, "field 'pipSwitch'", SettingsSwitchView.class);
    target.privacyPolicyTextView = Utils.findRequiredViewAsType(source, R.id.text_settings_privacy_policy, "field 'privacyPolicyTextView'", TextView.class);
    target.recallInfoButton = Utils.findRequiredView(source, R.id.settings_recall_info_button, "field 'recallInfoButton'");
    view = Utils.findRequiredView(source, R.id.settings_zapi_environment_spinner, "field 'zapiEnvironmentSpinner' and method 'onZapiEnvironmentSelected'");
    target.zapiEnvironmentSpinner = Utils.castView(view, R.id.settings_zapi_environment_spinner, "field 'zapiEnvironmentSpinner'", Spinner.class);
    zapiEnvironmentSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the adapter position of the selected item. Android also reports the initial
        // selection once the spinner is laid out, so this can run without the user touching it.
        target.onZapiEnvironmentSelected(p2);
      }

      // Losing the selection is ignored, and the fragment keeps its last environment.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.zapiEnvironmentView = Utils.findRequiredView(source, R.id.settings_zapi_environment, "field 'zapiEnvironmentView'");
    target.wifiBitrateSettingsSpinnerView = Utils.findRequiredViewAsType(source, R.id.settings_wifi_bitrate_settingsspinner, "field 'wifiBitrateSettingsSpinnerView'", SettingsSpinnerView.class);
    view = Utils.findRequiredView(source, R.id.settings_zrs_environment_spinner, "field 'zrsEnvironmentSpinner' and method 'onZrsEnvironmentSelected'");
    target.zrsEnvironmentSpinner = Utils.castView(view, R.id.settings_zrs_environment_spinner, "field 'zrsEnvironmentSpinner'", Spinner.class);
    zrsEnvironmentSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Same position-only callback as the ZAPI spinner. The fragment receives p2 and never the
        // item view or id.
        target.onZrsEnvironmentSelected(p2);
      }

      // Ignored, as for the ZAPI spinner.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.zrsEnvironmentView = Utils.findRequiredView(source, R.id.settings_zrs_environment, "field 'zrsEnvironmentView'");
    // The version number view also gets a debounced click, which goes to onVersionNumberClicked.
    view = Utils.findRequiredView(source, R.id.settings_version_number, "field 'versionNumberTextView' and method 'onVersionNumberClicked'");
    target.versionNumberTextView = Utils.castView(view, R.id.settings_version_number, "field 'versionNumberTextView'", TextView.class);
    versionNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersionNumberClicked();
      }
    });
    // Last required lookup. If any earlier one threw, construction stops there, and no binding
    // exists to unbind.
    target.videoInfoSwitchView = Utils.findRequiredViewAsType(source, R.id.settings_video_info, "field 'videoInfoSwitchView'", SettingsSwitchView.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fragment's fields are cleared, so the guard holds even if a later step
    // throws.
    this.target = null;

    // Each view field is nulled, so the fragment no longer references this layout once unbinding
    // finishes.
    target.activateRecallButton = null;
    target.adjustSettingsSwitchView = null;
    target.appboySettingsSwitchView = null;
    target.chromecastLayout = null;
    target.chromecastReceiverAppIdEditText = null;
    target.consentsLayout = null;
    target.crashlyticsSwitch = null;
    target.debugSettingsView = null;
    target.dividerAppboyView = null;
    target.enableRecallLayout = null;
    target.googleAnalyticsSettingsSwitchView = null;
    target.headerAppboyView = null;
    target.imprint = null;
    target.imprintDivider = null;
    target.leakCanarySwitchView = null;
    target.mobileBitrateSettingsSpinnerView = null;
    target.pipDivider = null;
    target.pipSettingsLabel = null;
    target.pipSwitch = null;
    target.privacyPolicyTextView = null;
    target.recallInfoButton = null;
    target.zapiEnvironmentSpinner = null;
    target.zapiEnvironmentView = null;
    target.wifiBitrateSettingsSpinnerView = null;
    target.zrsEnvironmentSpinner = null;
    target.zrsEnvironmentView = null;
    target.versionNumberTextView = null;
    target.videoInfoSwitchView = null;

    // Listeners are removed through the saved raw views, because the fragment's fields for them
    // are already null.
    imprintView.setOnClickListener(null);
    imprintView = null;
    ((AdapterView<?>) zapiEnvironmentSpinnerView).setOnItemSelectedListener(null);
    zapiEnvironmentSpinnerView = null;
    ((AdapterView<?>) zrsEnvironmentSpinnerView).setOnItemSelectedListener(null);
    zrsEnvironmentSpinnerView = null;
    // The version number listener is removed last among the four, after the spinners.
    versionNumberView.setOnClickListener(null);
    versionNumberView = null;

    // The superclass is unbound last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
