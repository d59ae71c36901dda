/*
 * Caches the icon, name, time, and three user-name and points views of one help-request row so
 * recycled rows skip lookups; slot 0 is the current user's.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

public final class WantRemoteViewHolder {

	public ImageView imgIcon;
	public TextView textName;
	public TextView txtTime;
	public TextView userNameView0;
	public TextView userNameView1;
	public TextView userNameView2;
	public TextView pointsView0;
	public TextView pointsView1;
	public TextView pointsView2;
	
	final WantRemoteAdapter adapter;
	
	
	public WantRemoteViewHolder(WantRemoteAdapter adapter){
		this.adapter =adapter;
		
	}
}
