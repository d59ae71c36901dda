/*
 * Checkbox click handler for one row of AppDirectListAdapter. When the click leaves the box
 * unchecked, it moves the row's app from the shown list to the front of the adapter's checkedList,
 * redraws, and sends event 6104. A click that leaves the box checked does nothing here, so the
 * item stays in the list.
 */
package com.ixtetro.icontrol;

import android.content.pm.PackageInfo;
import android.view.View;

import com.elnotra.app.Event;
import com.ixtetro.bluetooth.model.BluetoothAppInfo;

class AppDirectListAdapter$1 implements View.OnClickListener {
    final AppDirectListAdapter adapter;
    final AppItemViewHolder holder;
    final BluetoothAppInfo appInfo;
    final android.content.pm.PackageInfo packageInfo;

    AppDirectListAdapter$1(AppDirectListAdapter adapter, AppItemViewHolder holder, BluetoothAppInfo appInfo, PackageInfo packageInfo) {
        this.adapter = adapter;
        this.holder = holder;
        this.appInfo = appInfo;
        this.packageInfo = packageInfo;
    }

    @Override
    public void onClick(View view) {
        if (!this.holder.checkBox.isChecked()) {
            this.holder.checkBox.setChecked(false);
            this.appInfo.setChecked(false);
            this.adapter.list.remove(this.appInfo);
            // Only an installed app has package info, so a null value leaves the item's package
            // fields as they were.
            if (this.packageInfo != null) {
                this.appInfo.setPackage(true);
                this.appInfo.setPackageInfo(this.packageInfo);
            }
            this.adapter.checkedList.add(0, this.appInfo);

            this.adapter.notifyDataSetChanged();
            new Event(6104).send();
        }
    }
}
