/*
 * Builds a ToastFactory by passing a Context and a StringResolver to
 * AppModule2.provideCastSession. Each get() first pulls both values from their providers and then
 * calls the module, so the module runs on every call. A null from the module throws with the
 * message below.
 */
package app.di.providers;

import android.content.Context;
import app.util2.StringResolver;
import app.util2.ToastFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextProviderFactory implements Factory<ToastFactory> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<StringResolver> settingsProvider;

  public ContextProviderFactory(AppModule2 module, Provider<Context> contextProvider,
      Provider<StringResolver> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static Factory<ToastFactory> create(AppModule2 module,
      Provider<Context> contextProvider, Provider<StringResolver> settingsProvider) {
    return new ContextProviderFactory(module, contextProvider, settingsProvider);
  }

  @Override
  public ToastFactory get() {
    ToastFactory result = module.provideCastSession(contextProvider.get(), settingsProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
