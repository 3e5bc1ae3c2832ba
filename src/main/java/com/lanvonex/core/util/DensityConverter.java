/*
 * Converts pixel counts to density-independent or scale-independent units using the context's
 * display metrics, and returns -1 for negative input.
 */
package com.lanvonex.core.util;

import android.content.Context;

public class DensityConverter {
    private final Context context;

    public DensityConverter(Context context) {
        this.context = context;
    }

    public int pxToDp(int px) {
        if (px < 0) {
            return -1;
        }
        // The cast truncates, so 5 px at density 3.0 gives 1.
        return (int) (((float) px) / context.getResources().getDisplayMetrics().density);
    }

    public int pxToSp(int px) {
        if (px < 0) {
            return -1;
        }
        return (int) (((float) px) / context.getResources().getDisplayMetrics().scaledDensity);
    }
}
