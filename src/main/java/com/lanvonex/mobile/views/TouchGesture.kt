/*
 * Sealed root of the touch results: Swipe subtypes, NoGesture and Unclassified.
 */
package com.lanvonex.mobile.views

sealed class TouchGesture
