/*
 * Supplies the SocialLoginModule's activity as the Context, checked for null, so context-based
 * factories fed from here work against that activity.
 */
package app.di.main;

import android.content.Context;

public final class ContextFactory implements dagger.internal.Factory<Context> {
  private final SocialLoginModule module;

  public ContextFactory(SocialLoginModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context provideContext = module.provideContext();
    dagger.internal.Preconditions.checkNotNull(provideContext, "Cannot return null from a non-@Nullable @Provides method");
    return provideContext;
  }

  public static dagger.internal.Factory<Context> create(SocialLoginModule module) {
    return new ContextFactory(module);
  }
}
