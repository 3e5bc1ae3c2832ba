/*
 * Holds a long-press delay 150 ms longer than the system's, read once when the class loads.
 */
package app.base;

import android.view.ViewConfiguration;

public class TouchConstants {
    public static final long LONG_PRESS_TIMEOUT_MS = ViewConfiguration.getLongPressTimeout() + 150;
}
