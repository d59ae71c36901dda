/*
 * Receives Xiaomi push callbacks. A successful register command's first argument becomes the
 * Xiaomi token in PushTokenManager. Pass-through message content is parsed as PushMessage JSON and
 * dispatched under the Xiaomi code.
 */
package com.ixtetro.push;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XiaomiPushReceiver extends PushMessageReceiver {
  private String mRegId;

  @Override
  public void onCommandResult(Context context, MiPushCommandMessage message) {
    String command = message.getCommand();
    List<String> arguments = message.getCommandArguments();
    // First command argument, or null when there are none; for the register command it holds the
    // registration id.
    String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
    if (MiPushClient.COMMAND_REGISTER.equals(command)) {
      // Result code 0 is treated as success; any other code leaves the token unchanged.
      if (message.getResultCode() == 0) {
        mRegId = cmdArg1;
        PushTokenManager.setXiaomiToken(mRegId);
      }
    }
  }

  @Override
  public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    try {
      Log.e("PushHelper", "xiaomi received push msg!");
      PushMessage m = JSON.parseObject(message.getContent(), PushMessage.class);
      PushTokenManager.dispatchMessage(PushMessage.PLATFORM_XIAOMI, m);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    // Same handling as onCommandResult, so whichever callback carries the register result records
    // the token, and both may call setXiaomiToken.
    String command = message.getCommand();
    List<String> arguments = message.getCommandArguments();
    String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
    if (MiPushClient.COMMAND_REGISTER.equals(command)) {
      if (message.getResultCode() == 0) {
        mRegId = cmdArg1;
        PushTokenManager.setXiaomiToken(mRegId);
      }
    }
  }
}
