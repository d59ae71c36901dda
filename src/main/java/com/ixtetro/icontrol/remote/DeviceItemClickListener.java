/*
 * Item handler for the device picker sheet. The chosen row becomes the selected IR device: it is
 * cached under the current scene number, passed to checkRemoteDevice, and then the sheet closes.
 */
package com.ixtetro.icontrol.remote;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.IrDrive;
import com.elnotra.entity.SheetDialogBuilder;
import com.ixtetro.icontrol.fragment.RemoteFragment;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    final RemoteFragment host;
    final SheetDialogBuilder dialog;

    DeviceItemClickListener(RemoteFragment fragment, SheetDialogBuilder builder) {host = fragment; dialog = builder;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index is marked first so the adapter's selection matches the device cached and
        // checked below.
        host.driverAdapter.setSelectedIndex(position);
        // The device cache is keyed by scene number, so scene must be non-null.
        IrDeviceManager.getInstance().putDeviceCache(host.scene.getNo(), (IrDrive) host.driverAdapter.getItem(position));
        // The item is read again at the same position, so it is the same device that was just
        // cached.
        IrDeviceManager.getInstance().checkRemoteDevice((IrDrive) host.driverAdapter.getItem(position), false);
        dialog.dismiss();
    }
}
