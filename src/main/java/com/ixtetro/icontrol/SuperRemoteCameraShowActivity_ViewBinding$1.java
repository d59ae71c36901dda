/*
 * Forwards clicks on the imgbtn_left button to the activity's onClick, after debouncing; there the
 * id switch either closes the screen or restores the manage bar.
 */
package com.ixtetro.icontrol;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SuperRemoteCameraShowActivity_ViewBinding$1 extends DebouncingOnClickListener {
	SuperRemoteCameraShowActivity_ViewBinding$1(SuperRemoteCameraShowActivity_ViewBinding binding, SuperRemoteCameraShowActivity activity) {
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
