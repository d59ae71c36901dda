package com.elnotra.view;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views kept in the convertView tag. It also holds the adapter it was built for.
 */
public final class MacroKeyViewHolder {

	/** The image view. */
	public ImageView imageView;
	
	/** The name view. */
	public TextView nameView;
	
	/** The delete button. */
	public ImageButton deleteButton;


	final MacroKeyListAdapter adapter;

	public MacroKeyViewHolder(MacroKeyListAdapter adapter) {
		this.adapter = adapter;
	}
}
