/*
 * Static setters that assign the presenter, dialog-helper and toast-factory fields of a
 * VodMovieDetailFragment directly, with no null checks. The injectInfo, injectNetwork and
 * injectSession methods each forward to one of the three primary setters, so calling either name
 * of a pair writes the same field and whichever call runs last decides the value.
 */
package com.lanvonex.mobile.trailer.injection;

import com.lanvonex.core.component.hub.vod.detail.MovieDetailsPresenter;

import app.util2.DialogHelper;
import app.util2.ToastFactory;

public final class TrailerMembersInjector {

  public static  void injectPresenter(VodMovieDetailFragment instance, MovieDetailsPresenter presenter) {
    // The target field here is vodMovieDetailPresenter, not the presenter field that the
    // series-details injector writes.
    instance.vodMovieDetailPresenter = presenter;
    }

  public static  void injectAlertDialogProvider(VodMovieDetailFragment instance, DialogHelper alertDialogProvider) {
    instance.alertDialogProvider = alertDialogProvider;
    }

  public static  void injectToastProvider(VodMovieDetailFragment instance, ToastFactory toastProvider) {
    instance.toastProvider = toastProvider;
    }

  /**
   * Names under which the fragment component sets the same three members.
   */
  public static void injectInfo(VodMovieDetailFragment instance, MovieDetailsPresenter presenter) {
    injectPresenter(instance, presenter);
  }

  public static void injectNetwork(VodMovieDetailFragment instance, DialogHelper alertDialogProvider) {
    injectAlertDialogProvider(instance, alertDialogProvider);
  }

  public static void injectSession(VodMovieDetailFragment instance, ToastFactory toastProvider) {
    injectToastProvider(instance, toastProvider);
  }
}
