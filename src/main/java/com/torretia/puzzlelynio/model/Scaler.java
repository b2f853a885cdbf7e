/*
 * Computes horizontal and vertical factors that map a fixed 800x768 reference area onto the
 * screen. Scaling applies only for levels up to 4; higher levels use a factor of 1 on both axes.
 * Low, medium and high density screens are compared against the reference size, and any other
 * density against twice that size. densityFactor uses the same density split.
 */
package com.torretia.puzzlelynio.model;

import android.util.DisplayMetrics;

public class Scaler {
  public static final float HOLE_WIDTH = 800;
  public static final float HOLE_HEIGHT = 768;
  public static final float RATIO = 0.96f;
  public static final float DOUBLE_HOLE_WIDTH = HOLE_WIDTH * 2;
  public static final float DOUBLE_HOLE_HEIGHT = HOLE_HEIGHT * 2;
  private final int level;

  private final DisplayMetrics metrics;
  private float xScale;
  private float yScale;
  private final boolean scale;

  public Scaler(int level, DisplayMetrics metrics) {
    this.level = level;
    this.metrics = metrics;
    scale = level <= 4;
    if (scale) {
      // Width is derived from screen height so both axes keep the 0.96 ratio. For example, a 768
      // px tall high-density screen gives 800 px wide, so yScale and xScale are both 1.
      final float currentPossibleWidth = metrics.heightPixels / RATIO;
      switch (metrics.densityDpi) {
        case DisplayMetrics.DENSITY_HIGH:
        case DisplayMetrics.DENSITY_MEDIUM:
        case DisplayMetrics.DENSITY_LOW:
          yScale = metrics.heightPixels / HOLE_HEIGHT;
          xScale = currentPossibleWidth / HOLE_WIDTH;
          break;
        default:
          yScale = metrics.heightPixels / DOUBLE_HOLE_HEIGHT;
          xScale = currentPossibleWidth / DOUBLE_HOLE_WIDTH;
      }
    } else {
      yScale = 1;
      xScale = 1;
    }
  }

  public float getxScale() {
    return xScale;
  }

  public float getyScale() {
    return yScale;
  }

  public boolean shouldScale() {
    return scale;
  }

  public float densityFactor() {
    float density;
    switch (metrics.densityDpi) {
      case DisplayMetrics.DENSITY_HIGH:
      case DisplayMetrics.DENSITY_MEDIUM:
      case DisplayMetrics.DENSITY_LOW:
        density = 1f;
        break;
      default:
        density = 2;
    }
    return density;
  }
}
