/*
 * Has no dependencies, so create always returns one shared stateless INSTANCE, while get still
 * builds a new WatchIntentParamsFactory on each call.
 */
package com.lanvonex.core.model.watchintent;

import dagger.internal.Factory;

public final class WatchIntentParamsFactory_Factory implements Factory<WatchIntentParamsFactory> {
  private static final WatchIntentParamsFactory_Factory INSTANCE =
      new WatchIntentParamsFactory_Factory();

  @Override
  public WatchIntentParamsFactory get() {
    return new WatchIntentParamsFactory();
  }

  public static Factory<WatchIntentParamsFactory> create() {
    return INSTANCE;
  }
}
