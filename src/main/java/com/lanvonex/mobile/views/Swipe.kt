/*
 * Sealed base of the gestures TouchSwipeListener hands to its callback.
 */
package com.lanvonex.mobile.views

sealed class Swipe : TouchGesture()
