/*
 * Caches one grid cell's icon, title, separator and clickable layout in the cell's tag for reuse.
 */
package com.elnotra.ott;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GridViewHolder {
	final AppAdapter owner;

	GridViewHolder(AppAdapter owner) {
		this.owner = owner;
	}

	public ImageView iconView;
	public TextView textView;
	public TextView separatorView;
	public LinearLayout layout;

}
