package app.util2;

import h.c.b;

public final class UriBuilderFactoryProvider implements b<UriBuilderFactory> {
  /**
   * One shared provider, but get() returns a new UriBuilderFactory each time.
   */
  private static final UriBuilderFactoryProvider INSTANCE = new UriBuilderFactoryProvider();

  @Override
  public UriBuilderFactory get() {
    return new UriBuilderFactory();
  }

  public static b<UriBuilderFactory> getInstance() {
    return INSTANCE;
  }
}
