/*
 * Drives the shop web view. When a view is attached it loads the session's shop URL with query
 * parameters that carry deep-link callback URLs, SSO provider ids, the selected SKU and a pzuid.
 * As the page navigates, shouldOverrideUrl classifies each URL through DeepLinkHandler and sends
 * it to login, signup, SSO, purchase, external, tracking or close handling. SSO and signup links
 * set pendingSsoSuccessUrl and selectedSku, and each later URL built by appendQueryParameters
 * reads them. After an SSO login, appendAccountParameters resumes at the pending success URL, and
 * successful session fetches reschedule the channel, EPG and catalog update jobs.
 */
package com.lanvonex.mobile.injection

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.billing.iap.PlayIap
import app.base.DefaultAppConfig
import app.catalog.ProductLookup
import app.deeplink.DeepLinkHandler
import app.mvp.BaseScreen
import app.prefs.SessionStore
import app.util2.StringResolver
import app.util2.TrackingCookieManager
import app.util2.UriBuilderFactory
import app.util2.UriBuilderFactory.UriBuilder
import com.mnet.player.R
import com.lanvonex.core.component.channel.ChannelsUpdateScheduler
import com.lanvonex.core.component.shop.data.CatalogUpdateScheduler
import com.lanvonex.core.epg.EpgUpdateScheduler
import com.lanvonex.core.model.AccountInfo
import com.lanvonex.core.model.SsoProvider
import com.lanvonex.core.service.response.SessionResponse
import com.lanvonex.core.service.retrofit.SuccessCallback
import com.lanvonex.core.service.retrofit.ZapiCallback
import com.lanvonex.core.service.retrofit.ZapiClient
import com.lanvonex.core.service.retrofit.ZapiException
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.Logger
import com.lanvonex.mobile.purchase.executor.PurchaseExecutionListener
import com.lanvonex.mobile.purchase.executor.PurchaseExecutor

