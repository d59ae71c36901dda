/*
 * On every data change, makes the SimpleListView remove all its child views and add them again.
 */
package com.elnotra.view;

import android.database.DataSetObserver;

class SimpleListViewObserver extends DataSetObserver {

	final SimpleListView listView;

	SimpleListViewObserver(SimpleListView lv) {
		listView = lv;
	}

	@Override
	public void onChanged() {
		super.onChanged();
		
		listView.clearViews();
		listView.addAllViews();
	}
	
}
