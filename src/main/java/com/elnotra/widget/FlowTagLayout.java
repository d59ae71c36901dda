/*
 * A ViewGroup that builds one child per adapter item, measures the children into rows that wrap at
 * the available width and places them the same way. Clicks go through onTagClicked, which either
 * forwards the click or updates the selected list. That list holds positions and outlives reloads,
 * so a refreshed adapter keeps its selection. The observer registered in setAdapter is
 * unregistered and replaced whenever the adapter changes.
 */
package com.elnotra.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its adapter's tag views out left to right, wrapping into rows. In checked mode 0 tags are
 * only clicked; in mode 1 (the default) up to maxSelectCount tags can be selected, the oldest
 * selection giving way to a new one.
 */
public class FlowTagLayout extends ViewGroup {

    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_MULTI = 1;

    ListAdapter adapter;
    FlowTagObserver observer;
    int tagCheckedMode = FLOW_TAG_CHECKED_MULTI;
    int maxSelectCount = Integer.MAX_VALUE;
    /**
     * Positions in selection order, oldest first; kept across reloadData, so the selection follows
     * positions rather than items.
     */
    final List<Integer> selected = new ArrayList<>();
    FlowTagSelectListener onTagSelectListener;
    OnTagClickListener onTagClickListener;

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int mode) {
        this.tagCheckedMode = mode;
    }

    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
    }

    public void setOnTagSelectListener(FlowTagSelectListener listener) {
        this.onTagSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null && observer != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        // Old children are removed even when the new adapter is null, which leaves the layout
        // empty.
        removeAllViews();
        this.adapter = adapter;
        if (adapter != null) {
            observer = new FlowTagObserver(this);
            adapter.registerDataSetObserver(observer);
            reloadData();
        }
    }

    void reloadData() {
        removeAllViews();
        // Needs a non-null adapter; each view is built with no convertView, so no views are
        // reused.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View child = adapter.getView(i, null, this);
            // Reapplies the stored selection to the new view, so highlights survive data changes.
            child.setSelected(selected.contains(i));
            addView(child, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked(child, position);
                }
            });
        }
    }

    void onTagClicked(View child, int position) {
        if (tagCheckedMode == FLOW_TAG_CHECKED_NONE) {
            if (onTagClickListener != null) {
                onTagClickListener.onItemClick(this, child, position);
            }
            return;
        }
        // An adapter that implements TagFilter can make a tag unselectable; clicks on it then
        // change nothing and notify no one.
        if (adapter instanceof TagFilter && !((TagFilter) adapter).isSelectable(position)) {
            return;
        }
        if (selected.contains(position)) {
            selected.remove(Integer.valueOf(position));
            child.setSelected(false);
        } else {
            // Example: with maxSelectCount 2 and positions 3 and 5 selected, clicking 7 drops 3
            // and leaves 5 and 7.
            if (selected.size() >= maxSelectCount) {
                int oldest = selected.remove(0);
                // After the data shrinks, a stored position can exceed the child count, so it is
                // checked before that child is unselected.
                if (oldest < getChildCount()) {
                    getChildAt(oldest).setSelected(false);
                }
            }
            selected.add(position);
            child.setSelected(true);
        }
        if (onTagSelectListener != null) {
            // A copy is passed, so listeners cannot change the internal list.
            onTagSelectListener.onTagsSelected(this, new ArrayList<>(selected));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // A row wraps only when a width limit exists and the row is not empty, so a tag wider
            // than the row still gets a row of its own.
            if (widthMode != MeasureSpec.UNSPECIFIED && lineWidth + cw > maxWidth && lineWidth > 0) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        // Example: rows of 150 and 120 px with 10 px padding on each side give a width of 170 px.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // An exact width is kept as given and any other mode uses the widest row, while the height
        // is resolved against its own spec.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : width,
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // The same wrap rule as onMeasure, applied against the laid-out width, so the rows
            // match what was measured when the two widths agree.
            if (x + cw > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
