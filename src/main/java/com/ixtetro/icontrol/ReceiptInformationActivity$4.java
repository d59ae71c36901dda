/*
 * Dialog button listener that closes the dialog and then asks the owning activity to submit the
 * receipt.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class ReceiptInformationActivity$4
  implements DialogInterface.OnClickListener
{
  final ReceiptInformationActivity activity;

  ReceiptInformationActivity$4(ReceiptInformationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.activity.submitReceipt();
  }
}
