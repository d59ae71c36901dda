/*
 * Caches the widgets of one list row, stored as that view's tag, so AirAdvanceListAdapter can
 * rebind a recycled view without looking them up again.
 */
package com.ixtetro.airadvancedset;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final	class AirAdvanceViewHolder
{
	public RelativeLayout lineLayout;
	
	public TextView numberText;
	public TextView powerText;
	public TextView modeText;
	public TextView amountText;
	public TextView tempText;
	
	public Button deleteButton;
	
	final AirAdvanceListAdapter adapter;
	
	public AirAdvanceViewHolder(AirAdvanceListAdapter adapter)
	{
		this.adapter = adapter;
	}

}
