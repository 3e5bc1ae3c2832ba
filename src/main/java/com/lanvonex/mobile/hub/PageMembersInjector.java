/*
 * Writes each dependency of HubFragment2 into its matching field, using one static method per
 * field. There is no validation and no state of its own, so call order does not matter and a
 * repeated call simply overwrites. HubFragment2 is imported from com.lanvonex.mobile.features.hub,
 * a different package, so every field assigned here must be public. HubPagePresenter comes from
 * app.adstate, not the same-named type in app.feature.teasable.map that the sub-menu injector
 * uses.
 */
package com.lanvonex.mobile.hub;

import com.lanvonex.core.component.recording.recordingnumber.RecordingNumberPresenter;
import com.lanvonex.core.util.AnalyticsTracker;

import app.base.AppSettings;
import com.lanvonex.mobile.features.hub.HubFragment2;
import app.adstate.HubPagePresenter;
import app.prefs.SessionStore;
import app.stream.TeaserTrackingFactory;
import app.util2.DialogHelper;
import app.util2.LocalBroadcastHelper;
import app.util2.RecordingSnackbar;
import app.util2.ToastFactory;

public final class PageMembersInjector {
    public static void injectHubPagePresenter(HubFragment2 hubFragment2, HubPagePresenter hubPagePresenter) {
        hubFragment2.hubPresenter = hubPagePresenter;
    }

    public static void injectHubViewHolderFactory(HubFragment2 hubFragment2, HubViewHolderFactory hubViewHolderFactory) {
        // HubViewHolderFactory is not imported, so it resolves to a type in this package.
        hubFragment2.hubItemViewHolderFactory = hubViewHolderFactory;
    }

    public static void injectRecordingNumberPresenter(HubFragment2 hubFragment2, RecordingNumberPresenter recordingNumberPresenter) {
        hubFragment2.recordingNumberViewPresenter = recordingNumberPresenter;
    }

    public static void injectDialogHelper(HubFragment2 hubFragment2, DialogHelper dialogHelper) {
        hubFragment2.alertDialogProvider = dialogHelper;
    }

    public static void injectRecordingSnackbar(HubFragment2 hubFragment2, RecordingSnackbar recordingSnackbar) {
        hubFragment2.snackBarProvider = recordingSnackbar;
    }

    public static void injectAppSettings(HubFragment2 hubFragment2, AppSettings appSettings) {
        // AppSettings and the SessionStore set next are kept as two separate preference holders,
        // appPrefs and sessionPrefs.
        hubFragment2.appPrefs = appSettings;
    }

    public static void injectSessionStore(HubFragment2 hubFragment2, SessionStore sessionStore) {
        hubFragment2.sessionPrefs = sessionStore;
    }

    public static void injectAnalyticsTracker(HubFragment2 hubFragment2, AnalyticsTracker analyticsTracker) {
        hubFragment2.trackingHelper = analyticsTracker;
    }

    public static void injectTeaserTrackingFactory(HubFragment2 hubFragment2, TeaserTrackingFactory teaserTrackingFactory) {
        // Stored as trackingLabelFactory, the same field name DrillDownFragment2 uses for this
        // factory.
        hubFragment2.trackingLabelFactory = teaserTrackingFactory;
    }

    public static void injectLocalBroadcastHelper(HubFragment2 hubFragment2, LocalBroadcastHelper localBroadcastHelper) {
        hubFragment2.localBroadcastManagerProvider = localBroadcastHelper;
    }

    public static void injectToastFactory(HubFragment2 hubFragment2, ToastFactory toastFactory) {
        hubFragment2.toastProvider = toastFactory;
    }
}
