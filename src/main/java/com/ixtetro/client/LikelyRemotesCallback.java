/*
 * Reports the likely remotes from IrHelpClient.getLikelyRemotes to
 * RemoteListLoadCallback.onRemoteListLoaded. A 200 reply whose body parses into an ApiResponse
 * with errcode 10000 yields 0 and the data read as a List of Remote; transport failure, other
 * statuses, a null body, a null parse and any other errcode yield 1 and null.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.RemoteListLoadCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.icontrol.log.Logger;

import java.util.List;

class LikelyRemotesCallback extends RequestCallBack<String>
{
  final IrHelpClient client;
  private final RemoteListLoadCallback callback;

  LikelyRemotesCallback(IrHelpClient client, RemoteListLoadCallback callback)
  {
    super();
    this.client = client;
    this.callback = callback;
  }

  @Override
  public void onFailure(HttpException error, String msg) {
    this.callback.onRemoteListLoaded(1, null);
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    // Status and body are tested before JsonUtil.fromJson, so the parser never gets a null body.
    if ((responseInfo.statusCode != 200) || (responseInfo.result == null))
    {
      Logger.e("IrHelpClient", "getLikelyRemotes..........................##############................arg0 error!!");
      this.callback.onRemoteListLoaded(1, null);
      return;
    }

    ApiResponse tqResponse = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
    if (tqResponse == null) {
      Logger.e("IrHelpClient", "getLikelyRemotes..........................##############.................tqresponse null!!!");
      this.callback.onRemoteListLoaded(1, null);
      return;
    }

    if (tqResponse.getErrcode() == 10000) {
      // LikelyRemotesTypeRef supplies the Remote element type to getData; the raw List cast then
      // hands the result on unchanged.
      List likelyRemotes = (List)tqResponse.getData(new LikelyRemotesTypeRef(this));
      this.callback.onRemoteListLoaded(0, likelyRemotes);
    } else {
      Logger.e("IrHelpClient", "getLikelyRemotes..........................##############................errcode:" + tqResponse.getErrcode());
      this.callback.onRemoteListLoaded(1, null);
    }
  }
}
