/*
 * Result for a touch past the slop that matched no swipe direction.
 */
package com.lanvonex.mobile.views

object Unclassified : TouchGesture()
