/*
 * BaseAdapter that shows RFDeviceType items as grid cells. Each cell takes its image from
 * getDrawable and its label from getName, and cells are reused through the holder kept in each
 * view's tag. The list given to the constructor is used directly and has no setter.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elnotra.rfdevice.RFDeviceType;
import com.igenhao.wlokky.R;

import java.util.List;

public class IxtetroUbangRfDeviceTypeAdapter extends BaseAdapter {
    private String TAG = IxtetroUbangRfDeviceTypeAdapter.class.getSimpleName();
    List<RFDeviceType> list;
    Context context;

    public IxtetroUbangRfDeviceTypeAdapter(Context context, List<RFDeviceType> list) {
        this.context = context;
        this.list = list;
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
        IxtetroUbangRfDeviceTypeAdapter$ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null root means the layout's own root layout params are not
            // applied, and the cell takes the parent's defaults.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_rfdevicetype, null);
            holder = new IxtetroUbangRfDeviceTypeAdapter$ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A reused cell already carries its holder as its tag.
            holder = (IxtetroUbangRfDeviceTypeAdapter$ViewHolder) convertView.getTag();
        }

        final RFDeviceType item = (RFDeviceType) getItem(position);

        // Both views are set on every bind, so a recycled cell never keeps the previous item's
        // image or name.
        holder.image.setImageResource(item.getDrawable());
        holder.textName.setText(item.getName());

        return convertView;
    }
}
