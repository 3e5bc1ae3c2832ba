/*
 * Supplies a DataSourceFactoryProvider built from an Android Context taken from the stored
 * provider.
 */
package app.player.host;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextBoundFactory implements Factory<DataSourceFactoryProvider> {
  private final Provider<Context> context;

  public ContextBoundFactory(Provider<Context> context) {
    this.context = context;
  }

  /**
   * Each call resolves the Context again and returns a new DataSourceFactoryProvider.
   */
  @Override
  public DataSourceFactoryProvider get() {
    return new DataSourceFactoryProvider(context.get());
  }

  public static Factory<DataSourceFactoryProvider> create(Provider<Context> context) {
    return new ContextBoundFactory(context);
  }
}
