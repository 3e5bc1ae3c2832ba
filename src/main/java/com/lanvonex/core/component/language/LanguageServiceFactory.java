package com.lanvonex.core.component.language;

import com.lanvonex.core.service.retrofit.ZapiRetrofitService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageServiceFactory implements Factory<LanguageZapiDataSource> {
  private final Provider<ZapiRetrofitService> retrofitProvider;

  public LanguageServiceFactory(Provider<ZapiRetrofitService> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<LanguageZapiDataSource> create(Provider<ZapiRetrofitService> retrofitProvider) {
    return new LanguageServiceFactory(retrofitProvider);
  }

  @Override
  public LanguageZapiDataSource get() {
    return new LanguageZapiDataSource(retrofitProvider.get());
  }
}
