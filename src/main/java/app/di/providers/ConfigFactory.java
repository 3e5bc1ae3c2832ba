package app.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies n.a from the network module.
 */
public final class ConfigFactory implements Factory<n.a> {
  private final NetworkModule module;

  public ConfigFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public n.a get() {
    // A null from provideApiHost throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideApiHost(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<n.a> create(NetworkModule module) {
    return new ConfigFactory(module);
  }
}
