/*
 * Supplies the icon cells for one device row's grid of linked apps, plus one extra cell at the end
 * that shows the edit image. The cell count is the list size plus one, so positions 0 to size-1
 * map to list entries and position size is the extra cell. getItem and getView both test for that
 * same position, and BtAppItemClickListener relies on it to tell an app tap from a tap on the
 * extra cell. Each cell view carries an AppGridViewHolder as its tag so that recycled views can be
 * reused.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.igenhao.wlokky.R;
import com.elnotra.util.AppUtils;
import com.elnotra.widget.MySquareImageView;
import com.ixtetro.bluetooth.model.BluetoothAppInfo;

import java.util.List;

public class AppGridAdapter extends BaseAdapter {
    private Context context;
    private List<BluetoothAppInfo> list;

    public AppGridAdapter(Context context, List<BluetoothAppInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list still yields one cell, the extra one; with three apps the count is 4.
        return list == null ? 1 : list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the extra cell at position list.size(), and for every position when the
        // list is null.
        return list == null || position == list.size() ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppGridViewHolder viewHolder;
        // A new cell is inflated and tagged only when no recycled view is passed in; otherwise the
        // holder stored in its tag is reused.
        if (convertView == null) {
            viewHolder = new AppGridViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_grid_bind_app, parent, false);
            viewHolder.appIcon = (MySquareImageView) convertView.findViewById(R.id.img_app);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AppGridViewHolder) convertView.getTag();
        }

        if (list != null && position != list.size()) {
            BluetoothAppInfo appInfo = list.get(position);

            // Looks up the installed package by name so that its application icon can be drawn.
            PackageInfo packageInfo = AppUtils.getPackageInfo(context, appInfo.getPackageName());
            // When no package info comes back, the cell shows no image.
            if (packageInfo != null) {
                viewHolder.appIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(packageInfo.applicationInfo));
            } else {
                // Clearing the image matters because a recycled cell may still show another app's
                // icon.
                viewHolder.appIcon.setImageDrawable(null);
            }
        } else {
            // Reached for the extra cell, or for the single cell shown when the list is null.
            viewHolder.appIcon.setImageResource(R.drawable.app_edit);
        }
        return convertView;
    }
}
