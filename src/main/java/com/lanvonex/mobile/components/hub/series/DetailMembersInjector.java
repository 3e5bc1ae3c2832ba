/*
 * Assigns collaborators to a SeriesFragment, one static method per field. Each call is a plain
 * field write with no null check and no return value, so a later call for the same field replaces
 * the earlier value. The methods share no state and can run in any order, but the fragment's
 * fields must be accessible from this package.
 */
package com.lanvonex.mobile.components.hub.series;

import com.lanvonex.core.util.AnalyticsTracker;

import app.di.provider.SeriesRecordingPresenter;
import app.stream.TeaserTrackingFactory;
import app.util2.DialogHelper;
import app.util2.LocalBroadcastHelper;
import app.util2.RecordingSnackbar;
import app.util2.ToastFactory;

public final class DetailMembersInjector {
    public static void injectSeriesRecordingPresenter(SeriesFragment seriesFragment, SeriesRecordingPresenter seriesRecordingPresenter) {
        seriesFragment.seriesPresenter = seriesRecordingPresenter;
    }

    public static void injectAnalyticsTracker(SeriesFragment seriesFragment, AnalyticsTracker analyticsTracker) {
        seriesFragment.trackingHelper = analyticsTracker;
    }

    public static void injectTeaserTrackingFactory(SeriesFragment seriesFragment, TeaserTrackingFactory teaserTrackingFactory) {
        // The TeaserTrackingFactory is stored in the field named fragmentHelper, not in a field
        // with a tracking name.
        seriesFragment.fragmentHelper = teaserTrackingFactory;
    }

    public static void injectDialogHelper(SeriesFragment seriesFragment, DialogHelper dialogHelper) {
        seriesFragment.alertDialogProvider = dialogHelper;
    }

    public static void injectRecordingSnackbar(SeriesFragment seriesFragment, RecordingSnackbar recordingSnackbar) {
        seriesFragment.snackBarProvider = recordingSnackbar;
    }

    public static void injectLocalBroadcastHelper(SeriesFragment seriesFragment, LocalBroadcastHelper localBroadcastHelper) {
        seriesFragment.localBroadcastManagerProvider = localBroadcastHelper;
    }

    public static void injectToastFactory(SeriesFragment seriesFragment, ToastFactory toastFactory) {
        seriesFragment.toastProvider = toastFactory;
    }
}
