/*
 * Supplies GoogleApiAvailability from the argument-free AppModule.provideGoogleApiAvailability.
 * Because the module method takes nothing, the factory holds only the module. Each get() calls it
 * and throws NullPointerException with the message below if it returns null.
 */
package app.di.providers;

import com.google.android.gms.common.GoogleApiAvailability;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleApiAvailabilityFactory implements Factory<GoogleApiAvailability> {
  private final AppModule module;

  public GoogleApiAvailabilityFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GoogleApiAvailability get() {
    GoogleApiAvailability provided = module.provideGoogleApiAvailability();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<GoogleApiAvailability> create(AppModule module) {
    return new GoogleApiAvailabilityFactory(module);
  }
}
