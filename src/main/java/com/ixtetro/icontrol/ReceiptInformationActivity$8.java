/*
 * Handles the submission result: on code 0 it logs a created or edited tracking event, stores the
 * returned value as the receipt id, saves the receipt through PayManager, and posts the finishing
 * runnable to the UI thread; otherwise it posts the failure runnable.
 */
package com.ixtetro.icontrol;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.TrackingEvents;
import com.elnotra.pay.PayManager;
import com.ixtetro.callback.LongCallback;

class ReceiptInformationActivity$8
  implements LongCallback
{
  final ReceiptInformationActivity activity;

  ReceiptInformationActivity$8(ReceiptInformationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onLong(int resultCode, long value)
  {
    if (resultCode == 0)
    {
      if (this.activity.isNewReceipt) {
        TrackingEvents.trackDeliveryInfoCreated();
      } else {
        TrackingEvents.trackDeliveryInfoEdited();
      }
      // The id is set before the save, so the stored receipt carries it.
      this.activity.receiptInfo.setId(value);
      PayManager.getInstance(IControlApplication.getAppContext()).saveReceipt(this.activity.receiptInfo);
      this.activity.runOnUiThread(new ReceiptInformationActivity$8$1(this));
      return;
    }
    this.activity.runOnUiThread(new ReceiptInformationActivity$8$2(this));
  }
}
