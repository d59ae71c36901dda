/*
 * Click handler for a whole row of AppDirectListAdapter, so touching the row outside the checkbox
 * also acts on it. A checked row is unchecked and moved from the shown list to the front of
 * checkedList, followed by a redraw and event 6104. An unchecked row is only checked, and it stays
 * in the list with no redraw.
 */
package com.ixtetro.icontrol;

import android.content.pm.PackageInfo;
import android.view.View;

import com.elnotra.app.Event;
import com.ixtetro.bluetooth.model.BluetoothAppInfo;

class AppDirectListAdapter$2 implements View.OnClickListener {
    final AppDirectListAdapter adapter;
    final AppItemViewHolder holder;
    final BluetoothAppInfo appInfo;
    final android.content.pm.PackageInfo packageInfo;

    AppDirectListAdapter$2(AppDirectListAdapter adapter, AppItemViewHolder holder, BluetoothAppInfo appInfo, PackageInfo packageInfo) {
        this.adapter = adapter;
        this.holder = holder;
        this.appInfo = appInfo;
        this.packageInfo = packageInfo;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.checkBox.isChecked()) {
            this.holder.checkBox.setChecked(false);
            this.appInfo.setChecked(false);
            this.adapter.list.remove(this.appInfo);
            if (this.packageInfo != null) {
                this.appInfo.setPackage(true);
                this.appInfo.setPackageInfo(this.packageInfo);
            }
            this.adapter.checkedList.add(0, this.appInfo);

            this.adapter.notifyDataSetChanged();
            new Event(6104).send();
        } else {
            this.holder.checkBox.setChecked(true);
            this.appInfo.setChecked(true);
        }
    }
}
