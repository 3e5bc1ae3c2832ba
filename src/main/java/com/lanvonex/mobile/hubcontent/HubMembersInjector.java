/*
 * Injects a HubContentFragment field by field, each static method a single assignment with no
 * validation, no shared state and no required order. The three Provider parameters are stored
 * unopened, so LiveProgressTimePresenter, RecordingPresenter and FilterAndSortDialog instances are
 * created only when the fragment calls get(). The remaining dependencies are passed in as ready
 * objects.
 */
package com.lanvonex.mobile.hubcontent;

import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.core.views.live.LiveProgressTimePresenter;
import com.lanvonex.core.views.live.RecordingPresenter;
import com.lanvonex.mobile.components.hub.options.FilterAndSortDialog;

import javax.inject.Provider;

import hub.teasercollection.HubRecordingsPresenterFactory;
import app.util2.DialogHelper;
import app.util2.ToastFactory;

public final class HubMembersInjector {
    public static void injectHubRecordingsPresenterFactory(HubContentFragment hubContentFragment, HubRecordingsPresenterFactory hubRecordingsPresenterFactory) {
        // The HubRecordingsPresenterFactory lands in teaserCollectionPresenterFactory, so code in
        // the fragment refers to it by that field name.
        hubContentFragment.teaserCollectionPresenterFactory = hubRecordingsPresenterFactory;
    }

    public static void injectLiveProgressTimePresenterProvider(HubContentFragment hubContentFragment, Provider<LiveProgressTimePresenter> liveProgressTimePresenterProvider) {
        hubContentFragment.liveProgressTimeViewPresenterProvider = liveProgressTimePresenterProvider;
    }

    public static void injectRecordingPresenterProvider(HubContentFragment hubContentFragment, Provider<RecordingPresenter> recordingPresenterProvider) {
        hubContentFragment.recordingStatusLiveIconPresenterProvider = recordingPresenterProvider;
    }

    public static void injectThumbnailUrlBuilder(HubContentFragment hubContentFragment, ThumbnailUrlBuilder thumbnailUrlBuilder) {
        // The ThumbnailUrlBuilder is held under a field name that does not match its type, so
        // trace it by the field name.
        hubContentFragment.zapiImageUrlFactory = thumbnailUrlBuilder;
    }

    public static void injectFilterAndSortDialogProvider(HubContentFragment hubContentFragment, Provider<FilterAndSortDialog> filterAndSortDialogProvider) {
        hubContentFragment.filterAndSortOptionsDialogProvider = filterAndSortDialogProvider;
    }

    public static void injectDialogHelper(HubContentFragment hubContentFragment, DialogHelper dialogHelper) {
        hubContentFragment.alertDialogProvider = dialogHelper;
    }

    public static void injectProgramTimeFormatter(HubContentFragment hubContentFragment, ProgramTimeFormatter programTimeFormatter) {
        // The ProgramTimeFormatter is held in dateFormatHelper; the name differs from the type, so
        // search by field name when tracing its use.
        hubContentFragment.dateFormatHelper = programTimeFormatter;
    }

    public static void injectToastFactory(HubContentFragment hubContentFragment, ToastFactory toastFactory) {
        hubContentFragment.toastProvider = toastFactory;
    }
}
