/*
 * Static setters that fill the presenter, dialog-helper and toast-factory fields of a
 * VodSeriesDetailFragment by plain field assignment, with no null checks;
 * VodDetailsComponentImpl.injectSeriesDetails calls all three after the four base-fragment
 * setters.
 */
package com.lanvonex.mobile.seriesdetails.injection;

import com.lanvonex.core.component.hub.vod.series.details.VodSeriesDetailsPresenter;

import app.util2.DialogHelper;
import app.util2.ToastFactory;

public final class SeriesDetailsMembersInjector {

    public static  void injectPresenter(VodSeriesDetailFragment instance, VodSeriesDetailsPresenter presenter) {
    instance.presenter = presenter;
    }

    public static  void injectAlertDialogProvider(VodSeriesDetailFragment instance, DialogHelper alertDialogProvider) {
    instance.alertDialogProvider = alertDialogProvider;
    }

    public static  void injectToastProvider(VodSeriesDetailFragment instance, ToastFactory toastProvider) {
    instance.toastProvider = toastProvider;
    }
}
