package app.di.main;

import android.content.Context;

/**
 * This Context is the activity, so anything keeping it keeps the activity alive.
 */
public final class ContextFactory implements h.c.b<Context> {
  private final SocialLoginModule module;

  public ContextFactory(SocialLoginModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context provideContext = module.provideContext();
    h.c.d.a(provideContext, "Cannot return null from a non-@Nullable @Provides method");
    return provideContext;
  }

  public static h.c.b<Context> create(SocialLoginModule module) {
    return new ContextFactory(module);
  }
}
