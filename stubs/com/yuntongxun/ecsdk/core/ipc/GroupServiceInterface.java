/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

public interface GroupServiceInterface {

    void onRecordingComplete(int recordId) throws RemoteException;

    void onRecordingAmplitude(int recordId, double inputRMS) throws RemoteException;

    void onRecordingTimeOut(int recordId, long timeoutMillis) throws RemoteException;

    void onChangeVoice(int voiceChangeValue, int recordId) throws RemoteException;
}
