/*
 * Row holder for a timer task. It finds the five row views once by id and exposes them for the
 * adapter to fill. A tap anywhere on the row reports getAdapterPosition() to the listener, so the
 * position reflects the row's current place in the adapter rather than where it was when bound.
 */
package com.elnotra.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.igenhao.wlokky.R;

public class TimerTaskHolder extends RecyclerView.ViewHolder {

	public TextView txtPower;
	public TextView timeOnText;
	public TextView timeOffText;
	public TextView cycleText;
	public ToggleButton enableToggle;
	OnTaskClickListener listener;
	public TimerTaskHolder(View itemView, final OnTaskClickListener listener) {
		super(itemView);
		this.listener = listener;
		txtPower = (TextView) itemView.findViewById(R.id.txtPower);
		timeOnText = (TextView) itemView.findViewById(R.id.txtTimeOn);
		timeOffText = (TextView) itemView.findViewById(R.id.txtTimeOff);
		cycleText = (TextView) itemView.findViewById(R.id.txtCycle);
		enableToggle = (ToggleButton) itemView.findViewById(R.id.togglebtn_enable);
		// The position is passed on as is; RecyclerView returns -1 (NO_POSITION) when the row has
		// no current adapter position.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onTaskClick(getAdapterPosition());
			}
		});
	}
}
