/*
 * Static setters that each write one injected dependency into a package-private field of
 * TvodDetailsFragment. They do no checking, so a null argument leaves that field null.
 */
package com.lanvonex.mobile.components.tvod;

import com.lanvonex.core.util.TvodFilmHelper;
import com.lanvonex.mobile.wishlist.WishlistStore;

import app.details.DetailsPagerAdapter;
import app.prefs.SessionStore;
import app.util2.StringResolver;
import app.util2.VersionChecker;

/**
 * updateView dereferences tvodHelper, textValidator, wishlist, pagerAdapter and config, and
 * onCreate reads config, so these must be set before those methods run.
 */
public final class TvodDetailsFragment_MembersInjector {

  public static void injectPresenter(TvodDetailsFragment instance, TvodFilmPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectConfig(TvodDetailsFragment instance, SessionStore config) {
    instance.config = config;
  }

  public static void injectTextValidator(TvodDetailsFragment instance, StringResolver textValidator) {
    instance.textValidator = textValidator;
  }

  public static void injectVersionChecker(TvodDetailsFragment instance, VersionChecker versionChecker) {
    instance.versionChecker = versionChecker;
  }

  public static void injectTvodHelper(TvodDetailsFragment instance, TvodFilmHelper tvodHelper) {
    instance.tvodHelper = tvodHelper;
  }

  public static void injectWishlist(TvodDetailsFragment instance, WishlistStore wishlist) {
    instance.wishlist = wishlist;
  }

  public static void injectPagerAdapter(TvodDetailsFragment instance, DetailsPagerAdapter pagerAdapter) {
    instance.pagerAdapter = pagerAdapter;
  }
}
