package app.di.main;

import android.content.Context;
import android.view.LayoutInflater;

public final class LayoutInflaterFactory implements h.c.b<LayoutInflater> {
  private final SocialLoginModule module;

  private final j.a.a<Context> contextProvider;

  public LayoutInflaterFactory(SocialLoginModule module, j.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LayoutInflater get() {
    // The Context is resolved at each get(). When it comes from SocialLoginModule it is the
    // activity, giving an inflater with the activity's theme.
    LayoutInflater provideLayoutInflater = module.provideLayoutInflater(contextProvider.get());
    h.c.d.a(provideLayoutInflater, "Cannot return null from a non-@Nullable @Provides method");
    return provideLayoutInflater;
  }

  public static h.c.b<LayoutInflater> create(SocialLoginModule module,
      j.a.a<Context> contextProvider) {
    return new LayoutInflaterFactory(module, contextProvider);
  }
}
