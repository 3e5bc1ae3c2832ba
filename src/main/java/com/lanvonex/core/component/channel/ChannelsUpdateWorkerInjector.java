/*
 * Dagger members injector that fills the two use-case fields of an already built
 * ChannelsUpdateWorker, resolving each provider once per injectMembers call.
 */
package com.lanvonex.core.component.channel;

public final class ChannelsUpdateWorkerInjector implements dagger.MembersInjector<ChannelsUpdateWorker> {
  private final javax.inject.Provider<ChannelsUpdateUseCase> serviceProvider;
  private final javax.inject.Provider<FavoritesUpdateUseCase> repositoryProvider;

  public ChannelsUpdateWorkerInjector(javax.inject.Provider<ChannelsUpdateUseCase> serviceProvider, javax.inject.Provider<FavoritesUpdateUseCase> repositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(ChannelsUpdateWorker instance) {
    injectService(instance, serviceProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * The static setters write the fields directly, so those fields must be visible to this package;
   * they can also be called on their own with ready values.
   */
  public static void injectService(ChannelsUpdateWorker instance, ChannelsUpdateUseCase s) {
    instance.useCase = s;
  }

  public static void injectRepository(ChannelsUpdateWorker instance, FavoritesUpdateUseCase r) {
    instance.favoritesUpdateUseCase = r;
  }
}
