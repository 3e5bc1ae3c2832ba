/*
 * Checks the image URLs ThumbnailUrlBuilder makes from the session's image base URL. The test
 * builds the builder from the graph's channel repository, cache store and resources. It expects
 * null while no session exists, then runs one hello and waits for it. After that, URLs are the
 * base, the token and a file name chosen by the resolution.
 */
package com.lanvonex.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.di.providers.AppComponent;

import com.lanvonex.core.service.retrofit.ZapiClientTest;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ServerTest;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Image URLs built from the image base URL of the session the stand-in server hands out. */
@RunWith(RobolectricTestRunner.class)
public class ThumbnailUrlBuilderTest extends ServerTest {

    @Test
    public void imageUrlsFollowTheSessionBaseAndTheResolution() {
        Context context = RuntimeEnvironment.getApplication();
        com.lanvonex.mobile.ProgramStart.pointAtStandInServer(context);
        AppComponent graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        // Built from the graph's parts, as ThumbnailUrlBuilderFactory builds it for the screens.
        ThumbnailUrlBuilder urls = new ThumbnailUrlBuilder(graph.getChannelRepository(), graph.getCacheStore(),
                graph.getResources());
        // No session is stored yet, so no image base exists and the builder returns null.
        assertNull(urls.buildImageUrl("tok", ImageResolution.ResolutionOriginal));

        AtomicReference<Object> done = new AtomicReference<>();
        // Both callbacks set the same reference; the wait ends on success or error alike.
        graph.getApiProvider().refreshSessionWithErrors(done::set, done::set);
        ZapiClientTest.await(() -> done.get() != null);

        String base = System.getProperty("zapi.base.url") + "/images";
        // The pattern is base/token/name.jpg; ResolutionOriginal gives "original" as the file
        // name.
        assertEquals(base + "/tok/original.jpg", urls.buildImageUrl("tok", ImageResolution.ResolutionOriginal));
        // ResolutionThumbnail gives format_320x240 in the same place.
        assertEquals(base + "/tok/format_320x240.jpg", urls.buildImageUrl("tok", ImageResolution.ResolutionThumbnail));
        // A blank token gives null even with a session present.
        assertNull(urls.buildImageUrl(" ", ImageResolution.ResolutionPoster));
    }
}
