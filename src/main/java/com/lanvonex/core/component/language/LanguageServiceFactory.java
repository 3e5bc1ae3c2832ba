/*
 * Dagger factory that wraps a ZapiApi in a LanguageZapiDataSource, the first link of the language
 * chain that feeds LanguageManagerFactory.
 */
package com.lanvonex.core.component.language;

import com.lanvonex.core.service.retrofit.ZapiApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageServiceFactory implements Factory<LanguageZapiDataSource> {
  private final Provider<ZapiApi> retrofitProvider;

  public LanguageServiceFactory(Provider<ZapiApi> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<LanguageZapiDataSource> create(Provider<ZapiApi> retrofitProvider) {
    return new LanguageServiceFactory(retrofitProvider);
  }

  @Override
  public LanguageZapiDataSource get() {
    // The API provider is resolved at each call, and a new data source is returned each time.
    return new LanguageZapiDataSource(retrofitProvider.get());
  }
}
