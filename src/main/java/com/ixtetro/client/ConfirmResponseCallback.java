/*
 * Reports the outcome of IrHelpClient.confirmResponse to
 * ResponseConfirmedCallback.onResponseConfirmed as 0 or 1. Only a 200 response whose body parses
 * into an ApiResponse with errcode 10000 gives 0; transport failure, other statuses, a null body,
 * a null parse result and any other errcode, 10901 included, give 1.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.ResponseConfirmedCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.icontrol.log.Logger;

class ConfirmResponseCallback extends RequestCallBack<String>
{
  final IrHelpClient client;
  private final ResponseConfirmedCallback callback;

  ConfirmResponseCallback(IrHelpClient client, ResponseConfirmedCallback callback)
  {
    super();
    this.client = client;
    this.callback = callback;
  }
  @Override
  public void onFailure(HttpException error, String msg) {
    this.callback.onResponseConfirmed(1);
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    // Status and body are checked first so the parser only sees a non-null body from a 200
    // response.
    if ((responseInfo.statusCode != 200) || (responseInfo.result == null)){
      Logger.e("IrHelpClient", "confirmResponse..............###########...............arg0 error!");
      this.callback.onResponseConfirmed(1);
      return;
    }

    ApiResponse tqResponse = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
    if (tqResponse == null) {
      Logger.e("IrHelpClient", "confirmResponse..............###########...............tqResponse is null!");
      this.callback.onResponseConfirmed(1);
      return;
    }

    // Unlike AppendRewardCallback, no errcode besides 10000 gets its own value.
    if (tqResponse.getErrcode() == 10000) {
      this.callback.onResponseConfirmed(0);
    }else{
      Logger.e("IrHelpClient", "confirmResponse..............###########...............errcode:" + tqResponse.getErrcode());
      this.callback.onResponseConfirmed(1);
    }
  }
}
