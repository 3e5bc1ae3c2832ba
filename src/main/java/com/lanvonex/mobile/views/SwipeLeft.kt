/*
 * Released touch that moved mostly leftward, beyond the swipe threshold.
 */
package com.lanvonex.mobile.views

object SwipeLeft : Swipe()
