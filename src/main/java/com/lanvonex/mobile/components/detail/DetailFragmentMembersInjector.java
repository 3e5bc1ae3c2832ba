/*
 * Static setters that store dependencies in DetailFragment's package-private fields, one field per
 * method, so the fragment does not need setters of its own. Each method overwrites its field with
 * whatever it is given.
 */
package com.lanvonex.mobile.components.detail;

import app.channel.RecordingQueryLoader;
import app.details.DetailsPagerAdapter;
import app.util2.DialogHelper;
import app.util2.RecordingSnackbar;
import app.util2.ToastFactory;


public final class DetailFragmentMembersInjector {

    public static void injectSubscriptions(DetailFragment instance, RecordingQueryLoader subscriptions) {
        instance.subscriptions = subscriptions;
    }

    /**
     * The presenter arrives untyped and is cast here; anything but a DetailPresenter throws
     * ClassCastException.
     */
    public static void injectPresenter(DetailFragment instance, Object presenter) {
        instance.presenter = (DetailPresenter) presenter;
    }

    public static void injectDialogs(DetailFragment instance, DialogHelper dialogs) {
        instance.dialogs = dialogs;
    }

    public static void injectPagerAdapter(DetailFragment instance, DetailsPagerAdapter pagerAdapter) {
        instance.pagerAdapter = pagerAdapter;
    }

    public static void injectRecordingDialogs(DetailFragment instance, RecordingSnackbar recordingDialogs) {
        instance.recordingDialogs = recordingDialogs;
    }

    public static void injectToaster(DetailFragment instance, ToastFactory toaster) {
        instance.toaster = toaster;
    }
}
