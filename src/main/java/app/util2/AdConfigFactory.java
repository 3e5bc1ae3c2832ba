/*
 * Dagger factory that builds a PublisherAdLoader on each get call from five injected dependencies.
 * Four of them are resolved immediately, while the ad view provider is handed over unresolved, so
 * the loader decides when and how often to obtain an ad view. create is the static entry point
 * that wraps the providers.
 */
package app.util2;

import android.content.res.Resources;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DensityConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdConfigFactory implements Factory<PublisherAdLoader> {
  /**
   * Kept as a provider rather than resolved, unlike the other fields.
   */
  private final Provider<PublisherAdView> adViewProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DensityConverter> pixelConverterProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AdSizeFactory> adSizeFactoryProvider;

  public AdConfigFactory(
      final Provider<PublisherAdView> adViewProvider,
      final Provider<Resources> resourcesProvider,
      final Provider<DensityConverter> pixelConverterProvider,
      final Provider<AnalyticsTracker> analyticsTrackerProvider,
      final Provider<AdSizeFactory> adSizeFactoryProvider) {
    this.adViewProvider = adViewProvider;
    this.resourcesProvider = resourcesProvider;
    this.pixelConverterProvider = pixelConverterProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.adSizeFactoryProvider = adSizeFactoryProvider;
  }

  @Override
  public PublisherAdLoader get() {
    // Resources, converter, tracker and size factory are fetched here, once per loader; the ad
    // view provider itself is passed on as is.
    return new PublisherAdLoader(
        adViewProvider,
        resourcesProvider.get(),
        pixelConverterProvider.get(),
        analyticsTrackerProvider.get(),
        adSizeFactoryProvider.get());
  }

  public static Factory<PublisherAdLoader> create(
      final Provider<PublisherAdView> adViewProvider,
      final Provider<Resources> resourcesProvider,
      final Provider<DensityConverter> pixelConverterProvider,
      final Provider<AnalyticsTracker> analyticsTrackerProvider,
      final Provider<AdSizeFactory> adSizeFactoryProvider) {
    return new AdConfigFactory(
        adViewProvider,
        resourcesProvider,
        pixelConverterProvider,
        analyticsTrackerProvider,
        adSizeFactoryProvider);
  }
}
