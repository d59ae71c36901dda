/*
 * Measures every adapter item and adds up their heights and vertical margins to get its own
 * height; the width is taken straight from the spec.
 */
package com.elnotra.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A vertical list manager that makes its RecyclerView as tall as all its items, for lists inside a
 * scrolling parent.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = 0;
        // Every item is built and measured up front, so the cost grows with the item count; each
        // view goes back to the recycler after it is measured.
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), params.width);
            // The height is left unconstrained, so each item reports its full wrapped height; the
            // width follows the item's own width param within the padding.
            child.measure(childWidthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Example: three 40 px items with 4 px top and bottom margins give 144 px before
            // padding.
            height += child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            recycler.recycleView(child);
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }
}
