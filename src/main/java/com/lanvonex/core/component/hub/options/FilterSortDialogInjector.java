/*
 * Static setters that assign a BaseFilterAndSortOptionsDialog's converter, option view factory and
 * presenter fields, one field per call. The fields are written directly, so they must be visible
 * to this package.
 */
package com.lanvonex.core.component.hub.options;

import com.lanvonex.core.util.DensityConverter;

public final class FilterSortDialogInjector {

  public static void injectPreferences(BaseFilterAndSortOptionsDialog fragment, DensityConverter preferences) {
    fragment.pixelConverter = preferences;
  }

  public static void injectPresenter(BaseFilterAndSortOptionsDialog fragment, HubOptionViewFactory presenter) {
    fragment.hubOptionViewFactory = presenter;
  }

  public static void injectFilterOptions(BaseFilterAndSortOptionsDialog fragment, FilterAndSortOptionsPresenter filterOptions) {
    fragment.filterAndSortOptionsDialogPresenter = filterOptions;
  }

}
