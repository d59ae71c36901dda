/*
 * Deny button of the storage rationale dialog. It cancels the pending PermissionsDispatcher
 * request, which ends that permission flow, then closes the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

class PhotoSelectActivity$3 implements DialogInterface.OnClickListener {

    PhotoSelectActivity$3(PhotoSelectActivity pArg0, final PermissionRequest pArg1) {
        activity = pArg0;
        request = pArg1;
    }

    public void onClick(DialogInterface dialog, int which) {
        request.cancel();
        dialog.dismiss();
    }

    private final PermissionRequest request;
    private final PhotoSelectActivity activity;
}
