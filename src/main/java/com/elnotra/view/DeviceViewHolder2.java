package com.elnotra.view;

import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Holds one device row's name view and radio button for reuse by getView.
 */
public final class DeviceViewHolder2 
{
	public TextView nameView;
	public RadioButton selectedRadio;
	
	final DeviceAdapter2 adapter;
	public DeviceViewHolder2(DeviceAdapter2 adapter)
	{
		this.adapter = adapter;
	}
}
