/*
 * Reports the result of IrHelpClient.raiseIrHelp to IrHelpRaisedCallback.onIrHelpRaised as one
 * int. Errcode 10000 gives 0 and errcode 10901 gives 10101; transport failure, a non-200 status, a
 * null body, a null parse and any other errcode give 1.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.IrHelpRaisedCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.icontrol.log.Logger;

class RaiseIrHelpCallback extends RequestCallBack<String>
{
  final IrHelpClient client;
  private final IrHelpRaisedCallback callback;

  RaiseIrHelpCallback(IrHelpClient client, IrHelpRaisedCallback callback)
  {
    super();
    this.client = client;
    this.callback = callback;
  }
  @Override
  public void onFailure(HttpException error, String msg) {
    this.callback.onIrHelpRaised(1);
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    // Status and body are checked before parsing so JsonUtil.fromJson never gets a null body.
    if ((responseInfo.statusCode != 200) || (responseInfo.result == null)) {
      Logger.e("IrHelpClient", "raiseIrHelp..........############...........arg0 error!");
      this.callback.onIrHelpRaised(1);
      return;
    }

    ApiResponse tqResponse = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
    if (tqResponse == null) {
      Logger.e("IrHelpClient", "raiseIrHelp..........############...........tqResponse null!");
      this.callback.onIrHelpRaised(1);
      return;
    }

    // Errcode 10901 maps to 10101 here but to 10001 in AppendRewardCallback, so listeners of the
    // two calls must test different values.
    if (tqResponse.getErrcode() == 10000)
      this.callback.onIrHelpRaised(0);
    else if (tqResponse.getErrcode() == 10901)
      this.callback.onIrHelpRaised(10101);
    else {
      Logger.e("IrHelpClient", "raiseIrHelp..........############...........errcode:" + tqResponse.getErrcode());
      this.callback.onIrHelpRaised(1);
    }
  }
}
