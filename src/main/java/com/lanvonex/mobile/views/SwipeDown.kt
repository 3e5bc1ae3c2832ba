/*
 * Released touch that moved mostly downward, beyond the swipe threshold.
 */
package com.lanvonex.mobile.views

object SwipeDown : Swipe()
