/*
 * BaseAdapter that lists RfLight entries in a ListView, each row showing the light image and the
 * device's model. Rows are reused through the holder in the view's tag, and setList replaces the
 * list and refreshes the view.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elnotra.rfdevice.RfLight;
import com.igenhao.wlokky.R;

import java.util.List;

public class UbangCachedDevicesAdapter extends BaseAdapter {
    private List<RfLight> list;
    private Context context;

    public UbangCachedDevicesAdapter(List<RfLight> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setList(List<RfLight> list) {
        // Keeps the caller's list object rather than a copy. The refresh makes the ListView query
        // the new size and rows.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UbangCachedDevicesAdapter$ViewHolder holder;

        if (convertView == null) {
            // With attachToRoot false, the ListView adds the row itself while the parent still
            // supplies layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_rf_catched_device, parent, false);
            holder = new UbangCachedDevicesAdapter$ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (UbangCachedDevicesAdapter$ViewHolder) convertView.getTag();
        }

        // The image is fixed for every row; only the model text comes from the item.
        holder.image.setImageResource(R.drawable.img_rf_light);
        holder.textName.setText(list.get(position).getModel());

        return convertView;
    }
}
