/*
 * Shows device types with one radio button checked. getView names each row through DeviceChecker,
 * checks the row whose type is selectedType and records that row's position along the way.
 * selectItem swaps selectedType and asks for a rebind. Rows reuse a DeviceTypeViewHolder stored as
 * the view's tag.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elnotra.dev.DeviceChecker;
import com.elnotra.dev.DeviceType;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

import java.util.List;

/**
 * Lists device types, with a radio button checked on the row whose type equals selectedType.
 */
public class DeviceTypeAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	List<DeviceType> deviceTypes;
	DeviceType selectedType;
	
	/**
	 * Stays -1 until the selected row is bound. It changes only during getView, so after
	 * selectItem it updates once rows rebind, and it is never reset.
	 */
	private int selectedPosition = -1;
	
	public DeviceTypeAdapter(Context context, List<DeviceType> types, DeviceType selectedType)
	{
		inflater = LayoutInflater.from(context);
		this.deviceTypes = types;
		this.selectedType = selectedType;
	}
	
	public int getSelectedPosition()
	{
		return selectedPosition;
	}
	
	@Override
	public int getCount()
	{
		// A null list shows no rows.
		return (deviceTypes != null) ? deviceTypes.size() : 0;
	}
	
	@Override
	public Object getItem(int i)
	{
		return getDeviceType(i);
	}
	
	@Override
	public long getItemId(int i)
	{
		// Every row reports id 0.
		return 0;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		DeviceTypeViewHolder holder;
		if (view == null)
		{
			holder = new DeviceTypeViewHolder(this);
			// With a null parent, the row layout's own root layout params are not applied.
			view = inflater.inflate(R.layout.item_device, null);
			holder.nameView = (TextView) view.findViewById(R.id.txtview_device_name);
			holder.selectedRadio = (RadioButton) view.findViewById(R.id.rdbtn_device_selected);
			view.setTag(holder);
		}
		else
		{
			holder = (DeviceTypeViewHolder) view.getTag();
		}
		
		DeviceType info = deviceTypes.get(position);
		Logger.v("DeviceAdapter", "getView..#####....position = " + position + " , deviceType = "
				+ info + ", selectedDeviceType = " + selectedType);
		holder.nameView.setText(DeviceChecker.getDeviceName(info));
		// The selected type is matched by reference (==), not by equals.
		holder.selectedRadio.setChecked(info == selectedType);
		
		// If the list holds the same instance twice, selectedPosition ends at whichever of the two
		// was bound last.
		if (info == selectedType)
			selectedPosition = position;
		
		return view;
	}
	
	public DeviceType getDeviceType(int i)
	{
		// A null list gives null, while an out-of-range index still throws from List.get.
		return (deviceTypes != null) ? deviceTypes.get(i) : null;
	}
	
	public void selectItem(int i)
	{
		// Out-of-range indexes and a null list are ignored, with no redraw.
		if (deviceTypes != null && i >= 0 && i <= deviceTypes.size() - 1)
		{
			selectedType = deviceTypes.get(i);
			notifyDataSetChanged();
		}
	}
}
