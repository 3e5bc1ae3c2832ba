/*
 * Dagger factory that builds a new EpisodeViewStateFactory on each get() from five providers.
 * These are the thumbnail URL builder, Resources, program time formatter, string resolver and
 * subscription terms, each resolved at that call. The field names do not match the types they
 * hold; imageLoaderProvider, for example, supplies the ProgramTimeFormatter. Only the declared
 * types decide where each value goes.
 */
package com.lanvonex.core.component.hub.vod.carousel;

import android.content.res.Resources;

import app.util2.StringResolver;
import com.lanvonex.core.component.hub.vod.factory.SubscriptionTerms;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.ThumbnailUrlBuilder;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VodCarouselPresenterFactory implements Factory<EpisodeViewStateFactory> {

  private final Provider<ThumbnailUrlBuilder> uiUtilsProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<ProgramTimeFormatter> imageLoaderProvider;
  private final Provider<StringResolver> settingsProvider;
  private final Provider<SubscriptionTerms> repositoryProvider;

  public VodCarouselPresenterFactory(
      Provider<ThumbnailUrlBuilder> uiUtilsProvider, Provider<Resources> resourcesProvider, Provider<ProgramTimeFormatter> imageLoaderProvider,
      Provider<StringResolver> settingsProvider, Provider<SubscriptionTerms> repositoryProvider) {
    this.uiUtilsProvider = uiUtilsProvider;
    this.resourcesProvider = resourcesProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EpisodeViewStateFactory get() {
    // Argument order is thumbnail builder, resources, time formatter, string resolver,
    // subscription terms; it must match the EpisodeViewStateFactory constructor.
    return new EpisodeViewStateFactory(
        uiUtilsProvider.get(), resourcesProvider.get(), imageLoaderProvider.get(), settingsProvider.get(),
        repositoryProvider.get());
  }

  /**
   * Stores the providers in the same order without calling any of them, so nothing is resolved
   * until get().
   */
  public static Factory<EpisodeViewStateFactory> create(
      Provider<ThumbnailUrlBuilder> uiUtilsProvider, Provider<Resources> resourcesProvider,
      Provider<ProgramTimeFormatter> imageLoaderProvider, Provider<StringResolver> settingsProvider,
      Provider<SubscriptionTerms> repositoryProvider) {
    return new VodCarouselPresenterFactory(
        uiUtilsProvider, resourcesProvider, imageLoaderProvider, settingsProvider, repositoryProvider);
  }
}
