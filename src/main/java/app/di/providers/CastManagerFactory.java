/*
 * Supplies CastStatus by resolving a CastStateManager and passing it to
 * AppModule2.provideCastManager, which wraps it in a new CastStatusAdapter. Each get() repeats
 * both steps, so every call yields a separate adapter.
 */
package app.di.providers;

import app.cast.CastStatus;
import com.lanvonex.mobile.cast.CastStateManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CastManagerFactory implements Factory<CastStatus> {
  private final AppModule2 module;

  private final Provider<CastStateManager> castProvider;

  public CastManagerFactory(AppModule2 module, Provider<CastStateManager> castProvider) {
    this.module = module;
    this.castProvider = castProvider;
  }

  @Override
  public CastStatus get() {
    CastStatus provided = module.provideCastManager(castProvider.get());
    // With the shown module this never throws, because provideCastManager always returns a newly
    // constructed adapter.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<CastStatus> create(AppModule2 module,
      Provider<CastStateManager> castProvider) {
    return new CastManagerFactory(module, castProvider);
  }
}
