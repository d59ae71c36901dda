/*
 * Callback receiving a clicked object together with its view and position.
 */
package com.elnotra.view;

import android.view.View;

public interface OnItemClickCallback {
	
	public void onItemClick(Object obj, View view, int position);
	
}
