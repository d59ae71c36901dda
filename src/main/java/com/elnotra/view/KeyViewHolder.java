/*
 * Holds one grid row's key button and delete tag, kept as the row view's tag by CustomKeyAdapter.
 */
package com.elnotra.view;

import android.widget.Button;
import android.widget.ImageView;

public final class KeyViewHolder
{
	public Button keyButton;
	public ImageView deleteIcon;
	
	final CustomKeyAdapter adapter;
	
	public KeyViewHolder(CustomKeyAdapter adapter)
	{
		this.adapter = adapter;
	}
}
