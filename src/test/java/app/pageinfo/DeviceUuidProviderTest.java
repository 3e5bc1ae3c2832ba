/*
 * Checks which UUID a DeviceUuidProvider from PageInfoFactory hands out, given a flavor supplier
 * and a serial supplier. The TV flavor with a serial gets a name-based UUID from the serial's
 * UTF-8 bytes that stays the same across reads. The mobile flavor, or an empty serial, gets a new
 * random one on every read.
 */
package app.pageinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceUuidProviderTest {

    private static DeviceUuidProvider provider(String flavor, String serial) {
        // The lambdas fix the flavor and serial for this provider, and UuidGenerator::new lets the
        // factory create its generator itself.
        return new PageInfoFactory(() -> flavor, () -> serial, UuidGenerator::new).get();
    }

    @Test
    public void amazonTvWithSerialGetsTheSameSerialBasedUuidOnEveryRead() {
        DeviceUuidProvider tv = provider("lanvonexAmazonUiTvApp", "SERIAL42");
        // nameUUIDFromBytes is deterministic, so the same serial always yields the same expected
        // string.
        String expected = UUID.nameUUIDFromBytes("SERIAL42".getBytes(StandardCharsets.UTF_8)).toString();
        assertEquals(expected, tv.getUuid());
        assertEquals(expected, tv.getUuid());
    }

    @Test
    public void otherFlavorsAndAMissingSerialGetAFreshRandomUuid() {
        DeviceUuidProvider mobile = provider("lanvonexMobile", "SERIAL42");
        assertNotEquals(mobile.getUuid(), mobile.getUuid());
        DeviceUuidProvider tvWithoutSerial = provider("lanvonexAmazonUiTvApp", "");
        assertNotEquals(tvWithoutSerial.getUuid(), tvWithoutSerial.getUuid());
    }
}
