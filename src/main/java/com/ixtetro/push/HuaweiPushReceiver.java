/*
 * Receives Huawei push callbacks and hands them to PushTokenManager. Pass-through payloads are
 * parsed into PushMessage and dispatched under the Huawei platform code. New tokens are stored
 * there too, which also starts an upload of the tokens to the server.
 */
package com.ixtetro.push;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.huawei.hms.support.api.push.PushReceiver;

public class HuaweiPushReceiver extends PushReceiver {

  @Override
  public void onEvent(Context context, Event event, Bundle extras) {
    // Only opened or button-clicked notifications are handled here; every event, handled or not,
    // still reaches super.onEvent below.
    if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
      int notifyId = extras.getInt("pushNotifyId", 0);
      // A missing key reads as 0, so nothing is cancelled unless the extras carry a real
      // notification id.
      if (0 != notifyId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notifyId);
      }
      Log.d("HuaweiPushReceiver", "receive extented notification message: " + extras.getString("pushMsg"));
    }
    super.onEvent(context, event, extras);
  }

  @Override
  public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
    try {
      // The payload bytes are decoded as UTF-8 JSON; a bad payload lands in the catch, where it is
      // only printed and then dropped.
      String content = new String(msg, "UTF-8");
      Log.e("PushHelper", "Huawei receive a Push pass-by message： " + content);
      PushMessage m = JSON.parseObject(content, PushMessage.class);
      PushTokenManager.dispatchMessage(PushMessage.PLATFORM_HUAWEI, m);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  @Override
  public void onPushState(Context context, boolean pushState) {
    try {
      String state = pushState ? "Connected" : "Disconnected";
      Log.d("HuaweiPushReceiver", "The current push status： " + state);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onToken(Context context, String token, Bundle extras) {
    PushTokenManager.setHuaweiToken(token);
  }
}
