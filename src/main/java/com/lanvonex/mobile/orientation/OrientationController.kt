/*
 * Contract for an orientation source that can be started and paused and reports auto-rotate on and
 * off to a Callback.
 */
package com.lanvonex.mobile.orientation

interface OrientationController {
    fun setListener(listener: Callback?)
    fun pause()
    fun start()

    interface Callback {
        fun onAutoRotateOff()
        fun onAutoRotateOn()
    }
}
