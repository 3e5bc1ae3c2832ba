package com.lanvonex.mobile.seriesdetails;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanvonex.core.model.VodSeries;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ServerTest;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A VOD series opened through the host shows its details, its season tabs and the current season's episodes. */
@RunWith(RobolectricTestRunner.class)
public class VodSeriesDetailTest extends ServerTest {

    @Test
    public void openedSeriesShowsItsSeasonsAndEpisodes() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        VodSeries series = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getVodHub()
                .getSeries("vs-1", null).blockingGet();
        activity.onOpenVodSeriesDetails(series, null);
        LoggedInStart.settle();

        View root = activity.getWindow().getDecorView();
        String texts = LoggedInStart.texts(root);
        assertTrue(texts, texts.contains("Demo Series"));
        assertTrue(texts, texts.contains("The Beginning"));
        assertTrue(texts, texts.contains("The Middle"));
        assertTrue(texts, !texts.contains("The Return"));
    }
}
