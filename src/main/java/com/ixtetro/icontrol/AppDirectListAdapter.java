/*
 * Backs a list view of apps with one checkbox each, reading rows from list and moving unchecked
 * items into checkedList through the two click handlers. The constructor keeps the caller's own
 * list objects, so every move is visible to the caller. Each move calls notifyDataSetChanged, so
 * the view loses the moved row. Row views are reused through a holder kept as the view's tag.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.util.AppUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.bluetooth.model.BluetoothAppInfo;

import java.util.List;

public class AppDirectListAdapter extends BaseAdapter {
    Context context;
    List<BluetoothAppInfo> list;
    /**
     * Receives items taken out of list, each inserted at index 0 so the latest move comes first.
     */
    List<BluetoothAppInfo> checkedList;

    public AppDirectListAdapter(Context context, List<BluetoothAppInfo> list, List<BluetoothAppInfo> checkedList) {
        super();
        this.context = context;
        this.list = list;
        this.checkedList = checkedList;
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
        // The position doubles as the id, so ids shift whenever a row is moved out.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AppItemViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new AppItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_list_app_direct_item, parent, false);
            viewHolder.appIcon = (ImageView) convertView.findViewById(R.id.img_app);
            viewHolder.appName = (TextView) convertView.findViewById(R.id.text_app);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_app);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AppItemViewHolder) convertView.getTag();
        }
        final BluetoothAppInfo appInfo = list.get(position);
        // Set on every bind, because a reused row view still shows the box state of its former
        // item.
        viewHolder.checkBox.setChecked(appInfo.isChecked());
        // An app that is no longer installed gives null package info, so the row shows no name
        // or icon.
        final android.content.pm.PackageInfo packageInfo = AppUtils.getPackageInfo(context, appInfo.getPackageName());
        if (packageInfo != null) {
            viewHolder.appName.setText(context.getPackageManager().getApplicationLabel(packageInfo.applicationInfo));
            viewHolder.appIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(
                    packageInfo.applicationInfo));
        } else {
            viewHolder.appName.setText(null);
            viewHolder.appIcon.setImageDrawable(null);
        }
        // New listeners on each bind capture this position's item, so a reused row acts on its
        // current app rather than the one it showed before.
        viewHolder.checkBox.setOnClickListener(new AppDirectListAdapter$1(this, viewHolder, appInfo, packageInfo));
        convertView.setOnClickListener(new AppDirectListAdapter$2(this, viewHolder, appInfo, packageInfo));

        return convertView;
    }


}
