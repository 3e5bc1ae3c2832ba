/*
 * Carries a billing response code and debug text under one fixed message.
 */
package com.lanvonex.android.iab.crossgrading

class CrossGradingException(val responseCode: Int, private val debugMessage: String?) :
    Exception("Failed to cross-grade purchase product")
