/*
 * BaseAdapter that lists found RfDevice entries in a ListView, showing a fixed light image and
 * each device's model. Rows are reused through the holder in the view's tag, and setList swaps in
 * a new list and refreshes.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elnotra.rfdevice.RfDevice;
import com.igenhao.wlokky.R;

import java.util.List;

public class IxtetroUbangSearchDevicesAdapter extends BaseAdapter {

    private List<RfDevice> list;
    private Context context;

    public IxtetroUbangSearchDevicesAdapter(List<RfDevice> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setList(List<RfDevice> list){
        // The reference is replaced rather than copied, so later changes to the caller's list show
        // after the next refresh.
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
        IxtetroUbangSearchDevicesAdapter$ViewHolder holder;

        if (convertView == null) {
            // With attachToRoot false, the ListView attaches the row while the parent still
            // supplies layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_rf_search_devices, parent, false);
            holder = new IxtetroUbangSearchDevicesAdapter$ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (IxtetroUbangSearchDevicesAdapter$ViewHolder) convertView.getTag();
        }

        // Every row gets the same drawable; only the model text differs between rows.
        holder.image.setImageResource(R.drawable.img_rf_light);
        holder.textName.setText(list.get(position).getModel());

        return convertView;
    }
}
