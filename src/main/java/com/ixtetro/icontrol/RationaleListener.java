/*
 * Single button of the location rationale dialog: it continues a pending permission request if one
 * was given, otherwise it starts a fresh location request. The dialog is dismissed in both cases.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

class RationaleListener implements DialogInterface.OnClickListener {

    final IxtetroDeviceAddActivity activity;
    final PermissionRequest request;

    RationaleListener(IxtetroDeviceAddActivity activity, PermissionRequest request)
    {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (request != null) {
            request.proceed();
        } else {
            DeviceAddPermissions.requestLocation(activity);
        }
        dialog.dismiss();
    }
}
