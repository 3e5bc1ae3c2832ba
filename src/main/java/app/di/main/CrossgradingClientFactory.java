package app.di.main;

import android.content.Context;

import com.lanvonex.android.iab.crossgrading.CrossGradingClient;

/**
 * Each get() resolves the Context and creates a new CrossGradingClient through PlayerModule.
 */
public final class CrossgradingClientFactory implements h.c.b<CrossGradingClient> {
  private final PlayerModule module;

  private final j.a.a<Context> contextProvider;

  public CrossgradingClientFactory(PlayerModule module, j.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CrossGradingClient get() {
    CrossGradingClient provideCrossgradingClient = module.provideCrossgradingClient(contextProvider.get());
    h.c.d.a(provideCrossgradingClient, "Cannot return null from a non-@Nullable @Provides method");
    return provideCrossgradingClient;
  }

  public static h.c.b<CrossGradingClient> create(PlayerModule module,
      j.a.a<Context> contextProvider) {
    return new CrossgradingClientFactory(module, contextProvider);
  }
}
