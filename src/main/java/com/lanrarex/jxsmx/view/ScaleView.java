/*
 * Lets the user pinch to zoom the image. Every touch goes to a ScaleGestureDetector, and its
 * onScale callback multiplies one kept Matrix and applies it to the view. The first scale step
 * takes over from the layout's scale type, and every later step builds on the matrix already
 * stored.
 */
package com.lanrarex.jxsmx.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

//双指缩放的图片
public class ScaleView extends ImageView {
    private Matrix mMatrix = new Matrix();
    private ScaleGestureDetector mScaleDetector;

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Starts from the matrix the layout's scale type produced, then zooms around the fingers.
                if (getScaleType() != ScaleType.MATRIX) {
                    mMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // postScale builds on the earlier zooms and scales around the point between the
                // fingers, so two steps with a factor of 1.1 leave the image at 1.21 times its
                // starting size.
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view; a view that declines the down event gets no later moves.
        return true;
    }
}
