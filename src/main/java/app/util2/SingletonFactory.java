package app.util2;

import dagger.internal.Factory;

/**
 * One shared factory instance, yet get builds a new AdSizeFactory on every call, so callers never
 * share one.
 */
public final class SingletonFactory implements Factory<AdSizeFactory> {
  private static final SingletonFactory INSTANCE = new SingletonFactory();

  @Override
  public AdSizeFactory get() {
    return new AdSizeFactory();
  }

  public static Factory<AdSizeFactory> getInstance() {
    return INSTANCE;
  }
}
