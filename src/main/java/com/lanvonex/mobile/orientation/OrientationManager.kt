/*
 * Turns orientation changes from RotationSensor into delayed auto-rotate callbacks. It registers
 * itself as the sensor's listener at construction. When the sensor reports portrait it schedules
 * onAutoRotateOn, and when it calls onLandscapeExited it schedules onAutoRotateOff, each one
 * second later on the handler's looper. Nothing is scheduled while the system auto-rotate setting
 * is off. Callers call start to begin receiving samples and pause to stop them and drop any
 * pending callbacks.
 */
package com.lanvonex.mobile.orientation

import android.content.Context
import android.os.Handler

class OrientationManager(context: Context) : OrientationController, RotationSensor.Listener {

    private val rotationSensor = RotationSensor(context)
    private var listener: OrientationController.Callback? = null
    /**
     * Handler() binds to the looper of the constructing thread, so delayed callbacks run there;
     * the constructing thread must have a looper, such as the main thread.
     */
    private val handler = Handler()

    init {
        rotationSensor.setListener(this)
    }

    override fun setListener(listener: OrientationController.Callback?) {
        this.listener = listener
    }

    override fun onPortraitEntered() {
        // The setting is read on each transition, so a change made by the user applies from the
        // next orientation change.
        val autoRotateOff = rotationSensor.isAutoRotateOff

        if (autoRotateOff) {
            return
        }

        // Posted callbacks are removed by pause, so none fires after pausing.
        handler.postDelayed({ listener?.onAutoRotateOn() }, ORIENTATION_DELAY_MILLISECONDS)
    }

    override fun onPortraitExited() {
        // do nothing
    }

    override fun onLandscapeExited() {
        if (rotationSensor.isAutoRotateOff) {
            return
        }

        // The listener is looked up when the callback fires, so calling setListener(null) before
        // the delay ends suppresses the call.
        handler.postDelayed({ listener?.onAutoRotateOff() }, ORIENTATION_DELAY_MILLISECONDS)
    }

    override fun onLandscapeEntered() {
        // do nothing
    }

    override fun pause() {
        rotationSensor.stopListening()
        // A null token clears every callback and message pending on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    override fun start() {
        rotationSensor.startListening()
    }

    companion object {
        const val ORIENTATION_DELAY_MILLISECONDS: Long = 1000
    }
}
