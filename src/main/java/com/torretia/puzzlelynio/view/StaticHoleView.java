/*
 * A background hole view whose bitmap is either scaled to the display or loaded as it is,
 * depending on the Scaler. The view's layout size is fixed to the bitmap's dimensions. Its
 * possible width is derived from the screen height.
 */
package com.torretia.puzzlelynio.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.torretia.puzzlelynio.model.Scaler;
import com.torretia.puzzlelynio.utils.GameUtils;
import com.torretia.puzzlelynio.utils.ResourceUtil;

public class StaticHoleView extends HoleView {

    private Scaler scaler;
    public static final float HOLE_WIDTH = 800f;
    public static final float HOLE_HEIGHT = 768f;
    /**
     * Equals HOLE_HEIGHT divided by HOLE_WIDTH: 768 / 800 = 0.96.
     */
    public static final float RATIO = 0.96f;

    private int contentWidth;
    private int contentHeight;

    public StaticHoleView(Context context, Scaler scaler, String pictureName) {
        super(context);
        this.scaler = scaler;
        if (scaler.shouldScale()) {
            final int resourceId = ResourceUtil.findResourceId(pictureName);
            // The bitmap is scaled against the current display metrics instead of against the
            // Scaler's own factors.
            bitmap = GameUtils.scaledBitmapForStaticView(getResources(), getResources().getDisplayMetrics(), resourceId);
        } else {
            bitmap = GameUtils.bitmap(getResources(), pictureName);
        }
        contentWidth = bitmap.getWidth();
        contentHeight = bitmap.getHeight();
        // The view is sized exactly to the bitmap it draws.
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(contentWidth, contentHeight, Gravity.NO_GRAVITY);
        setLayoutParams(layout);
    }

    @Override
    public float getCurrentPossibleWidth() {
        // Widens the screen height by the fixed aspect ratio, for example 768 pixels of height
        // give 800.
        return getResources().getDisplayMetrics().heightPixels / RATIO;
    }
}
