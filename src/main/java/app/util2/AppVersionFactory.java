/*
 * Static helper that builds an AppVersion around the given device check.
 */
package app.util2;

public final class AppVersionFactory {
  public static AppVersion provide(final AmazonDeviceCheck poBuildCheck) {
    return new AppVersion(poBuildCheck);
  }
}
