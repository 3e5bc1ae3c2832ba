/*
 * Released touch that moved mostly rightward, beyond the swipe threshold.
 */
package com.lanvonex.mobile.views

object SwipeRight : Swipe()
