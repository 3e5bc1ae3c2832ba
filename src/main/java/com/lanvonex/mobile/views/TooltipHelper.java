package com.lanvonex.mobile.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * A static utility class to show a toast with a tooltip
 */
public class TooltipHelper {

    /**
     * Attach a on long click listener to the view that will display the tooltip
     */
    public static void attachTooltip(View view, final CharSequence text) {
        // Replaces any existing long-click listener. On empty text, showTooltip returns false and
        // the long click is not consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return showTooltip(v, text);
            }
        });
    }

    /**
     * Show the tooltip text as a toast positioned at the given target view.
     *
     * @param tooltipText the tooltip text you wish to display
     * @return true if the tooltip has shown, the tooltip is not shown when tooltipText
     * is empty or null
     */
    private static boolean showTooltip(View target, CharSequence tooltipText) {
        if (TextUtils.isEmpty(tooltipText)) {
            return false;
        }

        int[] coordinates = new int[2];
        Rect rect = new Rect();
        target.getLocationOnScreen(coordinates);
        target.getWindowVisibleDisplayFrame(rect);

        Context context = target.getContext();
        int y = coordinates[1];
        int targetWidth = target.getWidth();
        int targetHeight = target.getHeight();
        int targetCenter = coordinates[0] + (targetWidth / 2);

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Assumed toast height of 60dp: at density 2.0 this is 120px.
        int toastHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        Toast toast = Toast.makeText(context, tooltipText, Toast.LENGTH_SHORT);

        // Display toasts positioned vertically above the target view if there is enough space
        // on the screen, otherwise show the toast below
        if (y < toastHeight) {
            // Display below
            toast.setGravity(
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                    targetCenter - (screenWidth / 2),
                    y - rect.top + targetHeight
            );
        } else {
            // Display above
            toast.setGravity(
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                    targetCenter - (screenWidth / 2),
                    y - rect.top - toastHeight
            );
        }

        toast.show();

        return true;
    }
}
