/*
 * Supplies FilterAndSortDialog instances for injection. Each get() builds a new dialog and fills
 * three members from their providers through FilterSortDialogInjector. The provider names do not
 * line up with the injector methods: utilProvider feeds injectPreferences, optionsProvider feeds
 * injectPresenter, and managerProvider feeds injectFilterOptions.
 */
package com.lanvonex.mobile.components.hub.options;

import com.lanvonex.core.component.hub.options.FilterAndSortOptionsPresenter;
import com.lanvonex.core.component.hub.options.FilterSortDialogInjector;
import com.lanvonex.core.component.hub.options.HubOptionViewFactory;
import com.lanvonex.core.util.DensityConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HubOptionsFragment_Factory implements Factory<FilterAndSortDialog> {
  private final Provider<DensityConverter> utilProvider;

  private final Provider<HubOptionViewFactory> optionsProvider;

  private final Provider<FilterAndSortOptionsPresenter> managerProvider;

  public HubOptionsFragment_Factory(Provider<DensityConverter> utilProvider,
      Provider<HubOptionViewFactory> optionsProvider,
      Provider<FilterAndSortOptionsPresenter> managerProvider) {
    this.utilProvider = utilProvider;
    this.optionsProvider = optionsProvider;
    this.managerProvider = managerProvider;
  }

  /**
   * Returns a new dialog on each call and pulls a fresh value from each provider every time.
   */
  @Override
  public FilterAndSortDialog get() {
    FilterAndSortDialog instance = new FilterAndSortDialog();
    FilterSortDialogInjector.injectPreferences(instance, utilProvider.get());
    FilterSortDialogInjector.injectPresenter(instance, optionsProvider.get());
    FilterSortDialogInjector.injectFilterOptions(instance, managerProvider.get());
    return instance;
  }

  /**
   * Wraps the three providers in a new factory, with no caching.
   */
  public static Factory<FilterAndSortDialog> create(
      Provider<DensityConverter> utilProvider,
      Provider<HubOptionViewFactory> optionsProvider,
      Provider<FilterAndSortOptionsPresenter> managerProvider) {
    return new HubOptionsFragment_Factory(utilProvider, optionsProvider, managerProvider);
  }
}
