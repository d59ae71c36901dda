/*
 * Item handler for the default driver list. The tapped row becomes the selected one in the
 * activity's current driver adapter, that drive is saved as the default for the captured scene's
 * number, and the sheet closes.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.dev.IrDrive;
import com.elnotra.entity.SheetDialogBuilder;
import com.ixtetro.icontrol.baseremote.IrDriveSettings;
import com.ixtetro.remote.entity.Room;

class SceneActivity$2 implements AdapterView.OnItemClickListener {
    final SceneActivity activity;

    final Room scene;

    final SheetDialogBuilder dialog;

    SceneActivity$2(SceneActivity activity, Room room, SheetDialogBuilder sheetDialogBuilder) {
        this.activity = activity;
        this.scene = room;
        this.dialog = sheetDialogBuilder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.driverAdapter.setSelectedIndex(position);
        // The item is cast to IrDrive, so every row of the adapter must hold a drive.
        IrDriveSettings.saveRoomDrive(this.scene.getNo(), (IrDrive) this.activity.driverAdapter.getItem(position));
        this.dialog.dismiss();
    }
}
