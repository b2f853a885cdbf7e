/*
 * Draws a full background bitmap and then, on top of it, each registered plate bitmap at the
 * top-left corner of its rectangle. Shapes are registered with addShape, which stores the shape's
 * drawable and its target rectangle shifted by the padding. Subclasses must assign bitmap before
 * the first draw.
 */
package com.torretia.puzzlelynio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class HoleView extends AbstractView {
    /**
     * Keyed by drawable, so adding the same drawable again replaces its rectangle instead of
     * drawing it twice.
     */
    final Map<Drawable, RectF> plates = new HashMap<>();
    final Collection<RectF> uncovered = new HashSet<>();
    protected Bitmap bitmap;

    public HoleView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(this.bitmap, 0, 0, null);
        for (Map.Entry<Drawable, RectF> drawableRectEntry : plates.entrySet()) {
            // Every registered drawable must be a BitmapDrawable, or this cast throws.
            final Bitmap tempBitmap = ((BitmapDrawable) drawableRectEntry.getKey()).getBitmap();
            final RectF rectF = drawableRectEntry.getValue();
            canvas.drawBitmap(tempBitmap, rectF.left, rectF.top, null);
        }
    }

    public void addShape(ShapeView view, int padding) {
        // This does not request a redraw, so the plate shows up on the next draw.
        plates.put(view.getDrawable(), view.getTargetShapeRect(padding));
    }

    public void addUncovered(ShapeView view) {
        uncovered.add(view.getTargetShapeRect(0));
        invalidate();
    }

    public abstract float getCurrentPossibleWidth();
}
