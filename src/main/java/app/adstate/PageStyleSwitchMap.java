/*
 * Maps each PageStyle ordinal to a case number from 1 to 4; any style not assigned below keeps the
 * array's default of 0.
 */
package app.adstate;

import com.lanvonex.core.model.PageStyle;

// Case indices used when switching over PageStyle.
public final class PageStyleSwitchMap {
  public static final int[] values = new int[PageStyle.values().length];

  static {
    values[PageStyle.CAROUSEL.ordinal()] = 1;
    values[PageStyle.MARQUEE.ordinal()] = 2;
    values[PageStyle.TAB_NAVIGATION.ordinal()] = 3;
    values[PageStyle.CHANNEL_CAROUSEL.ordinal()] = 4;
  }
}
