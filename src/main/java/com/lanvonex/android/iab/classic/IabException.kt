/*
 * Carries an IabResult as an exception whose message is that result's message, with an optional
 * cause.
 */
package com.lanvonex.android.iab.classic

class IabException @JvmOverloads constructor(val result: IabResult, e: Exception? = null) :
    Exception(result.message, e) {
    constructor(code: Int, message: String?) : this(IabResult(code, message))
    constructor(code: Int, message: String?, e: Exception?) : this(IabResult(code, message), e)
}
