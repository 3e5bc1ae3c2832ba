/*
 * Supplies a LayoutInflater through SocialLoginModule, which asks the provided Context for its
 * LAYOUT_INFLATER_SERVICE system service; a null result is rejected.
 */
package app.di.main;

import android.content.Context;
import android.view.LayoutInflater;

public final class LayoutInflaterFactory implements dagger.internal.Factory<LayoutInflater> {
  private final SocialLoginModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public LayoutInflaterFactory(SocialLoginModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LayoutInflater get() {
    LayoutInflater provideLayoutInflater = module.provideLayoutInflater(contextProvider.get());
    // getSystemService returns null for a service the context does not support, and that would
    // surface here as a NullPointerException carrying this message.
    dagger.internal.Preconditions.checkNotNull(provideLayoutInflater, "Cannot return null from a non-@Nullable @Provides method");
    return provideLayoutInflater;
  }

  public static dagger.internal.Factory<LayoutInflater> create(SocialLoginModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new LayoutInflaterFactory(module, contextProvider);
  }
}
