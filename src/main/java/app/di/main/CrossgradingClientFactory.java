/*
 * Makes a CrossGradingClient by handing the provided Context to PlayerModule, which defers to
 * CrossGradingClient.CrossGradingClientFactory.INSTANCE.create. The context is looked up again on
 * each get(), and the result is checked for null before it is returned.
 */
package app.di.main;

import android.content.Context;

import com.lanvonex.android.iab.crossgrading.CrossGradingClient;

public final class CrossgradingClientFactory implements dagger.internal.Factory<CrossGradingClient> {
  private final PlayerModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public CrossgradingClientFactory(PlayerModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CrossGradingClient get() {
    // IabPurchaseFactory takes a CrossGradingClient provider as its first input, and this factory
    // can serve it.
    CrossGradingClient provideCrossgradingClient = module.provideCrossgradingClient(contextProvider.get());
    dagger.internal.Preconditions.checkNotNull(provideCrossgradingClient, "Cannot return null from a non-@Nullable @Provides method");
    return provideCrossgradingClient;
  }

  public static dagger.internal.Factory<CrossGradingClient> create(PlayerModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new CrossgradingClientFactory(module, contextProvider);
  }
}
