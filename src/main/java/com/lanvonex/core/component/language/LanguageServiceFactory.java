package com.lanvonex.core.component.language;

import com.lanvonex.core.service.retrofit.ZapiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageServiceFactory implements Factory<LanguageZapiDataSource> {
  private final Provider<ZapiService2> retrofitProvider;

  public LanguageServiceFactory(Provider<ZapiService2> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<LanguageZapiDataSource> create(Provider<ZapiService2> retrofitProvider) {
    return new LanguageServiceFactory(retrofitProvider);
  }

  @Override
  public LanguageZapiDataSource get() {
    return new LanguageZapiDataSource(retrofitProvider.get());
  }
}
