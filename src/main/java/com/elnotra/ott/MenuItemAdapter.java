/*
 * Adapts a list of PopupMenuItem to rows of the platform's one-line layout, with the position as
 * the id. A recycled row is rebound in full, both text and click listener, so it never keeps the
 * action of the item it showed before.
 */
package com.elnotra.ott;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The rows of a box tab's drop-down menu: each shows its item's title and runs the item on click.
 */
public class MenuItemAdapter extends BaseAdapter {

	private final List<PopupMenuItem> items;
	private final Context context;

	public MenuItemAdapter(List<PopupMenuItem> items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		PopupMenuItem item = items.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getTitle());
		// Asks the item for a new listener on every bind, so scrolling creates listeners again and
		// again.
		convertView.setOnClickListener(item.createClickListener());
		return convertView;
	}
}
