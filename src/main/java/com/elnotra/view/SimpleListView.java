/*
 * Vertical LinearLayout that adds a child view for every adapter item at once, with no scrolling
 * or view recycling. setAdapter moves the data-set observer to the new adapter and then clears and
 * rebuilds the children. Item clicks reach the callback through a listener attached to each child.
 */
package com.elnotra.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class SimpleListView extends LinearLayout {

    BaseAdapter          adapter;

    private View headerView;

    private View footerView;

    /**
     * The value -1 means no divider is inflated between items.
     */
    private int dividerLayoutId = -1;

    private final LayoutInflater inflater;

    OnItemClickCallback itemClickListener;
    private DataSetObserver dataSetObserver;

    public SimpleListView(Context context) {
        this(context, null);
    }

    public SimpleListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflater = LayoutInflater.from(getContext());

        this.setOrientation(VERTICAL);
    }

    final void clearViews(){
        this.removeAllViews();
        this.invalidate();
    }

    /**
     * Adds the header, then each item built with no convert view and a divider between consecutive
     * items, then the footer. With three items and a divider set, the order is item 0, divider,
     * item 1, divider, item 2.
     */
    final void addAllViews(){
        if(null != headerView) {
            this.addView(headerView);
        }
        // Reads the adapter directly; in the code shown it is only reached from setAdapter after
        // the adapter has been assigned.
        int count = adapter.getCount();
        for(int i = 0; i < count; i++){
            final View child = adapter.getView(i, null, SimpleListView.this);
            child.setOnClickListener(new SimpleListView$1(this, i, child));
            this.addView(child);
            if(dividerLayoutId != -1 && i != count - 1 ){
                this.addView(inflater.inflate(dividerLayoutId, this, false));
            }
        }
        if(null != footerView) {
            this.addView(footerView);
        }
    }

    public void setAdapter( BaseAdapter adapter ) {
        if(adapter == null){
            throw new NullPointerException("Adapter may not be null");
        }

        // The previous adapter's observer is removed first, so that adapter stops driving this
        // view once it is replaced.
        if(null != this.adapter
                && null != dataSetObserver) {
            this.adapter.unregisterDataSetObserver(dataSetObserver );
        }

        this.adapter = adapter;
        dataSetObserver = new SimpleListViewObserver(this);
        this.adapter.registerDataSetObserver(dataSetObserver);

        // Clearing before adding keeps the children from the old adapter out of the rebuilt list.
        clearViews();
        addAllViews();
    }

    public void setItemClickListener(OnItemClickCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
