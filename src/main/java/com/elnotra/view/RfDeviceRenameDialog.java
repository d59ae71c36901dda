/*
 * An EditDialog that listens to its own confirm. The constructor sets the title, the hint and
 * itself as listener, setRfDevice stores the device and pre-fills its model as the name, and
 * onConfirm writes the new name back. The device's type picks which RfDeviceManager list is saved.
 * For types 4, 10 and 74, an upload also runs on the cached executor after the save. An Event with
 * code 2001 is posted on the default EventBus whenever the name is stored.
 */
package com.elnotra.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfLight;
import com.elnotra.rfdevice.RfSwitchDevice;
import com.elnotra.util.TaskExecutor;
import com.igenhao.wlokky.R;

/**
 * Names a newly paired RF device: the finish button stores the name in the device's list
 * (lights, strong-power boxes or sensors), uploads lights and boxes, and tells the lists to refresh.
 */
public class RfDeviceRenameDialog extends EditDialog implements EditDialogListener {

    private RfDevice rfDevice;

    public RfDeviceRenameDialog(Context context) {
        super(context);
        setDialogTitle(R.string.public_rename);
        setRemarkHint(R.string.notice_rename_remote_empty);
        setListener(this);
    }

    public void setRfDevice(RfDevice rfDevice) {
        this.rfDevice = rfDevice;
        // A null device throws here, since its model is read at once; setDevice has the same
        // effect.
        setRemark(rfDevice.getModel());
    }

    public void setDevice(RfDevice device) {
        setRfDevice(device);
    }

    @Override
    public void onConfirm(Dialog dialog, String name) {
        // A confirm before any device is set does nothing, not even the empty-name toast.
        if (rfDevice == null) {
            return;
        }
        // An empty name is refused with a toast, and the device keeps its old model.
        if (name.length() == 0) {
            Toast.makeText(IControlApplication.getAppContext(), R.string.notice_rename_remote_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        rfDevice.setModel(name);
        // Copied into a final local so that the background tasks use the device confirmed now,
        // even if setRfDevice is called again before they run.
        final RfDevice device = rfDevice;
        if (device.getType() == 4 || device.getType() == 10) {
            RfDeviceManager.getInstance().saveLightList();
            TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // The upload flag is cleared on the executor thread just before the upload
                    // call, after the list was already saved on the caller's thread.
                    device.setUpLoad(false);
                    RfDeviceManager.getInstance().uploadLight((RfLight) device);
                }
            });
        } else if (device.getType() == 74) {
            RfDeviceManager.getInstance().saveStrongBoxList();
            TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    device.setUpLoad(false);
                    RfDeviceManager.getInstance().uploadStrongBox((RfSwitchDevice) device);
                }
            });
        } else {
            // Every other type is saved with the sensor list and is not uploaded; the refresh
            // event is still posted.
            RfDeviceManager.getInstance().saveSensorList();
        }
        de.greenrobot.event.EventBus.getDefault().post(new Event(2001));
    }
}
