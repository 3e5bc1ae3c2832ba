/*
 * Single-method callback that receives a message string, which may be null.
 */
package com.lanvonex.mobile.fragments

public fun interface StringCallback {
    public fun onMessage(message: String?)
}
