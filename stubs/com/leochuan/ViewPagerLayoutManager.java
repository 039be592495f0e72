// Stand-in for the leochuan ViewPagerLayoutManager library (not served): a horizontal row whose first
// and last items can reach the centre, telling its listener which item is centred once a layout or a
// scroll has settled.
package com.leochuan;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewPagerLayoutManager extends LinearLayoutManager {

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private OnPageChangeListener onPageChangeListener;
    private int currentPosition = 0;
    private RecyclerView recyclerView;

    public ViewPagerLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    /** The adapter position of the child whose centre is nearest the centre of the row. */
    private int getCenterPosition() {
        int center = getWidth() / 2;
        int best = RecyclerView.NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getPosition(child);
            }
        }
        return best;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        view.setClipToPadding(false);
    }

    /** Pads the row so that an item placed at its start sits in the centre. */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (recyclerView != null && state.getItemCount() > 0) {
            // an item already laid out gives the width; else the first one is measured and recycled
            boolean laidOut = getChildCount() > 0;
            View item = laidOut ? getChildAt(0) : recycler.getViewForPosition(0);
            if (!laidOut) {
                measureChildWithMargins(item, 0, 0);
            }
            int side = Math.max(0, (getWidth() - getDecoratedMeasuredWidth(item)) / 2);
            if (!laidOut) {
                recycler.recycleView(item);
            }
            recyclerView.setPadding(side, 0, side, 0);
        }
        super.onLayoutChildren(recycler, state);
    }

    private void dispatchPageSelected() {
        int position = getCenterPosition();
        if (position != RecyclerView.NO_POSITION && position != currentPosition) {
            currentPosition = position;
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(position);
            }
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        dispatchPageSelected();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            dispatchPageSelected();
        }
    }
}
