/*
 * Supplies LoadControlFactory by calling AppModule2.provideCastSettings, which constructs a new
 * DefaultLoadControlFactory on every call. The result is checked for null, and
 * NullPointerException is thrown if it is missing, before it reaches the caller.
 */
package app.di.providers;

import app.player.loadcontrol.LoadControlFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerFactory implements Factory<LoadControlFactory> {
  private final AppModule2 module;

  public PlayerFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public LoadControlFactory get() {
    LoadControlFactory provided = module.provideCastSettings();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<LoadControlFactory> create(AppModule2 module) {
    return new PlayerFactory(module);
  }
}
