/*
 * Static setters that assign the presenter, dialog-helper and toast-factory fields of a
 * SeasonFragment; VodDetailsComponentImpl.injectVodDetails calls them after the base-fragment
 * setters, passing injectService a new SeriesEpisodesPresenter that it stores in the presenter
 * field.
 */
package com.lanvonex.mobile.vod.details;

import com.lanvonex.core.component.hub.vod.carousel.SeriesEpisodesPresenter;

import app.util2.DialogHelper;
import app.util2.ToastFactory;

public final class VodDetailsMembersInjector {

    public static  void injectService(SeasonFragment instance, SeriesEpisodesPresenter episodesPresenter) {
    instance.presenter = episodesPresenter;
    }

    public static  void injectAlertDialogProvider(SeasonFragment instance, DialogHelper alertDialogProvider) {
    instance.alertDialogProvider = alertDialogProvider;
    }

    public static  void injectToastProvider(SeasonFragment instance, ToastFactory toastProvider) {
    instance.toastProvider = toastProvider;
    }
}
