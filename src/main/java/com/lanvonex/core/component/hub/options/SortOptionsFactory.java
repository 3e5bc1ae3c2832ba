/*
 * Dagger factory with no dependencies: create returns one shared instance, and each get() builds a
 * new RecordingSelectionState.
 */
package com.lanvonex.core.component.hub.options;

import dagger.internal.Factory;

public final class SortOptionsFactory implements Factory<RecordingSelectionState> {

  private static final SortOptionsFactory instance = new SortOptionsFactory();

  @Override
  public RecordingSelectionState get() {
    return new RecordingSelectionState();
  }

  public static Factory<RecordingSelectionState> create() {
    return instance;
  }
}
