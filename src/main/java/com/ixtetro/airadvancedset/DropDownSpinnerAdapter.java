/*
 * Spinner adapter over a fixed string array. getView draws the closed spinner from
 * custom_spinner_item at text size 12. getDropDownView uses a layout set through
 * setDropDownViewResource at size 18, or, while none is set, BaseAdapter's default, which reuses
 * getView. Rows are recycled through convertView, with a ViewHolder caching the text view.
 */
package com.ixtetro.airadvancedset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.igenhao.wlokky.R;

public class DropDownSpinnerAdapter extends BaseAdapter
{

	private String[] items;

	private int dropDownResource;

	private LayoutInflater inflater;

	public DropDownSpinnerAdapter(Context context, String[] items)
	{
		this.items = items;
		// -1 marks that no drop-down layout has been chosen yet.
		this.dropDownResource = -1;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{

		// A null array gives an empty spinner instead of failing here.
		return (items != null) ? items.length : 0;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		if (dropDownResource == -1)
		{
			// No custom drop down resource set, delegate to the default implementation.
			return super.getDropDownView(position, convertView, parent);
		}
		else
		{
			final View view;
			final TextView textView;
			if (convertView == null)
			{
				view = inflater.inflate(dropDownResource, parent, false);
			}
			else
			{
				view = convertView;
			}

			// The drop-down layout's root must itself be a TextView, or this cast throws.
			textView = (TextView) view;
			textView.setTextSize(18f);
			textView.setText(items[position]);
			return view;
		}
	}

	@Override
	public Object getItem(int position)
	{
		return (items != null) ? items[position] : null;
	}

	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0, so ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		final View convertView;
		final ViewHolder viewHolder;
		if (view == null)
		{
			viewHolder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.custom_spinner_item, parent, false);
			viewHolder.textView = (TextView) convertView.findViewById(android.R.id.text1);
			// Stored as the row's tag so that a recycled row skips findViewById when it is bound
			// again.
			convertView.setTag(viewHolder);
		}
		else
		{
			convertView = view;
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.textView.setText(items[position]);
		viewHolder.textView.setTextSize(12f);

		return convertView;
	}

	public void setDropDownViewResource(int resource)
	{
		this.dropDownResource = resource;
	}
}
