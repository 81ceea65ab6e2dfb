package com.norbetra.arsamall.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Item spacing of the given size in dp, only between items (none at the outer edges). Grids get
 * equal gaps between columns (each cell keeps the same width) and between rows; linear lists get
 * the gap between consecutive items along their orientation.
 */
public class RecyclerSpace extends RecyclerView.ItemDecoration {

    private final int space;

    public RecyclerSpace(int spaceDp) {
        this.space = SizeUtils.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound has no adapter position; its offsets are left as
        // given.
        if (position == RecyclerView.NO_POSITION) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount = 1;
        int column = 0;
        // In a vertical linear list the span count is 1 and the column is 0, so left and right
        // stay 0 and every item but the first gets the top gap.
        boolean firstRow = position == 0;
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            spanCount = glm.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = glm.getSpanSizeLookup();
            column = lookup.getSpanIndex(position, spanCount);
            firstRow = lookup.getSpanGroupIndex(position, spanCount) == 0;
            // A full-width item counts as a single column, giving left 0 and right 0.
            if (lookup.getSpanSize(position) == spanCount) spanCount = 1;  // full-width item
        } else if (lm instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            // This treats the first spanCount positions as the top row.
            firstRow = position < spanCount;
        } else if (lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
            // Horizontal lists get only a leading gap, with none before the first item and no top
            // gap.
            outRect.left = position == 0 ? 0 : space;
            return;
        }
        // Column c gets left = c*s/n and right = s - (c+1)*s/n: gaps of s, equal cell widths.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.top = firstRow ? 0 : space;
    }
}
