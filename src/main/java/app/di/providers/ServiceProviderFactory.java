/*
 * Supplies NetworkMonitor by passing the resolved Context to AppModule.provideNetworkMonitor.
 * Nothing is stored here, so every get() repeats both the Context lookup and the module call.
 */
package app.di.providers;

import android.content.Context;

import app.util2.NetworkMonitor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceProviderFactory implements Factory<NetworkMonitor> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ServiceProviderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkMonitor get() {
    NetworkMonitor provided = module.provideNetworkMonitor(contextProvider.get());
    // A null monitor is rejected with NullPointerException carrying this message.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<NetworkMonitor> create(AppModule module,
      Provider<Context> contextProvider) {
    return new ServiceProviderFactory(module, contextProvider);
  }
}
