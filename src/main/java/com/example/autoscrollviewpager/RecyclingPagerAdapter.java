/*
 * PagerAdapter that reuses page views. destroyItem parks a removed page in the ViewRecycler under
 * its position and view type, and instantiateItem offers such a view to getView as convertView.
 * The page View itself is the key object, so isViewFromObject compares by identity.
 */
package com.example.autoscrollviewpager;

import static android.widget.AdapterView.ITEM_VIEW_TYPE_IGNORE;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter{
	private final ViewRecycler recycler;
	public RecyclingPagerAdapter() {
		this(new ViewRecycler());
	}
	RecyclingPagerAdapter(ViewRecycler recycler) {
		this.recycler = recycler;
		// This calls the overridable getViewTypeCount during construction, before subclass fields
		// are initialized, so an override must not depend on them.
		recycler.setViewTypeCount(this.getViewTypeCount());
	}
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		View view=(View) object;
		container.removeView(view);
		// With more than one type, getItemViewType must return a value from 0 to getViewTypeCount
		// - 1, or ITEM_VIEW_TYPE_IGNORE, which keeps a page out of recycling.
		int viewType=getItemViewType(position);
		if (viewType!=ITEM_VIEW_TYPE_IGNORE) {
			recycler.addScrapView(view, position, viewType);
		}
	}
	public abstract View getView(int position, View convertView,ViewGroup container);
	public int getItemViewType(int position) {
        return 0;
    }
	public int getViewTypeCount() {
        return 1;
    }
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		int viewType=getItemViewType(position);
		View view=null;
		if (viewType!=ITEM_VIEW_TYPE_IGNORE) {
			view=recycler.getScrapView(position, viewType);
		}
		// convertView is null when nothing is parked; getView may reuse it or return a new view.
		view=getView(position, view, container);
		container.addView(view);
		return view;	
	}
	@Override
	public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
	@Override
	public void notifyDataSetChanged() {
        // Parked views are dropped first, so a changed data set does not get views built for old
        // items.
        recycler.clearScrapViews();
        super.notifyDataSetChanged();
    }
	
}
