/*
 * Static setters that each write one collaborator straight into a field of a given
 * TeaserViewHolder. They hold no state of their own and need no call order. Each field is assigned
 * directly, so TeaserViewHolder must keep these fields visible within this package. The field a
 * method fills follows from its parameter type, not its name; injectClock, for instance, stores a
 * RecallPolicy in programStatusHelper.
 */
package com.lanvonex.mobile.adapter.viewholder;

import androidx.fragment.app.FragmentManager;

import app.channel.data.ChannelAvailabilityChecker;
import app.stream.TeaserTrackingFactory;
import app.util2.DialogHelper;
import app.util2.RecordingSnackbar;
import app.util2.StringResolver;
import app.util2.ToastFactory;
import app.util2.VersionChecker;

import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.util.PreviewTransitionNameProvider;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.recording.ProgramRecordingPresenter;


/**
 * Final, with only static methods. Every method stores its argument as given, null included, and
 * overwrites whatever the holder held before.
 */
public final class TeaserViewHolderInjector {
    public static void injectRecordingHandler(TeaserViewHolder teaserViewHolder, ProgramRecordingPresenter recordingHandler) {
        teaserViewHolder.recordingHandler = recordingHandler;
    }

    public static void injectClock(TeaserViewHolder teaserViewHolder, RecallPolicy programStatusHelper) {
        teaserViewHolder.programStatusHelper = programStatusHelper;
    }

    /**
     * Fills timeFormatter with the ProgramTimeFormatter.
     */
    public static void injectImageCache(TeaserViewHolder teaserViewHolder, ProgramTimeFormatter timeFormatter) {
        teaserViewHolder.timeFormatter = timeFormatter;
    }

    public static void injectStringResolver(TeaserViewHolder teaserViewHolder, StringResolver stringUtils) {
        teaserViewHolder.stringUtils = stringUtils;
    }

    /**
     * Fills versionChecker with the VersionChecker.
     */
    public static void injectPlaybackState(TeaserViewHolder teaserViewHolder, VersionChecker versionChecker) {
        teaserViewHolder.versionChecker = versionChecker;
    }

    /**
     * Fills transitionNameProvider with the PreviewTransitionNameProvider.
     */
    public static void injectDateFormatter(TeaserViewHolder teaserViewHolder, PreviewTransitionNameProvider transitionNameProvider) {
        teaserViewHolder.transitionNameProvider = transitionNameProvider;
    }

    public static void injectTrackingHelper(TeaserViewHolder teaserViewHolder, TeaserTrackingFactory trackingHelper) {
        teaserViewHolder.trackingHelper = trackingHelper;
    }

    public static void injectProgramSheet(TeaserViewHolder teaserViewHolder, ProgramBottomSheetDialogFragment bottomSheet) {
        teaserViewHolder.bottomSheet = bottomSheet;
    }

    public static void injectFragmentManager(TeaserViewHolder teaserViewHolder, FragmentManager fragmentManager) {
        teaserViewHolder.fragmentManager = fragmentManager;
    }

    /**
     * Fills imageUrlResolver with the ThumbnailUrlBuilder.
     */
    public static void injectPreferences(TeaserViewHolder teaserViewHolder, ThumbnailUrlBuilder imageUrlResolver) {
        teaserViewHolder.imageUrlResolver = imageUrlResolver;
    }

    /**
     * Fills channelLogoResolver with the ChannelLogoUrlBuilder.
     */
    public static void injectChannelSource(TeaserViewHolder teaserViewHolder, ChannelLogoUrlBuilder channelLogoResolver) {
        teaserViewHolder.channelLogoResolver = channelLogoResolver;
    }

    /**
     * Fills rightsChecker with the ChannelAvailabilityChecker.
     */
    public static void injectImageLoader(TeaserViewHolder teaserViewHolder, ChannelAvailabilityChecker rightsChecker) {
        teaserViewHolder.rightsChecker = rightsChecker;
    }

    /**
     * Fills dialogHelper with the DialogHelper.
     */
    public static void injectWatchState(TeaserViewHolder teaserViewHolder, DialogHelper dialogHelper) {
        teaserViewHolder.dialogHelper = dialogHelper;
    }

    /**
     * Fills recordingDialogs with the RecordingSnackbar.
     */
    public static void injectUserSession(TeaserViewHolder teaserViewHolder, RecordingSnackbar recordingDialogs) {
        teaserViewHolder.recordingDialogs = recordingDialogs;
    }

    /**
     * Fills toaster with the ToastFactory.
     */
    public static void injectSettings(TeaserViewHolder teaserViewHolder, ToastFactory toaster) {
        teaserViewHolder.toaster = toaster;
    }
}
