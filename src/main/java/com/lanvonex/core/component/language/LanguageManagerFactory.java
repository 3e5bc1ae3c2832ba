/*
 * Dagger factory for LanguageRepository, the middle of a chain where LanguageServiceFactory
 * supplies the data source and LanguagePresenterFactory consumes the repository.
 */
package com.lanvonex.core.component.language;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageManagerFactory implements Factory<LanguageRepository> {
  private final Provider<LanguageZapiDataSource> serviceProvider;

  public LanguageManagerFactory(Provider<LanguageZapiDataSource> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static Factory<LanguageRepository> create(Provider<LanguageZapiDataSource> serviceProvider) {
    return new LanguageManagerFactory(serviceProvider);
  }

  @Override
  public LanguageRepository get() {
    // Each call wraps a newly resolved data source in a new repository.
    return new LanguageRepository(serviceProvider.get());
  }
}
