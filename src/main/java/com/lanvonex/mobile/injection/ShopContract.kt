/*
 * Lists what a shop presenter can ask of its screen: the host activity, web view loading and
 * history, cookies, intents, SSO handling, messages and closing.
 */
package com.lanvonex.mobile.injection

import android.app.Activity
import com.lanvonex.core.model.SsoProvider

interface ShopContract {
    fun getHostActivity(): Activity?
    fun showSystemError()
    fun closeShop()
    fun handleSsoProvider(ssoProvider: SsoProvider)
    fun openIntent(action: String, uri: String?)

    fun finish()
    fun showMessage(message: CharSequence)
    fun loadUrl(url: String)
    fun goBack()
    fun openSignupUrl(signupUrl: String)
    val cookies: String?
    fun canGoBack(): Boolean
}
