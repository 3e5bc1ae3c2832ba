/*
 * Builds a PublisherAdView through SocialLoginModule, using a Context taken from the injected
 * provider on each get() call. The factory keeps no cache, and the module calls new every time, so
 * each get() yields a separate ad view.
 */
package app.di.main;

import android.content.Context;

public final class AdsClientFactory implements dagger.internal.Factory<com.google.android.gms.ads.doubleclick.PublisherAdView> {
  private final SocialLoginModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public AdsClientFactory(SocialLoginModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public com.google.android.gms.ads.doubleclick.PublisherAdView get() {
    // The context is fetched on every call, so the ad view is built on whatever Context the
    // provider returns at that moment.
    com.google.android.gms.ads.doubleclick.PublisherAdView provideAdsClient = module.provideAdsClient(contextProvider.get());
    dagger.internal.Preconditions.checkNotNull(provideAdsClient, "Cannot return null from a non-@Nullable @Provides method");
    return provideAdsClient;
  }

  public static dagger.internal.Factory<com.google.android.gms.ads.doubleclick.PublisherAdView> create(SocialLoginModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new AdsClientFactory(module, contextProvider);
  }
}
