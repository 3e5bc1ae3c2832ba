/*
 * Maps each ImageStyle ordinal to a case number for switch statements: PORTRAIT to 1, LANDSCAPE to
 * 2, and any other constant to 0, the array's default value.
 */
package com.lanvonex.core.component.hub.vod.detail;

import com.lanvonex.core.model.ImageStyle;

/**
 * Ordinal lookup table for switches over {@link ImageStyle}
 */
public final class ImageStyleSwitchMap {
  public static final int[] $SwitchMap$com$lanvonex$core$model$ImageStyle = new int[ImageStyle.values().length];

  static {
    $SwitchMap$com$lanvonex$core$model$ImageStyle[ImageStyle.PORTRAIT.ordinal()] = 1;
    $SwitchMap$com$lanvonex$core$model$ImageStyle[ImageStyle.LANDSCAPE.ordinal()] = 2;
  }
}
