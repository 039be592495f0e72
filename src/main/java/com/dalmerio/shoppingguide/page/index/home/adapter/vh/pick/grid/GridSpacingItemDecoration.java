package com.dalmerio.shoppingguide.page.index.home.adapter.vh.pick.grid;

import android.support.v7.widget.RecyclerView;

import com.dtk.lib_view.rv.SpacesItemDecoration;

/** Even spacing for a grid of a fixed number of columns. */
public class GridSpacingItemDecoration extends SpacesItemDecoration {

    private final int spanCount;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spacing, includeEdge);
        this.spanCount = spanCount;
    }

    /**
     * Returns the fixed column count instead of reading it from the layout manager, so the spacing
     * holds under any manager.
     */
    @Override
    protected int getSpanCount(RecyclerView parent) {
        return spanCount;
    }
}
