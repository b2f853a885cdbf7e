/*
 * An image view for one puzzle piece: it loads its bitmap and width-to-height ratio, checks
 * whether it has been dropped over its target area, and animates its size and margins.
 * setInitialLayoutParam must be called before startMove or moveBack, since both read the stored
 * copy. The target area comes from the bounds of the Shape's path. Both animations rewrite the
 * view's own FrameLayout params frame by frame through the inner animation class.
 */
package com.torretia.puzzlelynio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torretia.puzzlelynio.model.Scaler;
import com.torretia.puzzlelynio.model.Shape;
import com.torretia.puzzlelynio.utils.GameUtils;
import com.torretia.puzzlelynio.utils.ResourceUtil;

public class ShapeView extends ImageView {

    /**
     * Width divided by height of the loaded bitmap, for example 200 by 100 gives 2.0; stays 0
     * until initialize runs.
     */
    private float ratio = 0;
    private FrameLayout.LayoutParams initialLayoutParams;
    private final Shape shape;

    public ShapeView(Context context, Shape shape) {
        super(context);
        this.shape = shape;
    }

    /**
     * The resource name is the base name plus the shape index, so "tree" with index 3 gives
     * "tree_3".
     */
    public void initialize(String name, Scaler scale) {
        final int index = shape.getIndex();
        final Bitmap bitmap;
        if (scale.shouldScale()) {
            bitmap = GameUtils.scaledBitmap(getResources(), scale.getxScale(), scale.getyScale(),
                    ResourceUtil.findResourceId(String.format("%s_%d", name, index)));
        } else {
            bitmap = GameUtils.bitmap(getResources(), String.format("%s_%d", name, index));
        }
        ratio = (float) bitmap.getWidth() / bitmap.getHeight();
        Drawable d = new BitmapDrawable(getContext().getResources(), bitmap);
        setImageDrawable(d);
    }

    public void startMove() {
        final Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        // Grows from the stored layout size to the bitmap's natural size; passing ZERO as the
        // start keeps the margins unchanged.
        final ExpandAnimation expandAnimation = new ExpandAnimation(initialLayoutParams.height, bitmap.getHeight(),
                initialLayoutParams.width, bitmap.getWidth(), ZERO, ZERO);
        expandAnimation.setDuration(200);
        startAnimation(expandAnimation);
    }

    public void moveBack() {
        FrameLayout.LayoutParams currentLayout = (FrameLayout.LayoutParams) getLayoutParams();
        // Animates both size and margins from the current layout back to the stored initial one.
        final ExpandAnimation back = new ExpandAnimation(getLayoutParams().height, initialLayoutParams.height,
                getLayoutParams().width, initialLayoutParams.width,
                new Point(currentLayout.leftMargin, currentLayout.topMargin),
                new Point(initialLayoutParams.leftMargin, initialLayoutParams.topMargin));
        back.setDuration(200);
        startAnimation(back);
    }

    private FrameLayout.LayoutParams cloneLayout() {
        return newParam(initialLayoutParams);
    }

    private FrameLayout.LayoutParams newParam(FrameLayout.LayoutParams layout) {
        // Builds a separate params object, so later changes to the view's live params leave the
        // stored copy untouched.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(layout.width, layout.height, layout.gravity);
        /**
         * The next four we take from original set layout
         */
        param.topMargin = layout.topMargin;
        param.bottomMargin = layout.bottomMargin;
        param.leftMargin = layout.leftMargin;
        param.rightMargin = layout.rightMargin;
        return param;
    }

    /**
     * The view covers its target when its center, shifted by the given offsets, lies inside the
     * target rectangle shifted by marginLeft.
     */
    public boolean doesCover(int marginLeft, int xOffset, int yOffset) {
        //get our bounds as on screen
        final RectF thisRect = new RectF(getLeft() + xOffset, getTop() + yOffset, getRight() + xOffset, getBottom() + yOffset);
        //now get rect for our shape
        final RectF rectangle = getTargetShapeRect(marginLeft);
        // Example: bounds 10,20,50,60 with offsets 5,5 give center 35,45, which counts as covered
        // if the target rectangle, shifted by marginLeft, contains that point.
        return rectangle.contains(thisRect.centerX(), thisRect.centerY());
    }

    public float ratio() {
        return ratio;
    }

    public RectF getTargetShapeRect(int padding) {
        final RectF rectF = new RectF();
        shape.getPath().computeBounds(rectF, true);
        // Only the horizontal edges are shifted: bounds 10,0,40,20 with padding 30 become
        // 40,0,70,20.
        return new RectF(padding + rectF.left, rectF.top, rectF.right + padding, rectF.bottom);
    }

    public void setInitialLayoutParam(FrameLayout.LayoutParams layoutParam) {
        initialLayoutParams = newParam(layoutParam);
        // Gravity is cleared so that the margins alone decide where the piece sits when it is
        // restored.
        initialLayoutParams.gravity = Gravity.NO_GRAVITY;
    }

    /**
     * Linearly interpolates width and height, and optionally the margins, then writes them back
     * into the view's live layout params on each frame.
     */
    private class ExpandAnimation extends Animation {

        private final int mStartHeight;
        private final int mDeltaHeight;
        private final int mStartWidth;
        private final int mDeltaWidth;
        private final Point start;
        private final int deltaX;
        private final int deltaY;


        public ExpandAnimation(int startHeight, int endHeight, int startWidth, int endWidth, Point start, Point end) {
            mStartHeight = startHeight;
            mStartWidth  = startWidth;
            mDeltaWidth  = endWidth - startWidth;
            mDeltaHeight = endHeight - startHeight;
            this.start   = start;
            this.deltaX  = end.x - start.x;
            this.deltaY  = end.y - start.y;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
            // Example: a start of 100, an end of 200 and time 0.5 give 150; the cast to int
            // truncates.
            lp.height = (int) (mStartHeight + mDeltaHeight * interpolatedTime);
            lp.width = (int) (mStartWidth + mDeltaWidth * interpolatedTime);
            // equals compares coordinates, so any start point at 0,0 leaves the margins unchanged,
            // not just the ZERO instance.
            if (!start.equals(ZERO)) {
                lp.leftMargin = (int) (start.x + deltaX * interpolatedTime);
                lp.topMargin  = (int) (start.y + deltaY * interpolatedTime);
            }
            setLayoutParams(lp);
        }

        @Override
        public boolean willChangeBounds() {
            // Returns true because each frame changes the view's layout size.
            return true;
        }
    }

    public FrameLayout.LayoutParams getInitialLayoutParams() {
        return initialLayoutParams;
    }

    /**
     * utility non-changing point
     */
    public static final Point ZERO = new Point(0, 0);
}
