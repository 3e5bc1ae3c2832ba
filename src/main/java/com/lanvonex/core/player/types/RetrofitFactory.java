/*
 * Dagger factory that builds a VodTrailerStream.Factory from a single ZapiClient provider,
 * resolving the client only when get is called and creating a new factory on every call.
 */
package com.lanvonex.core.player.types;

import com.lanvonex.core.service.retrofit.ZapiClient;

public final class RetrofitFactory implements dagger.internal.Factory<VodTrailerStream.Factory> {
  private final javax.inject.Provider<ZapiClient> zapiClient;

  public RetrofitFactory(javax.inject.Provider<ZapiClient> providedZapiClient) {
    zapiClient = providedZapiClient;
  }

  public static dagger.internal.Factory<VodTrailerStream.Factory> create(javax.inject.Provider<ZapiClient> providedZapiClient) {
    return new RetrofitFactory(providedZapiClient);
  }

  @Override
  public VodTrailerStream.Factory get() {
    return new VodTrailerStream.Factory(zapiClient.get());
  }
}
