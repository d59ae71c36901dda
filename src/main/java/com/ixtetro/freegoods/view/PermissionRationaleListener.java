/*
 * Button handler for the rationale dialog: it resumes the held permission request so the system
 * prompt follows, then closes the dialog. A null request only closes the dialog.
 */
package com.ixtetro.freegoods.view;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

class PermissionRationaleListener implements DialogInterface.OnClickListener{

    final GetFreeGoodsTicketsActivity activity;
    final PermissionRequest permissionRequest;

    PermissionRationaleListener(GetFreeGoodsTicketsActivity activity,PermissionRequest request){
        this.activity=activity;
        permissionRequest=request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (permissionRequest != null) {
            permissionRequest.proceed();
        }
        dialog.dismiss();
    }
}
