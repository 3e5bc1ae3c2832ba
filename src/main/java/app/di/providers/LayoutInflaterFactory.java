/*
 * Supplies a LayoutInflater by passing the resolved Context to AppModule.provideLayoutInflater. No
 * instance is kept here, so every get() resolves the Context again and asks the module anew.
 */
package app.di.providers;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LayoutInflaterFactory implements Factory<LayoutInflater> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public LayoutInflaterFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LayoutInflater get() {
    LayoutInflater provided = module.provideLayoutInflater(contextProvider.get());
    // A null inflater stops injection with NullPointerException carrying this message.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<LayoutInflater> create(AppModule module,
      Provider<Context> contextProvider) {
    return new LayoutInflaterFactory(module, contextProvider);
  }
}
