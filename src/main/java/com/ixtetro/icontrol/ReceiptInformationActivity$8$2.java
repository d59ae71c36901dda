/*
 * Runs on the UI thread after the receipt submission fails, hiding the loading indicator and
 * showing a short failure message.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

class ReceiptInformationActivity$8$2
  implements Runnable
{
  final ReceiptInformationActivity$8 callback;

  ReceiptInformationActivity$8$2(ReceiptInformationActivity$8 callback)
  {
    this.callback = callback;
  }
  
  @Override
  public void run()
  {
    this.callback.activity.dismissLoading();
    Toast.makeText(this.callback.activity, com.igenhao.wlokky.R.string.address_submit_failed, Toast.LENGTH_SHORT).show();
  }
}
