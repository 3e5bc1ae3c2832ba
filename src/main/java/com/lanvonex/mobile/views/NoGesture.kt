/*
 * Result for a touch that stayed within the tap slop on both axes.
 */
package com.lanvonex.mobile.views

object NoGesture : TouchGesture()
