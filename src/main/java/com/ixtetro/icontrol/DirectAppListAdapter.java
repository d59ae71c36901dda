/*
 * Lists candidate apps with a checkbox and moves a chosen one into a separate selected list.
 * Checking a row, by its checkbox or by a row click, adds it to selectedList and removes it from
 * list, then sends Event 6104. This happens only while selectedList plus selectedCount stays under
 * four; otherwise it sends Event 6103 and leaves the box off. Both lists are the caller's own
 * references, so these moves change the caller's data.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.app.Event;
import com.igenhao.wlokky.R;
import com.ixtetro.bluetooth.model.BluetoothAppInfo;

import java.util.List;

public class DirectAppListAdapter extends BaseAdapter {

    Context context;
    List<BluetoothAppInfo> list;
    /**
     * Receives each app chosen here; its size counts against the limit.
     */
    List<BluetoothAppInfo> selectedList;
    /**
     * Selections counted elsewhere; setSelectedCount updates it.
     */
    int selectedCount = 0;

    public DirectAppListAdapter(Context context, List<BluetoothAppInfo> list, List<BluetoothAppInfo> selectList, int selectedCount) {
        super();

        this.context = context;
        this.list = list;
        this.selectedList = selectList;
        this.selectedCount = selectedCount;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DirectAppViewHolder holder;
        View view = convertView;
        // Only a new row is inflated; recycled rows reuse the holder kept in the tag.
        if (convertView == null) {
            holder = new DirectAppViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_list_app_direct_item,
                    parent, false);
            //布局中的控件
            holder.appIcon = (ImageView) view.findViewById(R.id.img_app);
            holder.appName = (TextView) view.findViewById(R.id.text_app);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox_app);

            view.setTag(holder);
        } else {
            holder = (DirectAppViewHolder) view.getTag();
        }

        BluetoothAppInfo info = list.get(position);
        // Reset from the model, since a recycled view keeps the previous row's state.
        holder.checkBox.setChecked(info.isChecked());

        //设置按钮图片和应用名称
        if (info.isPackage()) {
            PackageInfo packageInfo = info.getPackageInfo();
            holder.appName.setText(context.getPackageManager().getApplicationLabel(packageInfo.applicationInfo));
            holder.appIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(packageInfo.applicationInfo));
        } else {
            ResolveInfo resolve = info.getResolveInfo();
            holder.appName.setText(resolve.loadLabel(context.getPackageManager()));
            holder.appIcon.setImageDrawable(resolve.loadIcon(context.getPackageManager()));
        }

        // Bound again on each bind so the handler acts on this position's info.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled, so checked means the user is adding this app.
                if (holder.checkBox.isChecked()) {
                    // Example: two already selected plus selectedCount 1 is 3, under 4, so the app
                    // moves; at 4 it is refused.
                    if (selectedList.size() + selectedCount < 4) {
                        holder.checkBox.setChecked(true);
                        info.setChecked(true);
                        selectedList.add(info);
                        // The moved entry leaves this list, and the refresh drops its row.
                        list.remove(info);
                        notifyDataSetChanged();

                        new Event(6104).send();
                    } else {
                        holder.checkBox.setChecked(false);

                        new Event(6103).send();
                    }
                }
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row clicks see the state before the click; unchecking only clears the flag and
                // leaves both lists as they are.
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                    info.setChecked(false);
                } else {
                    if (selectedList.size() + selectedCount < 4) {
                        holder.checkBox.setChecked(true);
                        info.setChecked(true);
                        selectedList.add(info);
                        list.remove(info);

                        new Event(6104).send();
                    } else {
                        holder.checkBox.setChecked(false);

                        new Event(6103).send();
                    }
                }
            }
        });

        return view;
    }

    /**
     * Changes the outside count used by the limit and redraws the rows.
     */
    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
        notifyDataSetChanged();
    }
}
