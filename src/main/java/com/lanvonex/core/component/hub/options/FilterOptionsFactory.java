/*
 * Dagger factory with no dependencies: create always returns one shared factory instance, while
 * each get() builds a new FilterAndSortOptionsPresenter.
 */
package com.lanvonex.core.component.hub.options;

import dagger.internal.Factory;

public final class FilterOptionsFactory implements Factory<FilterAndSortOptionsPresenter> {

  private static final FilterOptionsFactory instance = new FilterOptionsFactory();

  @Override
  public FilterAndSortOptionsPresenter get() {
    return new FilterAndSortOptionsPresenter();
  }

  public static Factory<FilterAndSortOptionsPresenter> create() {
    return instance;
  }
}
