package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.DetailCallback;
import com.ixtetro.irhelp.IrHelpWithResponse;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.icontrol.log.Logger;

/**
 * Loads one IR help item with its responses. It passes 0 with the object on success, and 1 with
 * null on every failure path.
 */
class IrHelpDetailCallback extends RequestCallBack<String>
{
  final IrHelpClient client;
  private final DetailCallback callback;

  IrHelpDetailCallback(IrHelpClient arg2, DetailCallback arg3)
  {
    super();
    this.client = arg2;
    this.callback = arg3;
  }

  @Override
  public void onFailure(HttpException paramHttpException, String paramString) {
    this.callback.onDetailLoaded(1, null);
  }

  @Override
  public void onSuccess(ResponseInfo<String> paramResponseInfo) {
    // This path logs nothing, unlike the parse and errcode failures below.
    if ((paramResponseInfo.statusCode != 200) || (paramResponseInfo.result == null)) {
      this.callback.onDetailLoaded(1, null);
      return;
    }

    ApiResponse tqResponse = JsonUtil.fromJson(paramResponseInfo.result, ApiResponse.class);
    if (tqResponse == null) {
      this.callback.onDetailLoaded(1, null);
      return;
    }

    if (tqResponse.getErrcode() == 10000) {
      // A single object is decoded by class, since no generic type reference is needed here.
      IrHelpWithResponse details = tqResponse.getData(IrHelpWithResponse.class);
      this.callback.onDetailLoaded(0, details);
    } else {
      Logger.e("IrHelpClient", "getIrHelpDetails return code:" + tqResponse.getErrcode());
      this.callback.onDetailLoaded(1, null);
    }
  }
}
