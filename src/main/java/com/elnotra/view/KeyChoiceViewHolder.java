/*
 * Holds one row's icon, name and checkbox views; KeyChoiceAdapter stores it in the row's tag for
 * reuse.
 */
package com.elnotra.view;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class KeyChoiceViewHolder{
	
	final KeyChoiceAdapter adapter;
	
	public KeyChoiceViewHolder(KeyChoiceAdapter adapter) {
		this.adapter = adapter;
	}
	
	public ImageView iconView;
    public TextView nameView;
    public CheckBox checkBox;
}
