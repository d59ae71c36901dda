/*
 * Turns the xUtils result of IrHelpClient.appendReward into a single int passed to
 * RewardAddedCallback.onRewardAdded. Transport failure, a non-200 status, a null body, a null
 * parse result and any unknown errcode all give 1; errcode 10000 gives 0 and errcode 10901 gives
 * 10001.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.RewardAddedCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.icontrol.log.Logger;

class AppendRewardCallback extends RequestCallBack<String>
{
  final IrHelpClient client;
  private final RewardAddedCallback callback;

  AppendRewardCallback(IrHelpClient client, RewardAddedCallback callback)
  {
    super();
    this.client = client;
    this.callback = callback;
  }

  @Override
  public void onFailure(HttpException error, String msg) {
    this.callback.onRewardAdded(1);
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    // Both checks come before parsing, so JsonUtil.fromJson is never handed a null body; for
    // example status 500 reports 1 even when a body is present.
    if ((responseInfo.statusCode != 200) || (responseInfo.result == null)) {
      Logger.e("IrHelpClient", "appendReward.................####################..........arg0 error!");
      this.callback.onRewardAdded(1);
      return;
    }

    ApiResponse tqResponse = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
    if (tqResponse == null) {
      Logger.e("IrHelpClient", "appendReward.................####################..........tqResponse null!");
      this.callback.onRewardAdded(1);
      return;
    }

    // Every branch from here ends in exactly one onRewardAdded call.
    if (tqResponse.getErrcode() == 10000)
      this.callback.onRewardAdded(0);
    else if (tqResponse.getErrcode() == 10901)
      this.callback.onRewardAdded(10001);
    else {
      Logger.e("IrHelpClient", "appendReward.................####################..........errcode:" + tqResponse.getErrcode());
      this.callback.onRewardAdded(1);
    }
  }
}
