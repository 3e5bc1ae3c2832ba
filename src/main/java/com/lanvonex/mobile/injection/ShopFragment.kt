/*
 * Shows the shop in a JavaScript-enabled web view inside the drawer and acts as the ShopView for
 * an injected presenter. The component fills the fields, and then onViewCreated configures the web
 * view and hands this fragment to the presenter. From then on the presenter decides through
 * shouldOverrideUrl which URLs the web view loads itself, and it drives the page through loadUrl,
 * goBack and canGoBack. Close and back requests go to the attaching ShopHost, and onDestroyView
 * unbinds the presenter again.
 */
package com.lanvonex.mobile.injection

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.PlaybackLifecycle
import app.di.component.MainComponent
import app.util2.DialogHelper
import app.util2.ToastFactory
import app.util2.TrackingCookieManager
import com.mnet.player.R
import com.lanvonex.core.model.SsoProvider
import com.lanvonex.core.util.Tracking
import com.lanvonex.core.util.getColorCompat
import com.lanvonex.mobile.fragments.BaseDrawerFragment
import com.lanvonex.mobile.models.DrawerItem
import kotlinx.android.synthetic.main.shop_webview_fragment.*

class ShopFragment : BaseDrawerFragment(), ShopView {


    // This and the fields below are filled by inject in onHubContentTypeSelected. Reading any of
    // them before that throws UninitializedPropertyAccessException.
    lateinit var presenter: OnboardingWebviewPresenter

    lateinit var networkHelper: DialogHelper

    lateinit var cookieStoreProvider: TrackingCookieManager

    lateinit var toastProvider: ToastFactory


    // Throws a NullPointerException if called while the fragment has no activity.
    override fun getHostActivity(): Activity {
        return activity!!
    }

    override fun showSystemError() {
        toastProvider.show(R.string.login_activity_system_error)
    }

    // Set in onAttach only when the context implements ShopHost. Otherwise closeShop, navigateBack
    // and finish do nothing.
    private var listener: ShopHost? = null

    override fun getTrackingObject(): Tracking.TrackingObject {
        return Tracking.Screen.shop
    }

    // Back presses reach the web view through the host activity; true when handled here.
    fun onBackPressed(): Boolean {
        return presenter.onBackPressed()
    }

    override fun getPresenter(): PlaybackLifecycle {
        return presenter
    }

    override fun getDrawerItem(): DrawerItem {
        return DrawerItem.SHOP
    }

    override fun getLayoutResId(): Int {
        return R.layout.shop_webview_fragment
    }

    override fun getTitleResId(): Int {
        return R.string.nav_shop
    }

    override fun onHubContentTypeSelected(fragmentComponent: MainComponent) {
        fragmentComponent.inject(this)
    }

    override fun closeShop() {
        listener?.closeShop()
    }

    override fun navigateBack() {
        listener?.navigateBack()
    }

    // Closes the shop the same way closeShop does.
    override fun finish() {
        listener?.closeShop()
    }

    // Read from the cookie manager on every access rather than stored.
    override val cookies: String?
        get() = cookieStoreProvider.getPzuid()

    override fun canGoBack(): Boolean {
        return shop_webview.canGoBack()
    }

    override fun goBack() {
        shop_webview.goBack()
    }

    override fun loadUrl(url: String) {
        shop_webview.loadUrl(url)
    }

    override fun handleSsoProvider(ssoProvider: SsoProvider) {
    }

    override fun openIntent(action: String, uri: String?) {
        startActivity(Intent(action, Uri.parse(uri)))
    }

    override fun showMessage(message: CharSequence) {
    }

    override fun openSignupUrl(signupUrl: String) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result, whatever its request code, is passed on to the presenter.
        presenter.handlePurchaseResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ShopHost) {
            listener = context as ShopHost?
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with setView in onViewCreated, so the presenter is bound only while the view
        // exists.
        presenter.detachView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = shop_webview

        context?.also { context ->
            webView.setBackgroundColor(context.getColorCompat(R.color.s100))
        }
        webView.webViewClient = object : WebViewClient() {
            // Returning true stops the web view from loading the URL, and false lets it load
            // normally.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return presenter.shouldOverrideUrl(url)
            }
        }

        val settings = webView.settings
        // A minimum of 1 removes practically any lower limit on font size.
        settings.setMinimumFontSize(1)
        settings.setMinimumLogicalFontSize(1)
        settings.javaScriptEnabled = true

        // Called last, so the presenter receives a web view whose client and JavaScript are
        // already set.
        presenter.setView(this)
    }
}
