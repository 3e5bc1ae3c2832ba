/*
 * Builds a new GuidePresenter on each call from sixteen dependencies. The parameter named general
 * becomes the presenter's session store, and dateFormat becomes its locale provider, from which
 * the constructor reads the date format. Building it also sets the link host and scheme on
 * linkRouter, so every created presenter configures the shared link handler again.
 */
package com.lanvonex.mobile.components.guide;

import android.content.res.Resources;

import app.channel.FavoritesLoader;
import app.channel.RecordingQueryLoader;
import app.deeplink.DeepLinkHandler;
import app.prefs.SessionStore;
import app.recording.series.RecordingActionsProvider;
import app.util2.ChannelCursorReader;
import app.util2.ColorFormatter;
import app.util2.DateFormatter;
import app.util2.UriBuilderFactory;

import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.util.DensityConverter;
import com.lanvonex.core.util.RecallPolicy;

/**
 * Dagger factory. create passes its arguments in the presenter constructor's order.
 */
public final class GuidePresenterFactory {
    public static GuidePresenter create(SessionStore general, Resources resources, ZapiClient retrofitService, FavoritesLoader channelLoader, DensityConverter dimensionConverter, RecallPolicy dayRangeProvider, ChannelCursorReader channelGroupMapper, UriBuilderFactory uriParser, RecordingQueryLoader recordingLoader, DeepLinkHandler linkRouter, ColorFormatter colorFormatter, RefreshTimer refreshTimer, RecordingActionsProvider seriesRecordingFilter, DateFormatter dateFormat, LocalRecordingRepository localRecordingRepository, EpgUpdateScheduler powerGuideLoader) {
        // Arguments are passed through unchanged; no dependency is checked for null here.
        return new GuidePresenter(general, resources, retrofitService, channelLoader, dimensionConverter, dayRangeProvider, channelGroupMapper, uriParser, recordingLoader, linkRouter, colorFormatter, refreshTimer, seriesRecordingFilter, dateFormat, localRecordingRepository, powerGuideLoader);
    }
}
