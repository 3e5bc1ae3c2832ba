/*
 * Fills a MarqueeItemViewHolder's dependency fields from outside the holder. Each static method
 * takes the holder and one dependency and writes it into one package-visible field with a plain
 * assignment. The methods share no state and need no order among themselves. Nothing is checked,
 * so a null argument is stored as null, and a second call overwrites the first.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.content.res.Resources;

import com.lanvonex.core.util.PreviewTransitionNameProvider;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.mobile.components.recording.ProgramRecordingPresenter;

import app.channel.data.ChannelAvailabilityChecker;
import app.channel.FavoritesLoader;
import app.stream.TeaserTrackingFactory;
import app.util2.DialogHelper;
import app.util2.RecordingSnackbar;
import app.util2.VersionChecker;


public final class MarqueeItemViewHolderMembersInjector {
  public static void injectRecordingHandler(MarqueeItemViewHolder instance,
      ProgramRecordingPresenter recordingHandler) {
    instance.recordingPresenter = recordingHandler;
  }

  /**
   * The RecallPolicy is written to the holder's teaserHelper field, so holder code that reads this
   * policy reads teaserHelper.
   */
  public static void injectProgramStatusHelper(MarqueeItemViewHolder instance,
      RecallPolicy programStatusHelper) {
    instance.teaserHelper = programStatusHelper;
  }

  public static void injectTimeFormatter(MarqueeItemViewHolder instance,
      ProgramTimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }

  public static void injectDeviceInfo(MarqueeItemViewHolder instance,
      VersionChecker versionChecker) {
    instance.versionChecker = versionChecker;
  }

  public static void injectDialogHelper(MarqueeItemViewHolder instance, DialogHelper dialogHelper) {
    instance.dialogs = dialogHelper;
  }

  public static void injectTrackingHelper(MarqueeItemViewHolder instance,
      PreviewTransitionNameProvider transitionNames) {
    instance.transitionNames = transitionNames;
  }

  public static void injectResources(MarqueeItemViewHolder instance, Resources resources) {
    instance.resources = resources;
  }

  /**
   * The FavoritesLoader is written to the channelCache field.
   */
  public static void injectFactory(MarqueeItemViewHolder instance, FavoritesLoader channelCache) {
    instance.channelCache = channelCache;
  }

  public static void injectTeaserTracking(MarqueeItemViewHolder instance,
      TeaserTrackingFactory trackingHelper) {
    instance.trackingHelper = trackingHelper;
  }

  public static void injectImageResolver(MarqueeItemViewHolder instance,
      ThumbnailUrlBuilder imageUrlBuilder) {
    instance.imageUrlBuilder = imageUrlBuilder;
  }

  /**
   * The ChannelAvailabilityChecker is written to the recordingLabels field, so that is the field
   * to trace when following this dependency.
   */
  public static void injectRightsChecker(MarqueeItemViewHolder instance,
      ChannelAvailabilityChecker rightsChecker) {
    instance.recordingLabels = rightsChecker;
  }

  /**
   * The RecordingSnackbar is written to the playlistController field.
   */
  public static void injectRecordingsHelper(MarqueeItemViewHolder instance,
      RecordingSnackbar recordingSnackbar) {
    instance.playlistController = recordingSnackbar;
  }
}
