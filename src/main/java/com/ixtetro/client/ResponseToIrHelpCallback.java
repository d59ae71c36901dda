/*
 * Reports the outcome of IrHelpClient.responseToIrHelp to IrHelpRespondedCallback.onResponded: 0
 * only for a 200 reply that parses into an ApiResponse with errcode 10000, and 1 for transport
 * failure, any other status, a null body, a null parse or any other errcode.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.IrHelpRespondedCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.icontrol.log.Logger;

class ResponseToIrHelpCallback extends RequestCallBack<String>
{
  final IrHelpClient client;
  private final IrHelpRespondedCallback callback;

  ResponseToIrHelpCallback(IrHelpClient client, IrHelpRespondedCallback callback)
  {
    super();
    this.client = client;
    this.callback = callback;
  }

  @Override
  public void onFailure(HttpException error, String msg) {
    this.callback.onResponded(1);
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    // This early failure passes 1 without logging; the null-parse and errcode paths log under the
    // IrHelpClient tag.
    if ((responseInfo.statusCode != 200) || (responseInfo.result == null))
    {
      this.callback.onResponded(1);
      return;
    }

    ApiResponse tqResponse = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
    if (tqResponse == null) {
      Logger.e("IrHelpClient", "responseToIrHelp tqresponse is null!");
      this.callback.onResponded(1);
      return;
    }

    // Errcode 10901 gets no separate value here.
    if (tqResponse.getErrcode() == 10000)
      this.callback.onResponded(0);
    else {
      Logger.e("IrHelpClient", "responseToIrHelp errcode is " + tqResponse.getErrcode());
      this.callback.onResponded(1);
    }
  }
}
