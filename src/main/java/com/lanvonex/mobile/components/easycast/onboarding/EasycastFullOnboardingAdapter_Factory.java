package com.lanvonex.mobile.components.easycast.onboarding;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanvonex.mobile.cast.factory.CastManager;

public final class EasycastFullOnboardingAdapter_Factory implements h.c.b<EasycastFullOnboardingAdapter> {
  private final j.a.a<Context> contextProvider;

  private final j.a.a<LayoutInflater> inflaterProvider;

  private final j.a.a<CastManager> castProvider;

  public EasycastFullOnboardingAdapter_Factory(j.a.a<Context> contextProvider,
      j.a.a<LayoutInflater> inflaterProvider, j.a.a<CastManager> castProvider) {
    this.contextProvider = contextProvider;
    this.inflaterProvider = inflaterProvider;
    this.castProvider = castProvider;
  }

  @Override
  public EasycastFullOnboardingAdapter get() {
    return new EasycastFullOnboardingAdapter(contextProvider.get(), inflaterProvider.get(), castProvider.get());
  }

  /**
   * Returns a factory. Adapters are created only through get().
   */
  public static h.c.b<EasycastFullOnboardingAdapter> newInstance(
      j.a.a<Context> contextProvider, j.a.a<LayoutInflater> inflaterProvider,
      j.a.a<CastManager> castProvider) {
    return new EasycastFullOnboardingAdapter_Factory(contextProvider, inflaterProvider, castProvider);
  }
}
