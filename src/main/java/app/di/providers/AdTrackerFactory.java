/*
 * Supplies the AmazonIap instance by passing the resolved Application and SkuProvider to
 * AppModule2.provideAdTracker, which hands both to AmazonIap.Factory.INSTANCE.create. Both
 * providers are queried on every get(), the Application first and then the SkuProvider, and no
 * result is kept between calls.
 */
package app.di.providers;

import android.app.Application;

import app.billing.iap.AmazonIap;
import app.billing.provider.SkuProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdTrackerFactory implements Factory<AmazonIap> {
  private final AppModule2 module;

  private final Provider<Application> applicationProvider;

  /**
   * Source of the SkuProvider passed as the second argument to provideAdTracker.
   */
  private final Provider<SkuProvider> trackerProvider;

  public AdTrackerFactory(AppModule2 module, Provider<Application> applicationProvider,
      Provider<SkuProvider> trackerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AmazonIap get() {
    AmazonIap provided = module.provideAdTracker(applicationProvider.get(), trackerProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<AmazonIap> create(AppModule2 module,
      Provider<Application> applicationProvider, Provider<SkuProvider> trackerProvider) {
    return new AdTrackerFactory(module, applicationProvider, trackerProvider);
  }
}
