/*
 * A LinearLayout of tab views that draws itself: a thin divider along the bottom edge and a
 * thicker indicator under the selected child. setScrollPosition supplies the selected index and a
 * fractional offset taken from scrolling. onDraw moves the indicator edges between the selected
 * child and the next one by that fraction, and when custom colors are enabled it blends their two
 * colors. Colors come from the custom colorizer if one is set, otherwise from the default
 * TabColors, which cycles through an array. With custom colors disabled, a fixed resource color is
 * used instead.
 */
package com.lanvonex.core.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.mnet.player.R;

/**
 * Tab strip that draws a bottom divider and an indicator under the selected tab.
 */
class TabIndicatorView extends LinearLayout {
    /**
     * Pixel sizes truncated from dp at construction; at density 2.0 the indicator is 4px and the
     * divider 2px, while 1dp at density 0.75 truncates to 0px.
     */
    private final int indicatorHeight;
    private final int dividerHeight;

    private final Paint indicatorPaint;
    private final Paint dividerPaint;

    private final TabColors defaultColorizer;

    /**
     * Must be a valid child index whenever there are children, because onDraw reads that child's
     * bounds.
     */
    private int selectedIndex;

    /**
     * How far the indicator has moved toward the next tab; at 0 it sits exactly under
     * selectedIndex.
     */
    private float positionOffset;

    private SlidingTabLayout.TabColorizer customColorizer;

    /**
     * When false, onDraw ignores both colorizers and uses a fixed color.
     */
    private boolean useCustomColors;

    private boolean showBottomDivider = true;

    TabIndicatorView(final Context context) {
        this(context, null);
    }

    void setCustomTabColorizer(final SlidingTabLayout.TabColorizer customTabColorizer) {
        // Takes precedence over the default colorizer until setSelectedIndicatorColors clears it.
        customColorizer = customTabColorizer;
        invalidate();
    }

    void setBottomDividerEnabled(final boolean enabled) {
        // Does not invalidate, so the change shows only on the next redraw.
        showBottomDivider = enabled;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final SlidingTabLayout.TabColorizer tabColorizer = customColorizer != null ? customColorizer : defaultColorizer;

        if (showBottomDivider) {
            // Thin underline along the entire bottom edge
            canvas.drawRect(0, height - dividerHeight, getWidth(), height, dividerPaint);
        }

        // With no children, only the divider is drawn.
        if (childCount > 0) {
            final View selectedTitle = getChildAt(selectedIndex);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color;
            if (useCustomColors) {
                color = tabColorizer.getIndicatorColor(selectedIndex);
            } else {
                color = ContextCompat.getColor(getContext(), R.color.nuance70);
                // Each draw in this mode clears the selected state of the selected child.
                selectedTitle.setSelected(false);
            }

            // Thick colored underline below the current selection
            if (positionOffset > 0f && selectedIndex < (getChildCount() - 1)) {
                if (useCustomColors) {
                    int nextColor = tabColorizer.getIndicatorColor(selectedIndex + 1);
                    if (color != nextColor) {
                        // The next color is weighted by the offset. Example: at 0.25, with a
                        // current red of 200 and a next red of 0, red becomes 0*0.25 + 200*0.75 =
                        // 150.
                        color = blendColors(nextColor, color, positionOffset);
                    }
                }
                final View nextTitle = getChildAt(selectedIndex + 1);
                left = (int) (positionOffset * nextTitle.getLeft() + (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() + (1.0f - positionOffset) * right);

            }
            indicatorPaint.setColor(color);
            canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
        }
    }

    TabIndicatorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // A LinearLayout is a ViewGroup and skips onDraw by default; this turns drawing on.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        defaultColorizer = new TabColors();
        // A single color, so any index modulo 1 selects it.
        defaultColorizer.setColors(new int[]{ContextCompat.getColor(context, R.color.nuance80)});

        dividerHeight = (int) (1 * density);
        dividerPaint = new Paint();
        dividerPaint.setColor(ContextCompat.getColor(context, R.color.nuance40));

        indicatorHeight = (int) (2 * density);
        // No color is set here; onDraw sets one before each indicator draw.
        indicatorPaint = new Paint();
    }

    /**
     * Needs at least one color, because getIndicatorColor takes the index modulo the array length.
     */
    void setSelectedIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        customColorizer = null;
        defaultColorizer.setColors(colors);
        invalidate();
    }

    void setScrollPosition(int position, float positionOffset) {
        this.selectedIndex = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    /**
     * Does not invalidate, so the change shows on the next redraw.
     */
    void setCustomColorEnabled(boolean enabled) {
        useCustomColors = enabled;
    }

    /**
     * Blends {@code topColor} over {@code bottomColor} with the given ratio {@code alpha}.
     */
    private static int blendColors(final int topColor, final int bottomColor, final float alpha) {
        final float inverseAlpha = 1f - alpha;
        return Color.rgb((int) (Color.red(topColor) * alpha + Color.red(bottomColor) * inverseAlpha),
                (int) (Color.green(topColor) * alpha + Color.green(bottomColor) * inverseAlpha),
                (int) (Color.blue(topColor) * alpha + Color.blue(bottomColor) * inverseAlpha));
    }

    public int getSelectedPosition() {
        return selectedIndex;
    }

    private static class TabColors implements SlidingTabLayout.TabColorizer {
        private int[] colors;

        @Override
        public final int getIndicatorColor(final int position) {
            // The index wraps around the array; with three colors, tab 4 uses colors[1].
            return colors[position % colors.length];
        }

        void setColors(int... colors) {
            this.colors = colors;
        }
    }
}
