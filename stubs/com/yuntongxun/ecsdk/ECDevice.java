/*
 * Stand-in for the Yuntongxun (Cloopen) IM SDK's public API (com.yuntongxun.ecsdk, not on Maven
 * Central; its engine is a native library): a plain stand-in that lets the code run. There is no
 * chat service here: initialising reports an error, nothing logs in, no chat manager is given and
 * no message arrives.
 */
package com.yuntongxun.ecsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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

    /** There is no chat engine here: the listener is told so. */
    public static void initial(Context context, final InitListener listener) {
        MAIN.post(() -> listener.onError(new IllegalStateException("no chat service")));
    }

    public static boolean isInitialized() {
        return false;
    }

    public static ECConnectState getECDeviceOnlineState() {
        return ECConnectState.CONNECT_FAILED;
    }

    public static void login(ECInitParams params) {
        throw new IllegalStateException("not initialised");
    }

    public static void logout(final OnLogoutListener listener) {
        MAIN.post(listener::onLogout);
    }

    public static ECChatManager getECChatManager() {
        return null;
    }
}
