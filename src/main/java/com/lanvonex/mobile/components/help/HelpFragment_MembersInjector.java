/*
 * Assigns the given presenter to the fragment, casting it from Object.
 */
package com.lanvonex.mobile.components.help;

public final class HelpFragment_MembersInjector {
  public static void injectMembers(HelpFragment instance, Object presenter) {
    instance.presenter = (HelpPresenter) presenter;
  }
}
