/*
 * Supplies a Dagger factory that builds a new InsertUrlFactory on every get() call. It reads a
 * fresh Context from the injected provider for each instance.
 */
package app.calletra;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextInjectedFactory implements Factory<InsertUrlFactory> {
  private final Provider<Context> contextProvider;

  public ContextInjectedFactory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  public static Factory<InsertUrlFactory> create(Provider<Context> contextProvider) {  
    return new ContextInjectedFactory(contextProvider);  
  }

  @Override
  public InsertUrlFactory get() {
    return new InsertUrlFactory(contextProvider.get());
  }
}
