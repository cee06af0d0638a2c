/*
 * Reserves a strip of the given height below every row and paints it in the given colour.
 */
package com.lanrarex.jxsmx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

//列表分割线：每行下方一条指定高度和颜色的横线（调用处都传HORIZONTAL）
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private int mHeight;
    private Paint mPaint;

    public RecycleViewDivider(Context context, int orientation, int height, int color) {
        // Stored in pixels and used both as the reserved gap and as the height of the painted
        // strip.
        mHeight = height;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves mHeight pixels under each child, so the strip drawn in onDraw falls into that
        // gap and does not cover the content.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The strip spans the width inside the list's left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only attached children are visited, so a row scrolled partly off screen still gets its
        // strip and rows that are not laid out get none.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts at the child's bottom edge plus its bottom margin, which is where
            // the gap reserved by getItemOffsets begins.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
