/*
 * Dagger members injector that sets the favorites use case on an existing FavoritesUpdateWorker,
 * resolving a new value from the provider each time injectMembers runs.
 */
package com.lanvonex.core.component.channel;

public final class FavoritesUpdateWorkerInjector implements dagger.MembersInjector<FavoritesUpdateWorker> {
  private final javax.inject.Provider<FavoritesUpdateUseCase> repositoryProvider;

  public FavoritesUpdateWorkerInjector(javax.inject.Provider<FavoritesUpdateUseCase> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(FavoritesUpdateWorker instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(FavoritesUpdateWorker instance, FavoritesUpdateUseCase r) {
    instance.favoritesUpdateUseCase = r;
  }
}
