/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.session;

import android.os.RemoteException;

public interface ECServiceApi {

    void onConnectSuccess() throws RemoteException;

    void onRegisterFailed(int reason, String message) throws RemoteException;

    void onLogout() throws RemoteException;
}
