package com.ixtetro.icontrol;

import android.content.DialogInterface;

class ReceiptInformationActivity$5
  implements DialogInterface.OnClickListener
{
  final ReceiptInformationActivity activity;

  ReceiptInformationActivity$5(ReceiptInformationActivity paramReceiptInformationActivity)
  {
    this.activity = paramReceiptInformationActivity;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The dialog is closed before leaving, so it is not left attached to the activity while the
    // login screen opens.
    paramDialogInterface.dismiss();
    this.activity.goToLogin();
  }
}
