/*
 * Plain holder that a DeviceTypeAdapter fills when it inflates a row and reads back from the row's
 * tag on reuse.
 */
package com.elnotra.view;

import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Holds one device row's name view and radio button for reuse by getView.
 */
public final class DeviceTypeViewHolder 
{
	public TextView nameView;
	public RadioButton selectedRadio;
	
	final DeviceTypeAdapter adapter;
	public DeviceTypeViewHolder(DeviceTypeAdapter adapter)
	{
		this.adapter = adapter;
	}
}
