package app.shop

import app.base.DefaultAppConfig
import app.billing.provider.VariantProvider
import app.util2.PlayServicesChecker

class GooglePlayShopInfo(
    private val variant: DefaultAppConfig,
    private val googlePlayServiceProvider: PlayServicesChecker
) : VariantProvider {
    override val variantGroup: String
        get() = variant.shop.shopId

    // A variant without this value (getTermsUrl() is null here) has a blank id, so billing does not count as set
    // up (ClassicBillingManager.isSetupDone); the null must not end the purchase in a crash.
    override val variantId: String
        get() = variant.termsUrl ?: ""

    /**
     * This reports the config's isLoginFromBrowser flag as the default-variant marker.
     */
    override val isDefaultVariant: Boolean
        get() = variant.isLoginFromBrowser

    /**
     * Trial availability follows Play Services presence on the device, not the app config.
     */
    override val isTrialEnabled: Boolean
        get() = googlePlayServiceProvider.isPlayServicesAvailable()
}
