/*
 * Static hub for the Umeng, Huawei and Xiaomi push channels. init stores the context and registers
 * with Umeng, and also with Huawei and Xiaomi on matching or forced devices. Tokens come back
 * through the set*Token methods, each of which uploads the tokens for the current user. start
 * installs the listener and the Umeng handler for custom messages. Messages from all three
 * channels pass through dispatchMessage, which drops repeated message ids before calling the
 * listener, so one message sent over several channels reaches the app once.
 */
package com.ixtetro.push;

import android.content.Context;
import android.util.Log;
import android.util.LruCache;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.ixtetro.client.UserClient;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.remote.entity.User;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.alibaba.fastjson.JSON;

public class PushTokenManager {
  /**
   * These flags are read only inside init, so they must be set before init runs for a non-matching
   * device to use that channel.
   */
  public static boolean forceHuawei = false;
  public static boolean forceXiaomi = false;

  private static Context mContext;
  private static String umengToken;
  private static String huaweiToken;
  private static String xiaomiToken;
  private static PushListener listener;

  /**
   * Remembers the last 100 distinct message ids; the value is the id itself and only its presence
   * matters.
   */
  private static LruCache<String, String> msgIdCache = new LruCache<>(100);

  /**
   * The Umeng handler parses the custom field of each message as PushMessage JSON and dispatches
   * it under the Umeng code; parse errors are printed and the message is dropped.
   */
  public static void start(Context context, PushListener listener){
    PushTokenManager.listener = listener;

    PushAgent mPushAgent = PushAgent.getInstance(context);
    UmengMessageHandler messageHandler = new UmengMessageHandler() {
      @Override
      public void dealWithCustomMessage(final Context context, final UMessage msg) {
        try {
          Log.e("PushHelper", "umeng received push msg!");
          PushMessage m = JSON.parseObject(msg.custom, PushMessage.class);
          PushTokenManager.dispatchMessage(PushMessage.PLATFORM_UMENG, m);
        } catch (Exception e) {
          e.printStackTrace();
        }

      }
    };
    mPushAgent.setMessageHandler(messageHandler);
    mPushAgent.onAppStart();
  }

  public static void syncTokensToServer() {
    try {
      // Does nothing until init has stored a context; with no signed-in user the tokens go up
      // under user id 0.
      if (mContext != null) {
        User u = UserClient.getCurrentUser(mContext);
        long userId = u == null ? 0 : u.getId();
        new UserClient(mContext).uploadPushTokens(userId, true);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static String getUmengToken() {
    return umengToken;
  }

  public static String getHuaweiToken() {
    return huaweiToken;
  }

  public static String getXiaomiToken() {
    return xiaomiToken;
  }

  /**
   * Set by init only when the Huawei channel is enabled, and read back in onConnected to request
   * the token.
   */
  static HuaweiApiClient huaweiClient;

  /**
   * Synchronized so the check and the put happen together when receivers on different threads
   * deliver the same id. With 100 entries, an id followed by 100 other distinct ids is evicted and
   * would be delivered again if it arrived once more.
   */
  public static synchronized void dispatchMessage(int type, PushMessage message) {
    // the same message may arrive over several push platforms; deliver it only once
    String ex = msgIdCache.get(message.getMsg_id());
    if (ex != null) {
      Log.e("PushHelper", "received duplicated msg id, drop it! id=" + message.getMsg_id() + ",platform=" + type);
      return;
    }
    Log.e("PushHelper", "received push msg platform=" + type + ",id=" + message.getMsg_id());
    msgIdCache.put(message.getMsg_id(), message.getMsg_id());
    if (listener != null) {
      listener.onMessage(type, message);
    }
  }

  public static void init(final Context context) {
    mContext = context;
    PushAgent mPushAgent = PushAgent.getInstance(context);
    mPushAgent.setResourcePackageName(context.getPackageName());
    PushAgent.DEBUG = false;
    mPushAgent.register(new IUmengRegisterCallback() {

      @Override
      public void onSuccess(String deviceToken) {
        setUmengToken(deviceToken);
      }

      @Override
      public void onFailure(String s, String s1) {
        Log.e("PushHelper", "register umeng push failed, " + s + "," + s1);
      }
    });
    // Once connected, the client asks for a token; a connection failure or suspension is only
    // logged, so no Huawei token gets set.
    if (forceHuawei || DeviceUtil.isHuaweiDevice()) {
      huaweiClient = new HuaweiApiClient.Builder(mContext)
        .addApi(HuaweiPush.PUSH_API).
          addConnectionCallbacks(new HuaweiApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected() {
              Log.e("PushHelper", "huawei connect onConnected");
              // the token itself is delivered to HuaweiPushReceiver.onToken
              PendingResult<TokenResult> res = HuaweiPush.HuaweiPushApi.getToken(huaweiClient);
              res.setResultCallback(new ResultCallback<TokenResult>() {
                @Override
                public void onResult(TokenResult result) {
                }
              });
            }

            @Override
            public void onConnectionSuspended(int resultCode) {
              Log.e("PushHelper", "huawei onConnectionSuspended");
            }
          }).addOnConnectionFailedListener(new HuaweiApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
          Log.e("PushHelper", "huawei connect failed,errcode=" + connectionResult.getErrorCode());
        }
      }).build();
      huaweiClient.connect();
    }

    // Xiaomi registration reports back through XiaomiPushReceiver, which calls setXiaomiToken.
    if (forceXiaomi || DeviceUtil.isXiaomiDevice()) {
      MiPushClient.registerPush(mContext, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
    }
  }


  /**
   * Each setter replaces its token and uploads right away, so every token arrival causes one
   * upload attempt.
   */
  public static void setUmengToken(String token) {
    umengToken = token;
    Log.e("PushHelper", "umeng push init ok, token=" + token);
    syncTokensToServer();
  }

  public static void setHuaweiToken(String token) {
    huaweiToken = token;
    Log.e("PushHelper", "huawei push init ok, token=" + token);
    syncTokensToServer();
  }

  public static void setXiaomiToken(String token) {
    xiaomiToken = token;
    Log.e("PushHelper", "xiaomi push init ok, token=" + token);
    syncTokensToServer();
  }
}
