package app.util2;

import dagger.internal.Factory;

/**
 * One shared Dagger factory instance whose get still builds a new UriBuilderFactory on every call.
 */
public final class UriBuilderFactoryProvider implements Factory<UriBuilderFactory> {
  private static final UriBuilderFactoryProvider INSTANCE = new UriBuilderFactoryProvider();

  @Override
  public UriBuilderFactory get() {
    return new UriBuilderFactory();
  }

  public static Factory<UriBuilderFactory> getInstance() {
    return INSTANCE;
  }
}
