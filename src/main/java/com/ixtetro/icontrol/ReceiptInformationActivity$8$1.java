/*
 * Runs on the UI thread after the receipt submission in ReceiptInformationActivity$8 succeeds,
 * hiding the loading indicator and then finishing the activity by one of two routes chosen by the
 * zerogoods intent extra.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.ixtetro.mall.view.MallOrderPayActivity;

class ReceiptInformationActivity$8$1
  implements Runnable
{
  final ReceiptInformationActivity$8 callback;

  ReceiptInformationActivity$8$1(ReceiptInformationActivity$8 callback)
  {
    this.callback = callback;
  }
  
  @Override
  public void run()
  {
    this.callback.activity.dismissLoading();
    // Zero-priced goods go straight on to payment instead of returning a result
    if (this.callback.activity.getIntent().getBooleanExtra("zerogoods", false))
    {
      // The incoming goods extra is forwarded unchanged to the payment screen, together with the
      // zerogoods flag set to true.
      Intent intent = new Intent(this.callback.activity, MallOrderPayActivity.class);
      intent.putExtra("goods", this.callback.activity.getIntent().getStringExtra("goods"));
      intent.putExtra("zerogoods", true);
      this.callback.activity.startActivity(intent);
      // Runs after the payment screen has been started, so the new screen is already launched when
      // the tracked activities are finished.
      IControlApplication.getOrCreateInstance().finishStackActivities();
    }
    else
    {
      Intent data = new Intent();
      // Otherwise the caller receives the saved receipt as JSON, with RESULT_OK.
      data.putExtra(ReceiptInformationActivity.EXTRA_RECEIPT_INFO, JSON.toJSONString(this.callback.activity.receiptInfo));
      this.callback.activity.setResult(Activity.RESULT_OK, data);
    }
    // Both branches end by finishing this activity; on the zero-goods path no result is set here.
    this.callback.activity.finish();
  }
}
