/*
 * Dialog button listener that cancels the pending permission request and then closes the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

class ReceiptInformationActivity$9
  implements DialogInterface.OnClickListener
{
  final ReceiptInformationActivity activity;
  /**
   * The pending permission request, cancelled when the button is pressed.
   */
  final PermissionRequest dialog;

  ReceiptInformationActivity$9(ReceiptInformationActivity activity, PermissionRequest request)
  {
    this.activity = activity;
    this.dialog = request;
  }
  
  @Override
  public void onClick(DialogInterface dialogInterface, int which)
  {
    this.dialog.cancel();
    dialogInterface.dismiss();
  }
}
