package com.lanvonex.core.player.types;

import com.lanvonex.core.service.retrofit.ZapiClient;

/**
 * Supplies VodTrailerStream.Factory, which needs only the client provider.
 */
public final class RetrofitFactory implements h.c.b<VodTrailerStream.Factory> {
  private final j.a.a<ZapiClient> zapiClient;

  public RetrofitFactory(j.a.a<ZapiClient> providedZapiClient) {
    zapiClient = providedZapiClient;
  }

  public static h.c.b<VodTrailerStream.Factory> create(j.a.a<ZapiClient> providedZapiClient) {
    return new RetrofitFactory(providedZapiClient);
  }

  /**
   * Returns a new factory on each call, reading the provider again every time.
   */
  @Override
  public VodTrailerStream.Factory get() {
    return new VodTrailerStream.Factory(zapiClient.get());
  }
}
