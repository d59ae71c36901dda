/*
 * Dialog button listener that closes the dialog, shows a short notice that the address cannot be
 * submitted without login, and relabels the activity's OK button.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

class ReceiptInformationActivity$6
  implements DialogInterface.OnClickListener
{
  final ReceiptInformationActivity activity;

  ReceiptInformationActivity$6(ReceiptInformationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    Toast.makeText(this.activity, com.igenhao.wlokky.R.string.address_can_not_submit_cause_not_login, Toast.LENGTH_SHORT).show();
    // The button now offers to log in and submit.
    this.activity.btnOk.setText(com.igenhao.wlokky.R.string.login_and_submit);
  }
}
