/*
 * Reports the device's SDK level; isSdkAtLeast calls getSdkVersion, so overriding that method
 * changes both.
 */
package app.util2;

import android.os.Build;

public class VersionChecker {

    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public boolean isSdkAtLeast(int version) {
        return getSdkVersion() >= version;
    }
}
