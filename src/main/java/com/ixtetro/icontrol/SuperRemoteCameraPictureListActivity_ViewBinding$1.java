/*
 * Forwards clicks on the list screen's left title-bar layout to the activity's shared onClick
 * handler, after the debouncing base class filters out rapid repeat clicks.
 */
package com.ixtetro.icontrol;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SuperRemoteCameraPictureListActivity_ViewBinding$1 extends DebouncingOnClickListener {
	SuperRemoteCameraPictureListActivity_ViewBinding$1(SuperRemoteCameraPictureListActivity_ViewBinding binding, SuperRemoteCameraPictureListActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		// The clicked view is passed through unchanged, because four listeners share this one
		// handler on the activity.
		this.activity.onClick(view);
	}

	final SuperRemoteCameraPictureListActivity_ViewBinding binding;
	final SuperRemoteCameraPictureListActivity activity;
}
