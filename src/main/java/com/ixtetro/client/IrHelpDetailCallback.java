/*
 * Loads one IR help with its responses for IrHelpClient.getIrHelpDetail and hands it to
 * DetailCallback.onDetailLoaded. Code 0 comes with the parsed IrHelpWithResponse only on a 200
 * reply whose errcode is 10000; every failure path passes 1 and null.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.DetailCallback;
import com.ixtetro.irhelp.IrHelpWithResponse;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.icontrol.log.Logger;

class IrHelpDetailCallback extends RequestCallBack<String>
{
  final IrHelpClient client;
  private final DetailCallback callback;

  IrHelpDetailCallback(IrHelpClient client, DetailCallback callback)
  {
    super();
    this.client = client;
    this.callback = callback;
  }

  @Override
  public void onFailure(HttpException error, String msg) {
    this.callback.onDetailLoaded(1, null);
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    // These early failures pass 1 without logging; only a non-10000 errcode reaches Logger.e.
    if ((responseInfo.statusCode != 200) || (responseInfo.result == null)) {
      this.callback.onDetailLoaded(1, null);
      return;
    }

    ApiResponse tqResponse = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
    if (tqResponse == null) {
      this.callback.onDetailLoaded(1, null);
      return;
    }

    if (tqResponse.getErrcode() == 10000) {
      // Whatever getData returns is passed on with code 0, unchecked.
      IrHelpWithResponse details = tqResponse.getData(IrHelpWithResponse.class);
      this.callback.onDetailLoaded(0, details);
    } else {
      Logger.e("IrHelpClient", "getIrHelpDetails return code:" + tqResponse.getErrcode());
      this.callback.onDetailLoaded(1, null);
    }
  }
}
