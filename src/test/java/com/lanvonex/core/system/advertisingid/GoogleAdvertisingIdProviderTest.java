package com.lanvonex.core.system.advertisingid;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoogleAdvertisingIdProviderTest {

    @Test
    public void withoutPlayServicesTheIdRequestFailsWithNotFound() throws InterruptedException {
        new GoogleAdvertisingIdProvider(RuntimeEnvironment.getApplication()).getAdvertisingId()
                .test().await().assertError(AdvertisingIdNotFoundError.class);
        new ErrorAdvertisingIdProvider().getAdvertisingId().test().assertError(AdvertisingIdNotFoundError.class);
    }
}
