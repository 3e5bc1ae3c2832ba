package com.lanvonex.mobile.components.recording;

import dagger.MembersInjector;

public final class RecordingsFragment_MembersInjector implements MembersInjector<RecordingsFragment> {
  /**
   * Assigns the package-private presenter field directly, with no null check.
   */
  public static void injectPresenter(RecordingsFragment instance, RecordingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
