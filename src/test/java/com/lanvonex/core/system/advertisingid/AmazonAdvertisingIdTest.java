package com.lanvonex.core.system.advertisingid;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.provider.Settings;

import app.util2.AmazonDeviceCheck;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.ProgramStart;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;


/**
 * On an Amazon device the app reads the advertising id from the device's secure settings (AmazonAdvertisingIdProvider,
 * picked by AppModule) and sends it with its session hello. AmazonDeviceCheck counts the device as Amazon's when
 * Amazon's ExoPlayer port (its AmazonQuirks class) is in the app; the test puts that class there before the app starts
 * (the Application is made at the test's first look at it), in a sandbox (class loader) of its own so that no other
 * test sees it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = "amazon.device.sandbox")
public class AmazonAdvertisingIdTest {

    private static final String QUIRKS = "com.google.android.exoplayer2.util.AmazonQuirks";

    @Before
    public void amazonDeviceAndServer() throws Exception {
        ClassLoader app = AmazonDeviceCheck.class.getClassLoader();
        try {
            Class.forName(QUIRKS, false, app);
        } catch (ClassNotFoundException notYet) {
            ClassWriter quirks = new ClassWriter(0);
            quirks.visit(Opcodes.V1_8, Opcodes.ACC_PUBLIC, QUIRKS.replace('.', '/'), null, "java/lang/Object", null);
            quirks.visitEnd();
            byte[] bytes = quirks.toByteArray();
            Method define = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class, int.class);
            define.setAccessible(true);
            define.invoke(app, QUIRKS, bytes, 0, bytes.length);
        }
        ProgramStart.startServer();
    }

    @After
    public void stopServer() {
        ProgramStart.stopServer();
    }

    private String advertisingIdSentAtStart(int limitAdTracking) {
        ContentResolver settings = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.Secure.putInt(settings, "limit_ad_tracking", limitAdTracking);
        Settings.Secure.putString(settings, "advertising_id", "3f1c0e2a-amzn-4d6b-9e51-7a0c2b8d4f10");
        ProgramStart.start(null, LoggedInStart.EMAIL + ":secret");
        return ProgramStart.server().advertisingIdOf(LoggedInStart.EMAIL);
    }

    @Test
    public void theAmazonDevicesAdvertisingIdGoesWithTheSessionHello() {
        assertEquals("3f1c0e2a-amzn-4d6b-9e51-7a0c2b8d4f10", advertisingIdSentAtStart(0));
    }

    @Test
    public void limitedAdTrackingSendsAnEmptyIdInstead() {
        assertEquals("", advertisingIdSentAtStart(1));
    }
}
