/*
 * Assigns the injected RecordingsPresenter straight into the fragment's package-private presenter
 * field.
 */
package com.lanvonex.mobile.components.recording;

public final class RecordingsFragment_MembersInjector {
  public static void injectPresenter(RecordingsFragment instance, RecordingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
