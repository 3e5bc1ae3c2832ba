/*
 * Holds a billing response code, where only 0 counts as success, and a readable message.
 */
package com.lanvonex.android.iab.classic

class IabResult(val code: Int, s: String?) {
    val message: String

    fun isSuccess(): Boolean {
        return code == 0
    }

    override fun toString() = "IabResult: $message"

    init {
        // Null or blank text gives just the code's description; otherwise the description follows
        // the text in parentheses.
        message = if (s == null || s.trim { it <= ' ' }.isEmpty()) {
            IabHelper.getResponseDescription(code)
        } else s + " (response: " + IabHelper.getResponseDescription(code) + ")"
    }
}
