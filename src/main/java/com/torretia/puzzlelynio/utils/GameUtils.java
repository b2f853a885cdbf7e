/*
 * Decodes drawable resources at their stored pixel size, without density scaling, and can resize
 * them. The ratio helpers size an image to a width derived from screen height divided by
 * Scaler.RATIO. bitmap looks up resources by name through ResourceUtil.
 */
package com.torretia.puzzlelynio.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.torretia.puzzlelynio.model.Scaler;

public class GameUtils {
  public static final boolean debug = false;

  public static float widthRatio(DisplayMetrics metrics, int width) {
    final float currentPossibleWidth = metrics.heightPixels / Scaler.RATIO;
    // For example, a 960 px tall screen gives a 1000 px width, so a 500 px wide image gets a ratio
    // of 2.
    return currentPossibleWidth / width;
  }

  public static float heightRatio(DisplayMetrics metrics, int height) {
    final float currentPossibleWidth = metrics.heightPixels / Scaler.RATIO;
    // RATIO times the derived width equals screen height again, so this is heightPixels / height;
    // 960 px tall and a 480 px image give 2.
    return Scaler.RATIO * currentPossibleWidth / height;
  }

  public static Bitmap bitmap(Resources resources, String filename) {
    int resId = ResourceUtil.findResourceId(filename);
    final BitmapFactory.Options opts = new BitmapFactory.Options();
    // Turning off inScaled keeps the bitmap at the file's pixel size rather than adjusting it for
    // screen density.
    opts.inScaled = false;
    return BitmapFactory.decodeResource(resources, resId, opts);
  }

  public static Bitmap scaledBitmapForStaticView(Resources resources, DisplayMetrics metrics, int resId) {
    final BitmapFactory.Options opts = new BitmapFactory.Options();
    opts.inScaled = false;
    Bitmap original = BitmapFactory.decodeResource(resources, resId, opts);
    float widthScale = GameUtils.widthRatio(metrics, original.getWidth());
    float heightScale = GameUtils.heightRatio(metrics, original.getHeight());
    return Bitmap.createScaledBitmap(original,
        Math.round(original.getWidth() * widthScale), Math.round(original.getHeight() * heightScale), true);
  }

  public static Bitmap scaledBitmap(Resources resources, float wScaleFactor, float hScaleFactor, int resId) {
    final BitmapFactory.Options opts = new BitmapFactory.Options();
    opts.inScaled = false;
    Bitmap original = BitmapFactory.decodeResource(resources, resId, opts);
    return Bitmap.createScaledBitmap(original,
        Math.round(original.getWidth() * wScaleFactor), Math.round(original.getHeight() * hScaleFactor), true);
  }
}
