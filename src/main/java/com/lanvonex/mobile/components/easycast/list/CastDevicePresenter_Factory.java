/*
 * A Dagger Factory that creates a new CastDevicePresenter on each get call, taking the
 * StringResolver from its provider at that moment. newInstance returns a factory, not a presenter.
 */
package com.lanvonex.mobile.components.easycast.list;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.util2.StringResolver;

public final class CastDevicePresenter_Factory implements Factory<CastDevicePresenter> {
  private final Provider<StringResolver> stringResolverProvider;

  public CastDevicePresenter_Factory(Provider<StringResolver> stringResolverProvider) {
    this.stringResolverProvider = stringResolverProvider;
  }

  @Override
  public CastDevicePresenter get() {
    return new CastDevicePresenter(stringResolverProvider.get());
  }

  public static Factory<CastDevicePresenter> newInstance(Provider<StringResolver> stringResolverProvider) {
    return new CastDevicePresenter_Factory(stringResolverProvider);
  }
}
