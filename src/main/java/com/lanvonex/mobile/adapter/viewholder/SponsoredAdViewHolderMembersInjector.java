/*
 * Supplies a SponsoredAdViewHolder with a DensityConverter, a Context and a Provider of
 * PublisherAdLoader through three independent static setters, each a plain field assignment.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.content.Context;

import com.lanvonex.core.util.DensityConverter;

import app.util2.PublisherAdLoader;


import javax.inject.Provider;

public final class SponsoredAdViewHolderMembersInjector {
  /**
   * Stores the DensityConverter into densityConverter.
   */
  public static void injectSponsorHelper(SponsoredAdViewHolder instance,
      DensityConverter sponsorHelper) {
    instance.densityConverter = sponsorHelper;
  }

  /**
   * The Provider itself is stored, not a loader, so the holder obtains a loader by calling get()
   * at the point of use.
   */
  public static void injectProvider(SponsoredAdViewHolder instance,
      Provider<PublisherAdLoader> adLoaderProvider) {
    instance.adLoaderProvider = adLoaderProvider;
  }

  public static void injectContext(SponsoredAdViewHolder instance, Context context) {
    instance.context = context;
  }
}
