/*
 * Removes one step from the adapter's list when its delete button is clicked, saves the shortened
 * list for the adapter's remote, and redraws the list.
 */
package com.ixtetro.airadvancedset;

import android.view.View;

import com.elnotra.util.VariableManager;

class DeleteClickListener implements android.view.View.OnClickListener
{
	final AirAdvanceListAdapter adapter;
	final int position;
	final AirAdvanceViewHolder holder;
	
	DeleteClickListener(AirAdvanceListAdapter adapter,int position,AirAdvanceViewHolder holder)
	{
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v)
	{
		// The position was captured at bind time; the adapter rebinds listeners on every redraw,
		// so it matches the current row.
		adapter.items.remove(position);
		VariableManager.getInstance().saveSendsStateList(adapter.remoteId,adapter.items);
		adapter.notifyDataSetChanged();
		holder.deleteButton.setVisibility(View.GONE);
	}

}
