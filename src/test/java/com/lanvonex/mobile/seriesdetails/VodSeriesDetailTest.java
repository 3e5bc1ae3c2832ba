package com.lanvonex.mobile.seriesdetails;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanvonex.core.model.VodSeries;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ProgramStart;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A VOD series opened through the host shows its details, its season tabs and the current season's episodes. */
@RunWith(RobolectricTestRunner.class)
public class VodSeriesDetailTest {

    @BeforeClass
    public static void startServer() throws IOException {
        ProgramStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ProgramStart.stopServer();
    }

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
