/*
 * Works out marquee item sizes and scroll scales from a 16:9 width based on the marquee height
 * dimension. The width is cached and keyed on the orientation provider's value. The scale helpers
 * split a scroll distance into whole item steps plus a remainder, and the remainder fraction sets
 * how far each item scales.
 */
package com.lanvonex.mobile.image;

import android.content.res.Resources;

import com.mnet.player.R;

import app.util2.OrientationProvider;

public class MarqueeSizer {
  private OrientationProvider settings;
  private Resources resources;
  /**
   * Starts at 0, but the cache is empty at first, so the first call still computes the size.
   */
  private int lastKey = 0;
  private int cachedHeight;

  MarqueeSizer(Resources resources, OrientationProvider settings) {
    this.resources = resources;
    this.settings = settings;
  }

  // Scales the complement of the previous delta by the remaining distance, never exceeding the complement.
  private float clampedDelta(float previousDelta, int distanceToFinal) {
    float delta = complement(previousDelta);
    float deltaCorrected = Math.abs(ratioOf(distanceToFinal) * delta);

    if (deltaCorrected > delta) {
      return delta;
    }

    return deltaCorrected;
  }

  private float truncateHundredths(float value) {
    return ((int) (value * 100)) / 100f;
  }

  private float complement(float value) {
    return 1 - value;
  }

  /**
   * With a cached size of 320 and a distance of 700, the remainder is 60 and the ratio is 60/320 =
   * 0.1875. A zero remainder gives 1.
   */
  private float ratioOf(int distanceToFinal) {
    int dynamicHeight = remainderAfterSteps(distanceToFinal);
    return dynamicHeight == 0 ? 1f : ((float) Math.abs(dynamicHeight)) / cachedHeight;
  }

  /**
   * Uses cachedHeight directly, relying on stepCount having just refreshed it through
   * getMarqueeHeight.
   */
  private int remainderAfterSteps(int distanceToFinal) {
    int delta = stepCount(distanceToFinal);
    return delta == 0 ? distanceToFinal : distanceToFinal - delta * cachedHeight;
  }

  /**
   * A distance of exactly one item counts as 0 steps. Otherwise the code divides by size+1, so
   * with a size of 320, 640 gives 1 and 700 gives 2.
   */
  private int stepCount(int distanceToFinal) {
    int height = getMarqueeHeight();
    return Math.abs(distanceToFinal) == height ? 0 : distanceToFinal / (height + 1);
  }

  private float scaleDifference(float previousDelta, int distanceToFinal) {
    return Math.abs(complement(previousDelta) - clampedDelta(previousDelta, distanceToFinal));
  }

  /**
   * Adds one extra step in the sign's direction: 700 gives +3, -100 gives -1, and 0 leaves the
   * position unchanged.
   */
  public int advanceByDelta(int currentChannelPos, int delta) {
    int channelScroll = stepCount(delta);

    if (delta > 0) {
      channelScroll++;
    } else if (delta < 0) {
      channelScroll--;
    }

    return currentChannelPos + channelScroll;
  }

  // Scale for an item, truncated to two decimals.
  public float blendedScale(float previousDelta, int distanceToFinal, boolean isNextToFinal) {
    // With previousDelta 0.2 and ratio 0.1875, the clamped delta is 0.15 and the difference is
    // 0.65, giving scales of 0.85 or 0.35.
    float delta = isNextToFinal ?
        scaleDifference(previousDelta, distanceToFinal) :
        clampedDelta(previousDelta, distanceToFinal);

    return truncateHundredths(complement(delta));
  }

  // 16:9 size derived from the marquee height dimension, recomputed when the provider's value changes.
  public int getMarqueeHeight() {
    final int currentKey = settings.getOrientation();

    // A changed provider value clears the cache so the dimension is read again.
    if(lastKey != currentKey) {
      lastKey = currentKey;
      cachedHeight = 0;
    } else if (cachedHeight > 0) {
      return cachedHeight;
    }

    final int originalHeight =
        resources.getDimensionPixelSize(R.dimen.mobile_highlights_marquee_height);
    // Integer division truncates, so 180 becomes 320.
    cachedHeight = (originalHeight * 16) / 9;
    return cachedHeight;
  }
}
