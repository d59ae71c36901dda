/*
 * Feeds a list of BluetoothAppInfo entries into an AdapterView as rows that show the app's label
 * and icon as installed on this device. getView reuses recycled rows through a holder kept in each
 * view's tag, then looks up the entry's package name to fill the row. The adapter holds the
 * caller's list itself, so items are read from that list each time a row is drawn.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.util.AppUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.bluetooth.model.BluetoothAppInfo;

import java.util.List;

public class AppProbeAdapter extends BaseAdapter {

    Context context;

    List<BluetoothAppInfo> list;

    public AppProbeAdapter(Context context, List<BluetoothAppInfo> appInfos) {
        this.context = context;
        this.list = appInfos;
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
        // Row ids are just positions, so an id names a slot in the list, not a particular app.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RemoteItemViewHolder viewHolder;
        // A new row is inflated and its child views are found once; the holder stored in the tag
        // lets recycled rows skip the findViewById calls.
        if (convertView == null) {
            viewHolder = new RemoteItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_app_direct_probe, parent, false);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.img_app_icon);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.text_app_desc);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RemoteItemViewHolder) convertView.getTag();
        }

        BluetoothAppInfo info = (BluetoothAppInfo) getItem(position);

        // Only apps that are installed on this device get a label and icon
        PackageInfo packageInfo = AppUtils.getPackageInfo(context, info.getPackageName());
        // Rows for packages not installed here show no label or icon.
        if (packageInfo != null) {
            viewHolder.titleView.setText(context.getPackageManager().getApplicationLabel(packageInfo.applicationInfo));
            viewHolder.iconView.setImageDrawable(context.getPackageManager().getApplicationIcon(packageInfo.applicationInfo));
        } else {
            // Both views must be cleared because a recycled row may still show the label and icon
            // of the app it showed before.
            viewHolder.titleView.setText(null);
            viewHolder.iconView.setImageDrawable(null);
        }


        return convertView;
    }

}
