/*
 * RecyclerView decoration that spaces grid items for a GridLayoutManager, tuned for items in the
 * first two spans; other layout managers get no offsets.
 */
package com.ixnorel.pocketrubbing.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 间距装饰器
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Defaults used by the no-argument constructor: 10 px vertical spacing and a 5 px horizontal
     * half-gutter.
     */
    private int vSpace = 10;
    private int wSpace = 5;

    public SpaceItemDecoration(int vSpace, int wSpace){
        this.vSpace = vSpace;
        this.wSpace = wSpace;
    }

    public SpaceItemDecoration(){
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int childPosition = parent.getChildAdapterPosition(view);
            int spanCount = layoutManager.getSpanCount();
            // Only items in the first row (span group 0) get a top gap, so rows are separated by
            // the bottom gap alone. For example, vSpace 10 gives 10 px above row one and 10 px
            // below every row.
            if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(childPosition, spanCount) == 0) {
                outRect.top = vSpace;
            }
            outRect.bottom = vSpace;
            // Full-width items are inset by vSpace on both sides. In columns, the left item gets
            // wSpace on its right and the second item gets wSpace on its left, a total gutter of 2
            // × wSpace. Items at span index 2 or higher get no side offsets.
            if (lp.getSpanSize() == spanCount) {//如果是占满一行
                outRect.left = vSpace;
                outRect.right = vSpace;
            } else {
                if (lp.getSpanIndex() == 0) { //左边一列
                    outRect.left = 0;
                    outRect.right = wSpace;
                } else if (lp.getSpanIndex() == 1) {//第二列
                    outRect.left = wSpace;
                    outRect.right = 0;
                }

            }
        }
    }
}
