/*
 * Adds back navigation to the shop contract, and ShopFragment implements it.
 */
package com.lanvonex.mobile.injection

interface ShopView : ShopContract {
    fun navigateBack()
}
