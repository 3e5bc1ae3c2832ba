/*
 * Implemented by the attaching context so the shop can close or step back.
 */
package com.lanvonex.mobile.injection

interface ShopHost {

    fun closeShop()
    fun navigateBack()
}
