/*
 * Wraps the static main-looper lookup in an instance method, so code can receive the main looper
 * through an injectable object.
 */
package app.util2;

import android.os.Looper;

public class MainLooperProvider {
    public Looper getMainLooper() {
        return Looper.getMainLooper();
    }
}
