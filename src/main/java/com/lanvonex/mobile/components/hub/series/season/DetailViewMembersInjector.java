package com.lanvonex.mobile.components.hub.series.season;

import com.lanvonex.core.views.live.LiveProgressTimePresenter;
import com.lanvonex.core.views.live.RecordingPresenter;
import com.lanvonex.mobile.components.hub.options.FilterAndSortDialog;

import javax.inject.Provider;

import app.common.core.feature.hub.series.episodes.EpisodeRecordingPresenter;
import app.util2.DialogHelper;
import app.util2.ToastFactory;

/**
 * These setters fill SeriesSeasonFragment fields directly, without null checks. Each assigns its
 * own field, so they may run in any order. Hiding a target field breaks compilation here.
 */
public final class DetailViewMembersInjector implements h.b<SeriesSeasonFragment> {
    public static void injectDialogHelper(SeriesSeasonFragment seriesSeasonFragment, DialogHelper dialogHelper) {
        seriesSeasonFragment.dialogHelper = dialogHelper;
    }

    /**
     * The fragment stores a Provider rather than a presenter, so it obtains presenters on demand
     * through get(). Scope decides whether those instances are shared.
     */
    public static void injectLiveProgressTimePresenterProvider(SeriesSeasonFragment seriesSeasonFragment, Provider<LiveProgressTimePresenter> liveProgressTimePresenterProvider) {
        seriesSeasonFragment.liveProgressTimePresenterProvider = liveProgressTimePresenterProvider;
    }

    public static void injectRecordingPresenterProvider(SeriesSeasonFragment seriesSeasonFragment, Provider<RecordingPresenter> recordingPresenterProvider) {
        seriesSeasonFragment.recordingPresenterProvider = recordingPresenterProvider;
    }

    /**
     * The fragment also holds EpisodeRecordingPresenter behind a Provider, so episode presenters
     * are obtained only when requested.
     */
    public static void injectEpisodeRecordingPresenterProvider(SeriesSeasonFragment seriesSeasonFragment, Provider<EpisodeRecordingPresenter> episodeRecordingPresenterProvider) {
        seriesSeasonFragment.episodeRecordingPresenterProvider = episodeRecordingPresenterProvider;
    }

    public static void injectToastFactory(SeriesSeasonFragment seriesSeasonFragment, ToastFactory toastFactory) {
        seriesSeasonFragment.toastFactory = toastFactory;
    }

    public static void injectFilterAndSortDialogProvider(SeriesSeasonFragment seriesSeasonFragment, Provider<FilterAndSortDialog> filterAndSortDialogProvider) {
        seriesSeasonFragment.filterAndSortDialogProvider = filterAndSortDialogProvider;
    }
}
