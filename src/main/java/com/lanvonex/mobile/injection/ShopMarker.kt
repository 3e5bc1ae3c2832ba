/*
 * Lists the events a shop web view presenter handles: back presses, URL interception and opening,
 * errors, purchase results, SSO login success, and clearing a pending SSO success URL.
 */
package com.lanvonex.mobile.injection

import android.content.Intent
import com.lanvonex.core.model.AccountInfo
import com.lanvonex.core.model.SsoProvider

/**
 * What the shop web views (ShopFragment, OnboardingWebviewFragment) call on their presenter.
 */
interface ShopMarker {
    fun onBackPressed(): Boolean
    fun clearPendingSsoSuccessUrl()
    fun showError(message: CharSequence)
    fun openUrl(url: String)
    fun shouldOverrideUrl(url: String): Boolean
    fun handlePurchaseResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onSsoLoginSuccess(ssoProvider: SsoProvider, accountInfo: AccountInfo)
}
