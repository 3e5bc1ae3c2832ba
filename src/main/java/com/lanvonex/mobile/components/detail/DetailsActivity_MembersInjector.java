/*
 * Assigns a network monitor, a version checker and a fragment factory to the matching fields of a
 * DetailsActivity. Each static method writes one field directly, so the fields must be reachable
 * from this package, and the caller decides the order of the three calls.
 */
package com.lanvonex.mobile.components.detail;

import app.details.FragmentFactory;
import app.util2.NetworkMonitor;
import app.util2.VersionChecker;


public final class DetailsActivity_MembersInjector {
  public static void injectFirstDependency(DetailsActivity instance, NetworkMonitor firstDependencyProvider) {
    instance.connectivityProvider = firstDependencyProvider;
  }

  public static void injectSecondDependency(DetailsActivity instance, VersionChecker secondDependencyProvider) {
    instance.androidOSProvider = secondDependencyProvider;
  }

  public static void injectThirdDependency(DetailsActivity instance, FragmentFactory thirdDependencyProvider) {
    instance.detailsFragmentFactory = thirdDependencyProvider;
  }
}
