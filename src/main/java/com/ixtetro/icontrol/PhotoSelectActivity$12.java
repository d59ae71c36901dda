/*
 * Allow button of the camera rationale dialog. It lets the pending PermissionsDispatcher request
 * go on to the system prompt, then closes the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

class PhotoSelectActivity$12 implements DialogInterface.OnClickListener {

    PhotoSelectActivity$12(PhotoSelectActivity pArg0, final PermissionRequest pArg1) {
        activity = pArg0;
        request = pArg1;
    }

    public void onClick(DialogInterface dialog, int which) {
        request.proceed();
        dialog.dismiss();
    }

    private final PermissionRequest request;
    private final PhotoSelectActivity activity;
}
