/*
 * Dagger factory that builds a new HubOptionViewFactory on each get() from the Resources,
 * LayoutInflater and DensityConverter resolved at that moment. The converter comes from the field
 * named preferencesProvider.
 */
package com.lanvonex.core.component.hub.options;

import android.content.res.Resources;
import android.view.LayoutInflater;

import com.lanvonex.core.util.DensityConverter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FilterOptionsPresenterFactory implements Factory<HubOptionViewFactory> {
  private final Provider<Resources> resourcesProvider;
  private final Provider<LayoutInflater> inflaterProvider;
  private final Provider<DensityConverter> preferencesProvider;

  public FilterOptionsPresenterFactory(Provider<Resources> resourcesProvider, Provider<LayoutInflater> inflaterProvider, Provider<DensityConverter> preferencesProvider) {
    this.resourcesProvider = resourcesProvider;
    this.inflaterProvider = inflaterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public HubOptionViewFactory get() {
    // Arguments go in the order resources, inflater, converter, matching the HubOptionViewFactory
    // constructor.
    return new HubOptionViewFactory(resourcesProvider.get(), inflaterProvider.get(), preferencesProvider.get());
  }

  /**
   * Only wraps the providers; none of them is called until get().
   */
  public static Factory<HubOptionViewFactory> create(Provider<Resources> resourcesProvider, Provider<LayoutInflater> inflaterProvider, Provider<DensityConverter> preferencesProvider) {
    return new FilterOptionsPresenterFactory(resourcesProvider, inflaterProvider, preferencesProvider);
  }
}
