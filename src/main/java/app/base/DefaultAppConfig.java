package app.base;

import com.lanvonex.core.model.SsoProvider;

import java.util.List;

/**
 * Concrete config used by BaseApplication.
 */
public class DefaultAppConfig extends AppConfig {

  public DefaultAppConfig(AppSettings settings) {
    super(settings);
  }

  @Override
  public String getProductCode() {
    // Also serves as the Chromecast receiver id fallback in AppConfig.getChromecastAppId when none
    // is stored.
    return "YOUR_CAST_RECEIVER_APP_ID";
  }

  public List<SsoProvider> getSsoProviders() {
    return com.google.common.collect.ImmutableList.of();
  }

  public String getBrandCode() {
    return "0127";
  }

  public String getFallbackUrl() {
    return null;
  }

  public String getClientId() {
    return "YOUR_CLIENT_ID";
  }

  public boolean isOptionalSsoEnabled() {
    return false;
  }

  public boolean isTrialOffer() {
    return false;
  }

  /**
   * Default value is {@code false}
   */
  public boolean isLoginFromBrowser() {
    return false;
  }

  /**
   * This flavour offers the set-top box: its receivers are listed and can be linked and cast to.
   */
  @Override
  public boolean isOfflineSupported() {
    return true;
  }
}
