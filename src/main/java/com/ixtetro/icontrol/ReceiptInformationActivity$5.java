/*
 * Dialog button listener that closes the dialog and then sends the owning activity to its login
 * step.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class ReceiptInformationActivity$5
  implements DialogInterface.OnClickListener
{
  final ReceiptInformationActivity activity;

  ReceiptInformationActivity$5(ReceiptInformationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.activity.goToLogin();
  }
}
