/*
 * Cancel button of the storage-denied dialog. It only dismisses the dialog, and no permission
 * request or settings screen follows.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class StorageDeniedCancelListener implements DialogInterface.OnClickListener {

    final IxtetroDeviceAddActivity activity;

    StorageDeniedCancelListener(IxtetroDeviceAddActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
