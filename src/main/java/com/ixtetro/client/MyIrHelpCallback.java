/*
 * Turns the reply to IrHelpClient.getMyIrHelp into DetailListLoadCallback.onDetailList. Only a 200
 * reply whose body parses to an ApiResponse with errcode 10000 gives 0 with the data read as a
 * List of IrHelpWithResponse; transport failure, other statuses, a null body or parse, and any
 * other errcode give 1 and null.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.DetailListLoadCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.icontrol.log.Logger;

import java.util.List;

class MyIrHelpCallback extends RequestCallBack<String>
{
  final IrHelpClient client;
  private final DetailListLoadCallback callback;

  MyIrHelpCallback(IrHelpClient client, DetailListLoadCallback callback)
  {
    super();
    this.client = client;
    this.callback = callback;
  }
  @Override
  public void onFailure(HttpException error, String msg) {
    this.callback.onDetailList(1, null);
  }
  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    // Tested before parsing so fromJson only sees a non-null body from a 200 reply.
    if ((responseInfo.statusCode != 200) || (responseInfo.result == null)){
      Logger.e("IrHelpClient", "getMyIrHelp----------------------->fail:arg0.statusCode != 200 || arg0.result == null!!");
      this.callback.onDetailList(1, null);
      return;
    }
    ApiResponse tqResponse = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
    if (tqResponse == null) {
      Logger.e("IrHelpClient", "getMyIrHelp----------------------->fail:tqResponse null!");
      this.callback.onDetailList(1, null); 
      return;
    }
    if (tqResponse.getErrcode() == 10000) {
      // MyIrHelpTypeRef gives getData the IrHelpWithResponse element type; each reply makes a new
      // one.
      List irhelps = (List)tqResponse.getData(new MyIrHelpTypeRef(this));
      this.callback.onDetailList(0, irhelps);
      return;
    }

    Logger.e("IrHelpClient", "getMyIrHelp----------------------->fail:errcode:" + tqResponse.getErrcode());
    this.callback.onDetailList(1, null);
  }
}
