/*
 * Paints a horizontal bar: the whole bounds in a background color, then one narrow vertical stripe
 * per ad marker position, each position being a fraction of the bar's width. When built with a
 * Context, the stripe width and both colors come from resources. setMarkerPositions swaps the list
 * and asks for a redraw, and level changes also redraw.
 */
package com.lanvonex.core.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.mnet.player.R;

import java.util.List;

public class AdMarkerDrawable extends Drawable {

  private int markerWidth = 0;
  private int markerColor = 0;
  private int backgroundColor = 0;
  /**
   * Fractions of the bar width, not pixels; the list is kept by reference, and null or empty draws
   * only the background.
   */
  private List<Float> markerPositions = null;
  private Paint paint = new Paint();

  public AdMarkerDrawable() {

  }

  public AdMarkerDrawable(Context context) {
    markerWidth = context.getResources().getDimensionPixelSize(R.dimen.player_controls_ad_marker_width);
    markerColor = context.getResources().getColor(R.color.brand_primary);
    backgroundColor = context.getResources().getColor(R.color.progress_control_background);
  }

  public void setMarkerPositions(List<Float> markerPositionsToSet) {
    this.markerPositions = markerPositionsToSet;
    invalidateSelf();
  }

  @Override
  public void draw(Canvas canvas) {
    Rect bounds = getBounds();
    float width = bounds.width();

    paint.setColor(backgroundColor);
    canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);

    if (markerPositions == null || markerPositions.isEmpty() || width <= 0) {
      return;
    }

    paint.setColor(markerColor);
    float centerX;
    float left;
    float right;
    for (Float markerPosition : markerPositions) {
      // Example: position 0.5 on a 200 px bar gives centerX 100, and with markerWidth 6 the stripe
      // spans 97 to 103 px from the left edge.
      centerX = markerPosition * width;
      left = getMarkerCenterLeft(centerX, bounds);
      right = getMarkerCenterRight(centerX, bounds);
      // markerWidth / 2 is integer division, so an odd width of 5 gives a half-width of 2 on each
      // side.
      canvas.drawRect(left - markerWidth / 2, bounds.top, right + markerWidth / 2, bounds.bottom, paint);
    }
  }

  /**
   * Keeps edge markers inside the bar: with markerWidth 6, centerX 0 returns left + 3, so the
   * drawn stripe starts exactly at the bounds' left edge instead of 3 px outside it.
   */
  private float getMarkerCenterLeft(float centerX, Rect bounds) {
    if (centerX < markerWidth / 2) {
      return bounds.left + markerWidth / 2;
    }
    return bounds.left + centerX;
  }

  private float getMarkerCenterRight(float centerX, Rect bounds) {
    if (centerX > bounds.width() - markerWidth / 2) {
      return bounds.right - markerWidth / 2;
    }
    return bounds.left + centerX;
  }

  @Override
  public void setAlpha(int alpha) {
    // stub
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    // stub
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public ConstantState getConstantState() {
    return new ConstantState() {
      @Override
      public int getChangingConfigurations() {
        return 0;
      }

      @Override
      public Drawable newDrawable() {
        return new AdMarkerDrawable();
      }
    };
  }

  @Override
  protected boolean onLevelChange(int level) {
    invalidateSelf();
    return true;
  }
}
