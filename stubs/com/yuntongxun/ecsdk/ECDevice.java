/*
 * Stand-in for the Yuntongxun (Cloopen) IM SDK's public API (com.yuntongxun.ecsdk, not on Maven
 * Central; its engine is a native library): chat within this process. Initialising is at once
 * ready; logging in registers the account's listeners; a message sent to an account is delivered
 * to it, or kept until it logs in.
 */
package com.yuntongxun.ecsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ECDevice {

    public enum ECConnectState {
        CONNECTING, CONNECT_SUCCESS, CONNECT_FAILED
    }

    public enum ECDeviceState {
        ONLINE, OFFLINE
    }

    public enum NotifyMode {
        IN_NOTIFY, NOT_NOTIFY
    }

    public interface InitListener {
        void onInitialized();

        void onError(Exception exception);
    }

    public interface OnECDeviceConnectListener {
        void onConnect();

        void onDisconnect(ECError error);

        void onConnectState(ECConnectState state, ECError error);
    }

    public interface OnLogoutListener {
        void onLogout();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The chat accounts logged in within this process, by user id: their listeners. */
    static final Map<String, ECInitParams> ONLINE = new HashMap<String, ECInitParams>();
    /** What was sent to an account while it was not logged in, handed over at its login. */
    static final Map<String, List<ECMessage>> OFFLINE = new HashMap<String, List<ECMessage>>();

    private static boolean initialized;
    private static ECInitParams current;

    /** Within this process there is nothing to load: the listener is told it is ready. */
    public static void initial(Context context, final InitListener listener) {
        initialized = true;
        MAIN.post(listener::onInitialized);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static ECConnectState getECDeviceOnlineState() {
        return current != null ? ECConnectState.CONNECT_SUCCESS
                : initialized ? ECConnectState.CONNECTING : ECConnectState.CONNECT_FAILED;
    }

    /**
     * Logs the account of the params in, in place of this device's last login, and hands it what
     * waits for it.
     */
    public static void login(final ECInitParams params) {
        if (!initialized || !params.validate()) {
            throw new IllegalStateException("not initialised");
        }
        final String userid = String.valueOf(params.getInitParams().get("userid"));
        synchronized (ONLINE) {
            // the params may be the last login's, given another user id
            ONLINE.values().removeIf(last -> last == current);
            ONLINE.put(userid, params);
            current = params;
        }
        MAIN.post(() -> {
            OnECDeviceConnectListener connect = (OnECDeviceConnectListener) params.getInitParams().get("deviceConnectListener");
            if (connect != null) {
                connect.onConnectState(ECConnectState.CONNECT_SUCCESS, null);
            }
            List<ECMessage> waiting;
            synchronized (ONLINE) {
                waiting = OFFLINE.remove(userid);
            }
            OnChatReceiveListener receive = (OnChatReceiveListener) params.getInitParams().get("chatReceiveListener");
            if (waiting != null && receive != null) {
                receive.onReceiveOfflineMessage(waiting);
                receive.onReceiveOfflineMessageCompletion();
            }
        });
    }

    public static void logout(final OnLogoutListener listener) {
        synchronized (ONLINE) {
            if (current != null) {
                ONLINE.remove(String.valueOf(current.getInitParams().get("userid")));
                current = null;
            }
        }
        MAIN.post(listener::onLogout);
    }

    /**
     * Not the SDK's: another device in this process (a device stand-in) logs in under the account
     * of the params: messages to it reach its listener, and the chat manager given sends as it.
     * This device's own login stays.
     */
    public static ECChatManager loginOther(ECInitParams params) {
        String userid = String.valueOf(params.getInitParams().get("userid"));
        synchronized (ONLINE) {
            ONLINE.put(userid, params);
        }
        return new ECChatManager(userid);
    }

    /** Not the SDK's: that other device logs out. */
    public static void logoutOther(ECInitParams params) {
        synchronized (ONLINE) {
            ONLINE.remove(String.valueOf(params.getInitParams().get("userid")), params);
        }
    }

    /** The logged-in account's chat manager; null before login. */
    public static ECChatManager getECChatManager() {
        synchronized (ONLINE) {
            return current == null ? null : new ECChatManager(String.valueOf(current.getInitParams().get("userid")));
        }
    }
}
