package app.base;

import com.lanvonex.core.model.Shop;

import app.stream.Label;
import app.stream.Playable;
import app.stream.TrackingSource;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Static app configuration; subclasses override the defaults.
 */

public abstract class AppConfig {

    private AppSettings settings;

    public AppConfig(AppSettings settings) {
        this.settings = settings;
    }

    /**
     * Inactive when no usage-limit config is given or it is not available.
     */
    public final boolean isUsageLimitActive() {
        Playable playable = getUsageLimitConfig();

        return playable != null && playable.isAvailable();
    }

    /**
     * Calls getNotice() twice, so overrides should return the same value each time.
     */
    public final boolean hasNotice() {
        return getNotice() != null && !getNotice().isEmpty();
    }

    public List<String> getSupportedFeatures() {
        return Collections.emptyList();
    }

    /**
     * Receiver app id stored in the settings, falling back to the product code.
     */
    public final String getChromecastAppId() {
        return settings.getChromecastReceiverAppId(getProductCode());
    }

    /**
     * Null only when no receiver id is stored and getProductCode() returns null.
     */
    public final boolean hasChromecastAppId() {
        return getChromecastAppId() != null;
    }

    public boolean isTvEnabled() {
        return true;
    }

    public final boolean hasBannerConfig() {
        return getPromoConfig() != null;
    }

    public final boolean hasSubscriptionConfig() {
        return getSubscriptionConfig() != null;
    }

    public boolean isAnalyticsAllowed() {
        return true;
    }

    public boolean isPreviewMode() {
        return false;
    }

    public abstract String getProductCode();

    /**
     * Null rather than an empty map, so callers must check for null.
     */
    public Map<String, String> getCustomHeaders() {
        return null;
    }

    public Label getPromoConfig() {
        return null;
    }

    public String getPackageName() {
        return "com.mnet.player";
    }

    public Shop getShop() {
        return null;
    }

    public String getVersionName() {
      return "2.2027.0";
    }

    public String getSupportEmail() {
      return "info@provider.example";
    }

    public TrackingSource getSubscriptionConfig() {
        return null;
    }

    public String getTermsUrl() {
        return null;
    }

    public String getHelpUrl() {
        return "http://www.provider.example/hilfe-service/";
    }

    public TrackingConfig getUsageLimitConfig() {
        return null;
    }

    public String getNotice() {
        return null;
    }

    public String getMarketUrlPrefix() {
        return "market://details?id=";
    }

    public boolean isUpdateCheckEnabled() {
        return true;
    }

    public boolean isTestMode() {
        return false;
    }

    public boolean isLegacyPlayer() {
        return false;
    }

    public boolean isPipSupported() {
        return false;
    }

    public boolean isSsoEnabled() {
        return true;
    }

    public boolean isOfflineSupported() {
        return false;
    }

    /**
     * Whether this build reports crashes to Crashlytics; AppModule.provideTrackingClient also
     * needs AppSettings.isCrashlyticsEnabled(). False here, so the no-op logger is used.
     */
    public boolean isCrashlyticsSupported() {
        return false;
    }

    /**
     * Inserted into the Zapi host name (ZapiUrlProvider); empty gives the production host.
     */
    public String getAppID() {
        return "";
    }

    public boolean isAdjustEnabled() {
        return false;
    }

    /**
     * Null: no Adjust app token is configured in this build.
     */
    public String getAdjustToken() {
        return null;
    }

    public boolean isAdjustTokenOptional() {
        return false;
    }

    public boolean isGoogleAnalyticsEnabled() {
        return false;
    }

    /**
     * Only read when isGoogleAnalyticsEnabled() is true.
     */
    public TrackingConfig getGoogleAnalyticsConfig() {
        return null;
    }

    public boolean isAppboyEnabled() {
        return false;
    }

    public boolean isIvwTrackingEnabled() {
        return false;
    }

    /**
     * Country code to country specific value (CountryMapper); null when none is configured.
     */
    public Map<String, String> getCountryMapping() {
        return null;
    }

    public boolean isWebviewOnboardingEnabled() {
        return false;
    }

    /**
     * Final and always false, so subclasses cannot enable ads.
     */
    public final boolean isAdsEnabled() {
        return false;
    }
}
