package app.util2;

import android.content.res.Resources;

import com.google.android.gms.ads.l.e_2;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DensityConverter;

import h.c.b;

import j.a.a;

/**
 * Builds PublisherAdLoader instances. Every get() makes a new one; create() only stores the
 * providers.
 */
public final class AdConfigFactory implements b<PublisherAdLoader> {
  private final a<e_2> adViewProvider;

  private final a<Resources> resourcesProvider;

  private final a<DensityConverter> pixelConverterProvider;

  private final a<AnalyticsTracker> analyticsTrackerProvider;

  private final a<AdSizeFactory> adSizeFactoryProvider;

  public AdConfigFactory(
      final a<e_2> adViewProvider,
      final a<Resources> resourcesProvider,
      final a<DensityConverter> pixelConverterProvider,
      final a<AnalyticsTracker> analyticsTrackerProvider,
      final a<AdSizeFactory> adSizeFactoryProvider) {
    this.adViewProvider = adViewProvider;
    this.resourcesProvider = resourcesProvider;
    this.pixelConverterProvider = pixelConverterProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.adSizeFactoryProvider = adSizeFactoryProvider;
  }

  @Override
  public PublisherAdLoader get() {
    // adViewProvider is passed as it is rather than through get(), so the loader receives the
    // provider itself. The other four are resolved here on each call.
    return new PublisherAdLoader(
        adViewProvider,
        resourcesProvider.get(),
        pixelConverterProvider.get(),
        analyticsTrackerProvider.get(),
        adSizeFactoryProvider.get());
  }

  public static b<PublisherAdLoader> create(
      final a<e_2> adViewProvider,
      final a<Resources> resourcesProvider,
      final a<DensityConverter> pixelConverterProvider,
      final a<AnalyticsTracker> analyticsTrackerProvider,
      final a<AdSizeFactory> adSizeFactoryProvider) {
    return new AdConfigFactory(
        adViewProvider,
        resourcesProvider,
        pixelConverterProvider,
        analyticsTrackerProvider,
        adSizeFactoryProvider);
  }
}
