/*
 * A Swipe carrying a drag's x and y, sent while the finger moves.
 */
package com.lanvonex.mobile.views

class Move(val x: Float, val y: Float) : Swipe()
