/*
 * Checks when OrientationManager reports auto-rotate on or off from accelerometer readings. Each
 * test gets a fresh Robolectric SensorManager with a shadow accelerometer and a manager started
 * with a callback that records "on" or "off". tilt sends one reading with the given x and y and a
 * fixed z. oneSecond advances the main looper so delayed work can run. An upright reading reports
 * "on" only after a second and is not repeated; a landscape reading then reports "off". With the
 * system auto-rotate setting off, or after pause, nothing is reported.
 */
package com.lanvonex.mobile.orientation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrientationManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final List<String> calls = new ArrayList<>();
    private final OrientationManager manager;

    public OrientationManagerTest() {
        // The sensor is registered with the shadow SensorManager before the manager is created and
        // started, so an accelerometer exists when the manager starts.
        shadowOf(sensors).addSensor(accelerometer);
        manager = new OrientationManager(context);
        manager.setListener(new OrientationController.Callback() {
            public void onAutoRotateOff() { calls.add("off"); }
            public void onAutoRotateOn() { calls.add("on"); }
        });
        manager.start();
    }

    private void tilt(float x, float y) {
        // Delivers the reading to every listener registered for the sensor. The z value stays at
        // 0.5 in every reading.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{x, y, 0.5f}).build());
    }

    private static void oneSecond() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void uprightDeviceTurnsAutoRotateOnAndLandscapeTurnsItOffEachASecondLater() {
        // With gravity almost entirely on y (9.8 against 0.1), the device is upright.
        tilt(0.1f, 9.8f);
        // Nothing is reported until the looper has advanced.
        assertEquals(Collections.emptyList(), calls);
        oneSecond();
        assertEquals(Collections.singletonList("on"), calls);
        tilt(0.2f, 9.7f); // still upright: no second callback
        // With gravity now on x (9.8 against 0.1), the device lies in landscape.
        tilt(9.8f, 0.1f);
        oneSecond();
        assertEquals(Arrays.asList("on", "off"), calls);
    }

    @Test
    public void nothingIsReportedWhileSystemAutoRotateIsOffOrAfterPause() {
        // The system auto-rotate setting is 0, so both readings below must stay silent.
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        tilt(0.1f, 9.8f);
        tilt(9.8f, 0.1f);
        // The setting goes back to 1 so that only pause can explain the silence that follows.
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        manager.pause();
        tilt(0.1f, 9.8f);
        // A full second passes, so any delayed report would have arrived by now.
        oneSecond();
        assertEquals(Collections.emptyList(), calls);
    }
}
