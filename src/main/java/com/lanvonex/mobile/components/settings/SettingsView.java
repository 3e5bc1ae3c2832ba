package com.lanvonex.mobile.components.settings;

import com.lanvonex.core.model.ConsentInfo;

import app.environment.Environment;

/**
 * What SettingsPresenter drives on the settings screen (implemented by SettingsFragment): the
 * hidden debug panel, environment switching with its confirmation dialogs, and the consent
 * switches.
 */
public interface SettingsView {
  void showDebugNotification();

  void showKillAppDialog();

  void setVersionNumberEnabled(boolean enabled);

  void setDebugSettingsVisible(boolean visible);

  void setLeakCanaryVisible(boolean visible);

  void setZapiEnvironmentVisible(boolean visible);

  void setZrsEnvironmentVisible(boolean visible);

  void setCrashlyticsEnabled(boolean enabled);

  void setVideoInfoChecked(boolean checked);

  void setLeakCanaryChecked(boolean checked);

  void setChromecastVisible(boolean show);

  void setChromecastHint(String hint);

  void setChromecastText(String appId);

  void setPipVisible(boolean show);

  void showZapiEnvironmentDialog(Environment newEnvironment);

  void showZrsEnvironmentDialog(Environment newEnvironment);

  void setZapiEnvironmentSelection(Environment e);

  void setZrsEnvironmentSelection(Environment e);

  void addConsent(ConsentInfo consent);
}
