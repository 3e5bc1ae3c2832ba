/*
 * Dagger factory that builds a new StreamTypeResolver on each get call, wrapping whatever
 * CastStatus its provider returns at that moment.
 */
package com.lanvonex.core.model.watchintent;

import app.cast.CastStatus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreamTypeResolver_Factory implements Factory<StreamTypeResolver> {
  private final Provider<CastStatus> castWrapperProvider;

  public StreamTypeResolver_Factory(Provider<CastStatus> castWrapperProvider) {
    this.castWrapperProvider = castWrapperProvider;
  }

  @Override
  public StreamTypeResolver get() {
    return new StreamTypeResolver(castWrapperProvider.get());
  }

  public static Factory<StreamTypeResolver> create(Provider<CastStatus> castWrapperProvider) {
    return new StreamTypeResolver_Factory(castWrapperProvider);
  }
}
