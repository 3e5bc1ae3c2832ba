/*
 * Classifies accelerometer samples into four device orientations and reports each change once to a
 * single Listener. startListening registers for samples at normal delay and forgets the last
 * orientation. onSensorChanged classifies each new sample by which of the first two axes is within
 * 0.3 of zero and by the sign of the other axis. A callback fires only when the resulting class
 * differs from lastOrientation, and samples level on neither axis change nothing. isAutoRotateOff
 * exposes the system auto-rotate setting to callers.
 */
package com.lanvonex.mobile.orientation

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

internal class RotationSensor(private val context: Context) : SensorEventListener {

    interface Listener {
        fun onPortraitEntered()
        fun onPortraitExited()
        fun onLandscapeEntered()
        fun onLandscapeExited()
    }

    private val sensorManager: SensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /**
     * Starts at -1000 on every axis so that the first real sample differs and gets classified; it
     * is updated only when a sample differs in its first two values.
     */
    private var lastReading = AccelerometerReading.createUnknown()
    /**
     * Null when the device has no accelerometer; startListening and stopListening then do nothing,
     * and no callback ever fires.
     */
    private val accelerometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    private var listener: Listener? = null
    /**
     * Holds one of the ORIENTATION_ constants, and a callback fires only when a sample's class
     * differs from it.
     */
    private var lastOrientation = ORIENTATION_UNKNOWN

    /**
     * Reads ACCELEROMETER_ROTATION on every access; a missing setting defaults to 1, which counts
     * as auto-rotate on.
     */
    val isAutoRotateOff: Boolean
        get() = android.provider.Settings.System.getInt(
            context.contentResolver,
            android.provider.Settings.System.ACCELEROMETER_ROTATION, 1
        ) == 0

    fun stopListening() {
        if (accelerometer != null) {
            sensorManager.unregisterListener(this)
        }
    }

    fun startListening() {
        if (accelerometer != null) {
            // The reset lets the first classified sample after a restart fire its callback even
            // when the orientation is unchanged. lastReading is not reset, so a first sample equal
            // to the last one seen is skipped.
            lastOrientation = ORIENTATION_UNKNOWN
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onSensorChanged(event: SensorEvent) = with(lastReading) {
        // Only the first two axes are compared, so a change along the third axis alone is ignored.
        if (this.isDifferentFrom(event.values.toTypedArray())) {
            // The constructor throws unless the array holds exactly three values, which
            // accelerometer events provide.
            AccelerometerReading(event.values.toTypedArray()).also {
                // Portrait needs the first axis near zero and the second not. Example: (0.1, 9.8,
                // 0) is portrait and calls onPortraitEntered, while (0.1, -9.8, 0) is upside-down
                // and calls onPortraitExited.
                if (it.isXLevel && !it.isYLevel) {
                    if (it.isPortraitUpsideDown()) {
                        if (lastOrientation != ORIENTATION_PORTRAIT_UPSIDE_DOWN) {
                            lastOrientation = ORIENTATION_PORTRAIT_UPSIDE_DOWN
                            listener?.onPortraitExited()
                        }
                    } else {
                        if (lastOrientation != ORIENTATION_PORTRAIT) {
                            lastOrientation = ORIENTATION_PORTRAIT
                            listener?.onPortraitEntered()
                        }
                    }
                }

                // A sample can be level on both axes. Then only this branch runs, so its orientation
                // is the one kept.
                if (it.isYLevel) {
                    // Example: (-9.8, 0.2, 0) is landscape left and calls onLandscapeEntered,
                    // while (9.8, 0.2, 0) calls onLandscapeExited. Exactly zero on the first axis
                    // takes the non-left branch.
                    if (it.isLandscapeLeft()) {
                        if (lastOrientation != ORIENTATION_LANDSCAPE_LEFT) {
                            lastOrientation = ORIENTATION_LANDSCAPE_LEFT
                            listener?.onLandscapeEntered()
                        }
                    } else {
                        if (lastOrientation != ORIENTATION_LANDSCAPE) {
                            lastOrientation = ORIENTATION_LANDSCAPE
                            listener?.onLandscapeExited()
                        }
                    }
                }
                // Stored even when the sample matched no orientation, so an identical next sample
                // is skipped.
                lastReading = it

            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // Do nothing.
    }

    /**
     * Only one listener is kept, and a later call replaces it.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    companion object {
        const val ORIENTATION_UNKNOWN = -1
        const val ORIENTATION_PORTRAIT = 0
        const val ORIENTATION_LANDSCAPE = 1
        const val ORIENTATION_PORTRAIT_UPSIDE_DOWN = 2
        const val ORIENTATION_LANDSCAPE_LEFT = 3
    }
}
