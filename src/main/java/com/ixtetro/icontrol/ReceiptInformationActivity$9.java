package com.ixtetro.icontrol;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

class ReceiptInformationActivity$9
  implements DialogInterface.OnClickListener
{
  final ReceiptInformationActivity activity;
  final PermissionRequest dialog;

  ReceiptInformationActivity$9(ReceiptInformationActivity paramReceiptInformationActivity, PermissionRequest paramPermissionRequest)
  {
    this.activity = paramReceiptInformationActivity;
    this.dialog = paramPermissionRequest;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The pending permission request is cancelled first, then the dialog is dismissed, so
    // declining never grants the permission.
    this.dialog.cancel();
    paramDialogInterface.dismiss();
  }
}
