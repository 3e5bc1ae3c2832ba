package com.lanvonex.mobile.components.easycast.list;

import app.util2.StringResolver;

public final class CastDevicePresenter_Factory implements h.c.b<CastDevicePresenter> {
  private final j.a.a<StringResolver> stringResolverProvider;

  public CastDevicePresenter_Factory(j.a.a<StringResolver> stringResolverProvider) {
    this.stringResolverProvider = stringResolverProvider;
  }

  @Override
  public CastDevicePresenter get() {
    return new CastDevicePresenter(stringResolverProvider.get());
  }

  /**
   * Returns a factory, not a presenter.
   */
  public static h.c.b<CastDevicePresenter> newInstance(j.a.a<StringResolver> stringResolverProvider) {
    return new CastDevicePresenter_Factory(stringResolverProvider);
  }
}
