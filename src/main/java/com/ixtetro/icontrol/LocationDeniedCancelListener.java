/*
 * Cancel button of the location-denied dialog. It only dismisses the dialog, leaving permissions
 * and the deny flag unchanged.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class LocationDeniedCancelListener implements DialogInterface.OnClickListener {

    final IxtetroDeviceAddActivity activity;
    LocationDeniedCancelListener(IxtetroDeviceAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
