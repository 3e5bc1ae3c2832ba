/*
 * Released touch that moved mostly upward, beyond the swipe threshold.
 */
package com.lanvonex.mobile.views

object SwipeUp : Swipe()
