/*
 * Adds equal spacing around the cells of a grid list, including the outer edges, using the column
 * count from its GridLayoutManager.
 */
package com.lanrarex.jxsmx.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

//网格列表等间距
public class RcvItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public RcvItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast means this decoration works only with a GridLayoutManager.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each column gives away the same total, so all gaps (edges included) equal space.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        // Only the first row gets a top offset, while every row gets a bottom one, so each gap
        // between rows is also exactly space.
        if (position < spanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
