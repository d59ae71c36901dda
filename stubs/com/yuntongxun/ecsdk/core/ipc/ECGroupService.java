/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.ipc;

import com.yuntongxun.ecsdk.core.log.Logger;

/** The SDK's group service: it keeps the current recording's id and the state listener. */
public class ECGroupService implements DataHelper {

    static final String TAG = Logger.getTag(ECGroupService.class);
    static GroupServiceInterface serviceInterface;
    int recordId;
    private ServiceStateListener serviceStateListener;

    static void resetRecording(ECGroupService service) {
        service.recordId = 0;
    }

    public void setServiceStateListener(ServiceStateListener listener) {
        serviceStateListener = listener;
    }

    public void onConnected() {
    }

    public void release() {
        serviceStateListener = null;
    }
}
