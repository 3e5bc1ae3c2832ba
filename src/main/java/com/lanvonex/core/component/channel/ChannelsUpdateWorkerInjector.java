package com.lanvonex.core.component.channel;

/**
 * Writes the worker's fields directly, so they must stay visible within this package.
 */
public final class ChannelsUpdateWorkerInjector implements h.b<ChannelsUpdateWorker> {
  public static void injectService(ChannelsUpdateWorker instance, ChannelsUpdateUseCase s) {
    instance.useCase = s;
  }

  public static void injectRepository(ChannelsUpdateWorker instance, FavoritesUpdateUseCase r) {
    instance.favoritesUpdateUseCase = r;
  }
}
