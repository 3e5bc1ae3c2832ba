/*
 * Implements OrientationController with empty methods, so it never reads sensors and never calls
 * its listener.
 */
package com.lanvonex.mobile.orientation

class NoOpOrientationController : OrientationController {
    override fun setListener(listener: OrientationController.Callback?) {}
    override fun pause() {}
    override fun start() {}
}
