/*
 * Builds a DetailPresenter from nineteen collaborators handed over in one call. It keeps no state
 * and looks nothing up itself, so the caller must supply every dependency already resolved.
 */
package com.lanvonex.mobile.components.detail;

import android.content.Context;

import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.epg.EpgCache;
import com.lanvonex.core.model.watchintent.WatchIntentParamsFactory;
import com.lanvonex.core.model.watchintent.WatchIntentParamsValidator;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.PreviewTransitionNameProvider;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.mobile.components.recording.ProgramRecordingPresenter;
import com.lanvonex.mobile.image.DraweeControllerFactory;

import app.channel.FavoritesLoader;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelData;
import app.prefs.SessionStore;
import app.util2.DialogHelper;
import app.util2.NetworkMonitor;
import app.util2.StringResolver;


public final class DetailsPresenter_Factory {
  /**
   * Arguments reach the DetailPresenter constructor in the same positional order they arrive here.
   * Each parameter name repeats its type name, so inside this method the name shadows the type.
   * Because all nineteen types differ, a mismatch in order fails to compile. That protection holds
   * only while no two parameters share a type.
   */
  public static DetailPresenter newInstance(ProgramRecordingPresenter ProgramRecordingPresenter, SessionStore SessionStore, Context Context, RecallPolicy RecallPolicy, StringResolver StringResolver, AnalyticsTracker AnalyticsTracker, DialogHelper DialogHelper, PreviewTransitionNameProvider PreviewTransitionNameProvider, FavoritesLoader FavoritesLoader, ChannelData.Factory ChannelDataFactory, WatchIntentParamsValidator WatchIntentParamsValidator, DraweeControllerFactory DraweeControllerFactory, EpgCache EpgCache, WatchIntentParamsFactory WatchIntentParamsFactory, ProgramTimeFormatter ProgramTimeFormatter, ThumbnailUrlBuilder ThumbnailUrlBuilder, ChannelLogoUrlBuilder ChannelLogoUrlBuilder, NetworkMonitor NetworkMonitor, ChannelAvailabilityChecker ChannelAvailabilityChecker) {
    return new DetailPresenter(ProgramRecordingPresenter, SessionStore, Context, RecallPolicy, StringResolver, AnalyticsTracker, DialogHelper, PreviewTransitionNameProvider, FavoritesLoader, ChannelDataFactory, WatchIntentParamsValidator, DraweeControllerFactory, EpgCache, WatchIntentParamsFactory, ProgramTimeFormatter, ThumbnailUrlBuilder, ChannelLogoUrlBuilder, NetworkMonitor, ChannelAvailabilityChecker);
  }
}
