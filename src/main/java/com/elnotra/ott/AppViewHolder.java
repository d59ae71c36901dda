/*
 * Caches the child views of one store-list row in the row's tag, so a recycled row is rebound
 * without findViewById.
 */
package com.elnotra.ott;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class AppViewHolder {
	final AppListAdapter owner;

	AppViewHolder(AppListAdapter owner) {
		this.owner = owner;
	}

	public TextView nameView;
	public TextView sizeView;
	public TextView introduceView;
	public TextView typeView;
	public TextView countView;
	public ImageView iconView;
	public Button actionButton;
}
