// Stand-in for the leochuan ViewPagerLayoutManager library (not served): items itemSpace apart in one
// row, each scaled down by its distance from the centre of the row.
package com.leochuan;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScaleLayoutManager extends ViewPagerLayoutManager {

    private static final float MIN_SCALE = 0.8f;
    private final RecyclerView.ItemDecoration spacing;

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(context);
        spacing = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
                outRect.set(itemSpace / 2, 0, itemSpace - itemSpace / 2, 0);
            }
        };
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Spacing here is a decoration added to the RecyclerView, whereas the library folds
        // itemSpace into its own item interval. Removing the decoration first keeps one copy when
        // the manager is attached again.
        view.removeItemDecoration(spacing);
        view.addItemDecoration(spacing);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        scaleChildren();
        super.onLayoutCompleted(state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - center);
            float scale = 1f - (1f - MIN_SCALE) * Math.min(1f, distance / Math.max(1, child.getWidth()));
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
