/*
 * Returns a version name made of a fixed literal, with a PO suffix added when the injected device
 * check reports true, and computes it once per instance.
 */
package app.util2;

public class AppVersion {
    private String cachedVersion;
    private AmazonDeviceCheck poBuildCheck;

    AppVersion(final AmazonDeviceCheck poBuildCheck) {
        this.poBuildCheck = poBuildCheck;
    }

    public String getVersionName() {
        // After the first call the device check is not consulted again.
        if (cachedVersion != null) {
            return cachedVersion;
        }

        final boolean isPOBuild = poBuildCheck.isAmazonDevice();
        cachedVersion = "2.10.6";
        if (isPOBuild) {
            cachedVersion += "PO";
        }

        return cachedVersion;
    }

}
