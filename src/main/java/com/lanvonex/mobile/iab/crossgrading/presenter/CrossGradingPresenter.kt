/*
 * Lifecycle contract: start begins the work and destroy releases it.
 */
package com.lanvonex.mobile.iab.crossgrading.presenter

interface CrossGradingPresenter {
    fun start()
    fun destroy()
}
