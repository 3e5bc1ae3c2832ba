package com.lanvonex.core.component.channel;

public final class FavoritesUpdateWorkerInjector implements h.b<FavoritesUpdateWorker> {
  /**
   * Sets the field directly; it must stay visible within this package.
   */
  public static void injectRepository(FavoritesUpdateWorker instance, FavoritesUpdateUseCase r) {
    instance.favoritesUpdateUseCase = r;
  }
}