class OnboardingWebviewPresenter(
        private val stringProvider: StringResolver,
        private val googlePurchaseInteractor: PlayIap,
        private val variant: DefaultAppConfig,
        private val sessionPrefs: SessionStore,
        private val uriProvider: UriBuilderFactory,
        private val deepLinkResolver: DeepLinkHandler,
        private val cookieStoreProvider: TrackingCookieManager,
        private val zapiClient: ZapiClient,
        private val trackingHelper: AnalyticsTracker,
        private val channelsJobScheduler: ChannelsUpdateScheduler,
        private val epgJobScheduler: EpgUpdateScheduler,
        private val catalogJobScheduler: CatalogUpdateScheduler,
        private val inAppBillingUtilProductInfoRepository: ProductLookup,
        private val purchaseExecutor: PurchaseExecutor
) :
        BaseScreen<ShopContract>(), ShopMarker {
    private val ssoUrlParam: String = "ssoUrl"
    private val loginUrlParam: String = "loginUrl"
    private val successUrlParam: String = "successUrl"
    private val purchaseUrlParam: String = "purchaseUrl"
    private val showLoginUrlParam: String = "showLoginUrl"
    private val ssoProvidersParam: String = "ssoProviders"
    private val ssoSuccessUrlParam: String = "ssoSuccessUrl"
    private val tempSsoPasswordParam = "tempSsoPassword"

    /**
     * Set only from the "selectedSku" parameter of an SSO link. It is never cleared here, so once
     * set it is appended to every URL this presenter loads afterwards.
     */
    private var selectedSku: String? = null
    /**
     * Set by signup and SSO links, and set to null when the link lacks the parameter. Cleared by
     * clearPendingSsoSuccessUrl and showError. While it is non-empty, pzuid is taken from the
     * cookie manager instead of from the view's cookies.
     */
    private var pendingSsoSuccessUrl: String? = null


    /**
     * Only a successful fetch reschedules the update jobs; errors are ignored.
     */
    private fun requestSession() {
        zapiClient.fetchSession(object :
                ZapiCallback<SessionResponse> {
            override fun onSuccess(response: SessionResponse) {
                refreshJobs()
            }

            override fun onError(error: ZapiException?) {

            }
        })
    }

    /**
     * Loads the shop URL with all standard parameters appended. If no view is attached, nothing is
     * loaded.
     */
    private fun openShop() {
        val builder = uriProvider.newBuilderFor(sessionPrefs.session?.shopUrl)
        openBuilder(builder)
    }


    /**
     * Providers with ids "a" and "b" build "a,b,", and removing the last comma gives "a,b". With
     * no providers the result is empty, so appendParameter omits ssoProviders.
     */
    private fun joinSsoProviderIds(): String {
        val joinString = StringBuilder()
        for (provider in variant.ssoProviders) {
            joinString.append(provider.id).append(',')
        }
        val commaIndex = joinString.lastIndexOf(",")
        if (commaIndex >= 0) {
            joinString.deleteCharAt(commaIndex)
        }
        return joinString.toString()
    }

    private fun refreshJobs() {
        channelsJobScheduler.schedule()
        epgJobScheduler.scheduleNearTerm()
        catalogJobScheduler.scheduleCatalogUpdate()
    }

    /**
     * Returns true whenever a view is attached, either stepping back in web history or finishing.
     * It returns false only when there is no view.
     */
    override fun onBackPressed(): Boolean {
        getView()?.let {
            if (it.canGoBack()) {
                it.goBack()
            } else {
                it.finish()
            }
            return true
        }
        return false
    }

    override fun clearPendingSsoSuccessUrl() {
        pendingSsoSuccessUrl = null
    }

    /**
     * Dropping the pending SSO success URL makes the reloaded shop URL take pzuid from the view's
     * cookies.
     */
    override fun showError(message: CharSequence) {
        getView()?.showMessage(message)
        pendingSsoSuccessUrl = null
        openShop()
    }

    override fun openUrl(url: String) {
        val builder = uriProvider.newBuilderFor(url)
        openBuilder(builder)
    }

    /**
     * The result tells the web view whether this presenter took over the URL, and the first
     * matching link kind wins. Login links return false, so the page still loads after the login
     * handling. Without a view, every URL returns false.
     */
    override fun shouldOverrideUrl(url: String): Boolean {
        getView()?.let {
            val uriBuilder = uriProvider.newBuilderFor(url)
            val uri = uriBuilder.build()
            return when {
                deepLinkResolver.isHighlightsLink(url) -> {
                    it.closeShop()
                    true
                }
                deepLinkResolver.isLoginLink(url) -> {
                    handleLogin(uri)
                    false
                }
                deepLinkResolver.isPurchaseLink(url) -> startGooglePurchase(uri, it)
                deepLinkResolver.isExternalLink(url) -> {
                    val externalUrl = uri.getQueryParameter("url")
                    it.openIntent(Intent.ACTION_VIEW, externalUrl)
                    true
                }
                deepLinkResolver.isShowLoginLink(url) -> handleSignup(uri)
                deepLinkResolver.isSsoLink(url) -> handleSsoProvider(uri, it)
                deepLinkResolver.isTrackingLink(url) -> trackAdjustEvent(uri)
                else -> false
            }
        }
        return false
    }

    /**
     * Always claims the URL, even when adjustEventID is absent and nothing is tracked.
     */
    private fun trackAdjustEvent(uri: Uri): Boolean {
        val eventIdParam = uri.getQueryParameter("adjustEventID")
        if (eventIdParam != null) {
            trackingHelper.trackCustomAdjustEvent(eventIdParam)
        }
        return true
    }

    /**
     * Stores the link's pzuid in the cookie manager, and a missing parameter stores null. It then
     * records a signup or a login, refreshes the session and reschedules the jobs on success.
     */
    private fun handleLogin(uri: Uri) {
        val nameParam = "pzuid"
        val pzuid = uri.getQueryParameter(nameParam)
        cookieStoreProvider.pzuid = pzuid
        if (isNewUser(uri)) {
            trackingHelper.trackSignup(null, true)
        } else {
            trackingHelper.trackLogin(null, true)
        }
        zapiClient.refreshSessionWith(object : SuccessCallback<SessionResponse> {
            override fun onSuccess(response: SessionResponse) {
                refreshJobs()
            }
        })
    }

    private fun handleSignup(uri: Uri): Boolean {
        pendingSsoSuccessUrl = uri.getQueryParameter(ssoSuccessUrlParam)
        val signupUrl = uri.getQueryParameter("signupUrl")

        if (signupUrl != null) {
            getView()?.openSignupUrl(signupUrl)
        }

        return true
    }

    /**
     * Only the exact string "true" counts as a new user; a missing parameter or any other value
     * means a returning user.
     */
    private fun isNewUser(uri: Uri): Boolean {
        return "true" == uri.getQueryParameter("isNewUser")
    }

    /**
     * The success URL and SKU are recorded even when the provider id is unknown. For ids other
     * than FACEBOOK, GOOGLE and AMAZON it returns false, so the web view loads the link itself.
     */
    private fun handleSsoProvider(uri: Uri, view: ShopContract): Boolean {
        pendingSsoSuccessUrl = uri.getQueryParameter(ssoSuccessUrlParam)
        selectedSku = uri.getQueryParameter("selectedSku")


        val ssoProvider = uri.getQueryParameter("ssoProvider")

        when {
            ssoProvider == SsoProvider.FACEBOOK.id -> view.handleSsoProvider(SsoProvider.FACEBOOK)
            ssoProvider == SsoProvider.GOOGLE.id -> view.handleSsoProvider(SsoProvider.GOOGLE)
            ssoProvider == SsoProvider.AMAZON.id -> view.handleSsoProvider(SsoProvider.AMAZON)
            else -> return false
        }

        return true

    }


    override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        // Creation fails with an exception when either the deep-link host string or the scheme
        // string is blank.
        if (stringProvider.isBlank(stringProvider.getString(R.string.DEEP_LINK_HOST)) || stringProvider.isBlank(stringProvider.getString(R.string.DEEP_LINK_SCHEME))) throw IllegalStateException("You are using the onboarding webview presenter but the variant deep link host and scheme configurations are missing")
    }

    /**
     * Attaching a view immediately loads the shop URL.
     */
    override fun setView(view: ShopContract) {
        super.setView(view)

        openShop()
    }


    /**
     * Any exception from the billing result handling is shown as a system error and logged, not
     * rethrown.
     */
    override fun handlePurchaseResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            googlePurchaseInteractor.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            getView()?.showSystemError()
            Logger.error("ZrsPresenter", e.message)
        }
    }

    private fun startGooglePurchase(uri: Uri, view: ShopContract): Boolean {
        // The !! throws when the view has no host activity. An already-purchased result refreshes
        // the session before loading the return URL, while an error only loads it.
        purchaseExecutor.executePurchase(uri, view.getHostActivity()!!, object : PurchaseExecutionListener {
            override fun onPurchaseStarted() {
                // Navigating back happens only for a ShopView; other view types stay where they
                // are.
                if (view is ShopView)
                    view.navigateBack()

            }

            override fun onSuccess(sku: String) {
                val productInfo = inAppBillingUtilProductInfoRepository.findProductBySku(sku)
                trackingHelper.trackPurchase(productInfo)
            }

            override fun onAlreadyPurchased(returnUrl: String) {
                requestSession()
                openUrl(returnUrl)
            }

            override fun onError(returnUrl: String) {
                openUrl(returnUrl)
            }
        })

        return true
    }


    /**
     * Mutates the given builder before loading it. With no view, the builder is left unchanged and
     * nothing loads.
     */
    private fun openBuilder(builder: UriBuilder) {
        getView()?.let {
            appendQueryParameters(builder)
            val url = builder.toString()
            it.loadUrl(url)
        }
    }

    /**
     * The last step of an SSO login: continue at the pending success URL, then record the signup
     * with its provider.
     */
    override fun onSsoLoginSuccess(ssoProvider: SsoProvider, accountInfo: AccountInfo) {
        appendAccountParameters(accountInfo)
        trackingHelper.trackSignup(ssoProvider, true)
    }


    /**
     * Every value passes through appendParameter, so null or empty values are omitted entirely
     * rather than sent as empty parameters.
     */
    private fun appendQueryParameters(builder: UriBuilder): UriBuilder {
        appendParameter(builder, showLoginUrlParam, deepLinkResolver.buildUriString("showLogin"))
        appendParameter(builder, ssoProvidersParam, joinSsoProviderIds())
        appendParameter(builder, ssoUrlParam, deepLinkResolver.buildUriString("sso"))
        appendParameter(builder, loginUrlParam, deepLinkResolver.buildUriString("login"))
        appendParameter(builder, successUrlParam, deepLinkResolver.buildUriString("highlightsPage"))
        appendParameter(builder, purchaseUrlParam, deepLinkResolver.buildUriString("purchase"))
        appendParameter(builder, "selectedSku", selectedSku)

        if (pendingSsoSuccessUrl.isNullOrEmpty()) {
            // With no pending SSO flow, pzuid is the view's cookie string, or is omitted when
            // there is no view or no cookies.
            appendParameter(builder, "pzuid", getView()?.cookies ?: "")
        } else {
            appendParameter(builder, "pzuid", cookieStoreProvider.pzuid)
        }
        return builder
    }


    private fun appendParameter(builder: UriBuilder, key: String?, value: String?) {
        if (key != null && key.isNotEmpty() && value != null && value.isNotEmpty()) {
            builder.appendQueryParameter(key, value)
        }
    }


    private fun appendAccountParameters(info: AccountInfo) {
        val successUri = Uri.parse(pendingSsoSuccessUrl ?: "")
        val shopUri = Uri.parse(sessionPrefs.session?.shopUrl ?: "")
        if (successUri.host.isNullOrEmpty() || successUri.host != shopUri.host || successUri.scheme != shopUri.scheme) {
            openShop()
            return
        }
        val builder = uriProvider.newBuilderFor(pendingSsoSuccessUrl)
        builder.appendQueryParameter("isNewUser", info.isNewSsoUser.toString())
        builder.appendQueryParameter(tempSsoPasswordParam, info.password)
        openBuilder(builder)
    }
}
