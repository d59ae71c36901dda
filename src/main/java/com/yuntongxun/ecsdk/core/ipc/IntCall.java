/*
 * A ServiceCallback that keeps one int and, when applied, passes it to onRecordingComplete on the
 * GroupServiceInterface it is given.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

final class IntCall implements ServiceCallback {
    final ECGroupService target;
    final int code;

    IntCall(ECGroupService groupService, int i) {
        this.target = groupService;
        this.code = i;
    }

    @Override
    public final void apply(GroupServiceInterface groupService) throws RemoteException {
        groupService.onRecordingComplete(code);
    }
}
