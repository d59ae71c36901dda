package com.ixtetro.icontrol;

import android.content.DialogInterface;

class ReceiptInformationActivity$4
  implements DialogInterface.OnClickListener
{
  final ReceiptInformationActivity activity;

  ReceiptInformationActivity$4(ReceiptInformationActivity paramReceiptInformationActivity)
  {
    this.activity = paramReceiptInformationActivity;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Dismiss before submitting, so the submit step can show its own loading state without this
    // dialog still on screen.
    paramDialogInterface.dismiss();
    this.activity.submitReceipt();
  }
}
