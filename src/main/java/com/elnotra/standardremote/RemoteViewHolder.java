package com.elnotra.standardremote;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Bag of row widgets. Only adapter, the owner, is set here; the other fields stay null
 * until assigned.
 */
public final class RemoteViewHolder {
    public TextView titleText;
    public TextView subtitleText;
    public ToggleButton toggle;
    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    public ImageView logoImage;

    public Button confirmButton;

    public EditText nameEdit;

    public ListView listView;

    public RelativeLayout container;

    final StandardRemoteAdapter adapter;

	public RemoteViewHolder(StandardRemoteAdapter adapter) {
		this.adapter = adapter;
	}
}
