/*
 * A Dagger Factory that creates a new EasycastFullOnboardingAdapter on each get call. The Context,
 * LayoutInflater and CastPresenter are each fetched from their providers at that moment.
 * newInstance returns the factory holding the three providers, not an adapter.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

import javax.inject.Provider;

import dagger.internal.Factory;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanvonex.mobile.cast.factory.CastPresenter;

public final class EasycastFullOnboardingAdapter_Factory implements Factory<EasycastFullOnboardingAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<CastPresenter> castProvider;

  public EasycastFullOnboardingAdapter_Factory(Provider<Context> contextProvider,
      Provider<LayoutInflater> inflaterProvider, Provider<CastPresenter> castProvider) {
    this.contextProvider = contextProvider;
    this.inflaterProvider = inflaterProvider;
    this.castProvider = castProvider;
  }

  @Override
  public EasycastFullOnboardingAdapter get() {
    // The argument order matches the adapter constructor: context, then inflater, then cast
    // presenter.
    return new EasycastFullOnboardingAdapter(contextProvider.get(), inflaterProvider.get(), castProvider.get());
  }

  public static Factory<EasycastFullOnboardingAdapter> newInstance(
      Provider<Context> contextProvider, Provider<LayoutInflater> inflaterProvider,
      Provider<CastPresenter> castProvider) {
    return new EasycastFullOnboardingAdapter_Factory(contextProvider, inflaterProvider, castProvider);
  }
}
