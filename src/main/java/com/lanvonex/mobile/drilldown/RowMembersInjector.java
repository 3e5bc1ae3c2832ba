/*
 * Sets the dependencies of a DrillDownFragment2 through static methods. Each method writes exactly
 * one field and nothing else, so the calls are independent and may come in any order.
 * ProgramRecordingPresenter is not imported, so it resolves to a type in this package.
 */
package com.lanvonex.mobile.drilldown;

import com.lanvonex.core.util.AnalyticsTracker;

import app.stream.TeaserTrackingFactory;
import app.util2.DialogHelper;
import app.util2.RecordingSnackbar;
import app.util2.ToastFactory;

public final class RowMembersInjector {
    public static void injectProgramRecordingPresenter(DrillDownFragment2 drillDownFragment2, ProgramRecordingPresenter programRecordingPresenter) {
        drillDownFragment2.drillDownPresenter = programRecordingPresenter;
    }

    public static void injectTeaserTrackingFactory(DrillDownFragment2 drillDownFragment2, TeaserTrackingFactory teaserTrackingFactory) {
        // The TeaserTrackingFactory goes into trackingLabelFactory, and the AnalyticsTracker set
        // below goes into trackingHelper, so the two tracking objects stay in separate fields.
        drillDownFragment2.trackingLabelFactory = teaserTrackingFactory;
    }

    public static void injectAnalyticsTracker(DrillDownFragment2 drillDownFragment2, AnalyticsTracker analyticsTracker) {
        drillDownFragment2.trackingHelper = analyticsTracker;
    }

    public static void injectDialogHelper(DrillDownFragment2 drillDownFragment2, DialogHelper dialogHelper) {
        drillDownFragment2.alertDialogProvider = dialogHelper;
    }

    public static void injectRecordingSnackbar(DrillDownFragment2 drillDownFragment2, RecordingSnackbar recordingSnackbar) {
        drillDownFragment2.snackBarProvider = recordingSnackbar;
    }

    public static void injectToastFactory(DrillDownFragment2 drillDownFragment2, ToastFactory toastFactory) {
        drillDownFragment2.toastProvider = toastFactory;
    }
}
