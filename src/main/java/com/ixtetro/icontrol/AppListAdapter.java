/*
 * Lists apps with their label, icon and a checkbox, keeping each row's checked state in its
 * BluetoothAppInfo. getView reuses row views through AppViewHolder and attaches fresh click
 * handlers. Before any new check, those handlers count the checked entries plus an outside count,
 * and once the total would reach four they refuse the check and send Event 6103 instead.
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
import com.ixtetro.bluetooth.helper.AppDirectStore;
import com.ixtetro.bluetooth.model.BluetoothAppInfo;

import java.util.List;

public class AppListAdapter extends BaseAdapter {

    Context context;
    List<BluetoothAppInfo> list;
    /**
     * Selections counted elsewhere; the checkbox handler adds this to the number of checked rows.
     */
    int selectedCount = 0;

    public AppListAdapter(Context context, List<BluetoothAppInfo> list, int mCount) {
        super();
        this.context = context;
        this.list = list;
        this.selectedCount = mCount;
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
        AppViewHolder holder;
        View view = convertView;
        // Only a new row is inflated; a recycled one reuses the holder kept in its tag.
        if (convertView == null) {
            holder = new AppViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_list_app_item, parent, false);
            //布局中的控件
            holder.appIcon = (ImageView) view.findViewById(R.id.img_app);
            holder.appName = (TextView) view.findViewById(R.id.text_app);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox_app);

            view.setTag(holder);
        } else {
            holder = (AppViewHolder) view.getTag();
        }

        BluetoothAppInfo info = list.get(position);
        // Set from the model first, since a recycled view still shows the previous row's state.
        holder.checkBox.setChecked(info.isChecked());
        //设置按钮图片和应用名称
        if (info.isPackage()) {
            // Label and icon load either through the installed-package path or through the
            // resolved-activity path.
            PackageInfo packageInfo = info.getPackageInfo();
            holder.appName.setText(context.getPackageManager().getApplicationLabel(packageInfo.applicationInfo));
            holder.appIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(packageInfo.applicationInfo));
        } else {
            ResolveInfo resolve = info.getResolveInfo();
            holder.appName.setText(resolve.loadLabel(context.getPackageManager()));
            holder.appIcon.setImageDrawable(resolve.loadIcon(context.getPackageManager()));
        }

        // Handlers are replaced on every bind so a recycled row acts on its current info.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled, so checked means a new selection; info is still
                // false here, so only the other rows are counted.
                if (holder.checkBox.isChecked()) {
                    int selectedNum = 0;
                    for (BluetoothAppInfo appInfo : list) {
                        if (appInfo.isChecked()) {
                            selectedNum++;
                        }
                    }
                    // Example: selectedCount 2 plus one checked row is 3, under 4, so the check
                    // stays; with two checked rows it is 4 and the box reverts.
                    if (selectedCount + selectedNum < 4) {
                        holder.checkBox.setChecked(true);
                        info.setChecked(true);
                    } else {
                        new Event(6103).send();
                        holder.checkBox.setChecked(false);
                    }
                } else {
                    holder.checkBox.setChecked(false);
                    info.setChecked(false);
                }
            }
        });

        // Row clicks see the state before the click, since the box itself has not toggled.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                    info.setChecked(false);
                } else {//当点击前的状态是未选中状态，点击后的状态是为选中状态
                    int selectedNum = 0;
                    for (BluetoothAppInfo appInfo : list) {
                        if (appInfo.isChecked()) {
                            selectedNum++;
                        }
                    }
                    // This path counts the size of AppDirectStore's list, zero when it is null,
                    // instead of selectedCount.
                    List<BluetoothAppInfo> selectedApps = AppDirectStore.getAppDirectList();
                    int directCount = 0;
                    if (null != selectedApps) {
                        directCount = selectedApps.size();
                    }
                    // Example: three stored apps plus one checked row is 4, so the check is
                    // refused.
                    if (directCount + selectedNum < 4) {
                        holder.checkBox.setChecked(true);
                        info.setChecked(true);
                    } else {
                        new Event(6103).send();
                        holder.checkBox.setChecked(false);
                    }
                }
            }
        });

        return view;
    }

}
