/*
 * Creates HelpPresenter instances from their eleven dependencies.
 */
package com.lanvonex.mobile.components.help;

import com.lanvonex.core.util.AnalyticsTracker;

import app.base.AppSettings;
import app.base.DefaultAppConfig;
import app.prefs.SessionStore;
import app.util2.CountryMapper;
import app.util2.IntentFactory;
import app.util2.NetworkMonitor;
import app.util2.PackageNameProvider;
import app.util2.StoreUrlChecker;
import app.util2.StringResolver;
import app.util2.UriBuilderFactory;

public final class HelpPresenter_Factory {
  /**
   * Passes the arguments unchanged and in the same order to the package-private HelpPresenter
   * constructor.
   */
  public static HelpPresenter newInstance(DefaultAppConfig appConfig, StringResolver resources,
      AnalyticsTracker util, SessionStore sessionManager, AppSettings zuidProvider,
      PackageNameProvider deviceInfo, NetworkMonitor networkInfo, IntentFactory intentFactory,
      CountryMapper appLinks, UriBuilderFactory uriFactory, StoreUrlChecker storeInfo) {
    return new HelpPresenter(appConfig, resources, util, sessionManager, zuidProvider, deviceInfo,
        networkInfo, intentFactory, appLinks, uriFactory, storeInfo);
  }
}
