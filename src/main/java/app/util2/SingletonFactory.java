package app.util2;

import h.c.b;

public final class SingletonFactory implements b<AdSizeFactory> {
  /**
   * A shared instance, yet get() returns a new AdSizeFactory each call.
   */
  private static final SingletonFactory INSTANCE = new SingletonFactory();

  @Override
  public AdSizeFactory get() {
    return new AdSizeFactory();
  }

  public static b<AdSizeFactory> getInstance() {
    return INSTANCE;
  }
}
