/*
 * Handles a pick from the driver list in a sheet dialog. It marks the row selected and saves that
 * driver for the current scene and remote. It then starts a device check if no device is
 * connected, and closes the dialog.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.IrDrive;
import com.elnotra.entity.SheetDialogBuilder;
import com.ixtetro.icontrol.baseremote.IrDriveSettings;

class DriverItemClickListener implements AdapterView.OnItemClickListener {
  final SheetDialogBuilder dialog;
  final NormalIrRemoteFragment fragment;

  DriverItemClickListener(NormalIrRemoteFragment fragment, SheetDialogBuilder builder) {
    this.fragment = fragment;
    this.dialog = builder;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    this.fragment.driverAdapter.setSelectedIndex(position);
    // The driver is stored against the displayed scene's number and the remote's id, so
    // displayedScene and remote must be non-null here.
    IrDriveSettings.saveRemoteDrive(this.fragment.displayedScene.getNo(), this.fragment.remote.getId(), (IrDrive) this.fragment.driverAdapter.getItem(position));
    if (!IrDeviceManager.getInstance().isDevConnected()) {
      IrDeviceManager.getInstance().sendCheckRequest(0, this.fragment.remote.getId(), true);
    }
    this.dialog.dismiss();
  }
}
