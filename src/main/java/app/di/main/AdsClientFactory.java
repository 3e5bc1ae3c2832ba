package app.di.main;

import android.content.Context;

public final class AdsClientFactory implements h.c.b<com.google.android.gms.ads.l.e_2> {
  private final SocialLoginModule module;

  private final j.a.a<Context> contextProvider;

  public AdsClientFactory(SocialLoginModule module, j.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public com.google.android.gms.ads.l.e_2 get() {
    // Builds a new ads object per get() from the current Context. Repeated requests create
    // separate instances.
    com.google.android.gms.ads.l.e_2 provideAdsClient = module.provideAdsClient(contextProvider.get());
    h.c.d.a(provideAdsClient, "Cannot return null from a non-@Nullable @Provides method");
    return provideAdsClient;
  }

  public static h.c.b<com.google.android.gms.ads.l.e_2> create(SocialLoginModule module,
      j.a.a<Context> contextProvider) {
    return new AdsClientFactory(module, contextProvider);
  }
}
