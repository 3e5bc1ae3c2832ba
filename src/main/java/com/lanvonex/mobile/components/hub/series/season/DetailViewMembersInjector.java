/*
 * Fills the injected fields of a SeriesSeasonFragment with one static setter per field. Each
 * setter is a single assignment with no checks, no shared state and no required call order. Four
 * of them store javax.inject.Provider objects rather than instances, so no presenter or dialog is
 * built during injection; the fragment gets one by calling get() later.
 */
package com.lanvonex.mobile.components.hub.series.season;

import com.lanvonex.core.views.live.LiveProgressTimePresenter;
import com.lanvonex.core.views.live.RecordingPresenter;
import com.lanvonex.mobile.components.hub.options.FilterAndSortDialog;

import javax.inject.Provider;

import app.feature.detail.factory.SeriesRecordingPresenter;
import app.util2.DialogHelper;
import app.util2.ToastFactory;

public final class DetailViewMembersInjector {
    public static void injectDialogHelper(SeriesSeasonFragment seriesSeasonFragment, DialogHelper dialogHelper) {
        seriesSeasonFragment.alertDialogProvider = dialogHelper;
    }

    /**
     * Only the Provider is kept, so each LiveProgressTimePresenter comes from a get() call that
     * the fragment makes itself.
     */
    public static void injectLiveProgressTimePresenterProvider(SeriesSeasonFragment seriesSeasonFragment, Provider<LiveProgressTimePresenter> liveProgressTimePresenterProvider) {
        seriesSeasonFragment.liveProgressTimeViewPresenterProvider = liveProgressTimePresenterProvider;
    }

    public static void injectRecordingPresenterProvider(SeriesSeasonFragment seriesSeasonFragment, Provider<RecordingPresenter> recordingPresenterProvider) {
        seriesSeasonFragment.recordingStatusLiveIconPresenterProvider = recordingPresenterProvider;
    }

    /**
     * The fragment also holds the episodes SeriesRecordingPresenter behind a Provider, so episode presenters
     * are obtained only when requested.
     */
    public static void injectEpisodeRecordingPresenterProvider(SeriesSeasonFragment seriesSeasonFragment, Provider<SeriesRecordingPresenter> episodeRecordingPresenterProvider) {
        // This SeriesRecordingPresenter is the app.feature.detail.factory type, not the
        // app.di.provider type that SeriesFragment receives.
        seriesSeasonFragment.seriesSeasonPresenterProvider = episodeRecordingPresenterProvider;
    }

    public static void injectToastFactory(SeriesSeasonFragment seriesSeasonFragment, ToastFactory toastFactory) {
        seriesSeasonFragment.toastProvider = toastFactory;
    }

    public static void injectFilterAndSortDialogProvider(SeriesSeasonFragment seriesSeasonFragment, Provider<FilterAndSortDialog> filterAndSortDialogProvider) {
        // As with the presenter providers, a FilterAndSortDialog is produced only when the
        // fragment calls get(), so building the dialog waits until it is needed.
        seriesSeasonFragment.filterAndSortOptionsDialogProvider = filterAndSortDialogProvider;
    }
}
