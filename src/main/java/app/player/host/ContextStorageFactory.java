/*
 * Supplies a PlayerFactory built from an Android Context and a LoadControlFactory, both taken from
 * the stored providers.
 */
package app.player.host;

import android.content.Context;
import app.player.loadcontrol.LoadControlFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextStorageFactory implements Factory<PlayerFactory> {
  private final Provider<Context> context;

  private final Provider<LoadControlFactory> loadControlFactory;

  public ContextStorageFactory(Provider<Context> context,
      Provider<LoadControlFactory> loadControlFactory) {
    this.context = context;
    this.loadControlFactory = loadControlFactory;
  }

  /**
   * Each call resolves both providers again and constructs a new PlayerFactory with the Context
   * first and the load control factory second.
   */
  @Override
  public PlayerFactory get() {
    return new PlayerFactory(context.get(), loadControlFactory.get());
  }

  /**
   * Static alternative to the constructor; it returns a new factory each time.
   */
  public static Factory<PlayerFactory> create(Provider<Context> context,
      Provider<LoadControlFactory> loadControlFactory) {
    return new ContextStorageFactory(context, loadControlFactory);
  }
}
