/*
 * Forwards clicks on the imgbtn_save button to the activity's onClick, after debouncing; there it
 * starts the background save of the shown picture to external storage.
 */
package com.ixtetro.icontrol;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SuperRemoteCameraShowActivity_ViewBinding$3 extends DebouncingOnClickListener {
	SuperRemoteCameraShowActivity_ViewBinding$3(SuperRemoteCameraShowActivity_ViewBinding binding, SuperRemoteCameraShowActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		this.activity.onClick(view);
	}

	final SuperRemoteCameraShowActivity_ViewBinding binding;
	final SuperRemoteCameraShowActivity activity;
}
