/*
 * A ServiceCallback that keeps two ints and, when applied, passes them in the same order to
 * onChangeVoice on the given GroupServiceInterface.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

final class IntPairCall implements ServiceCallback {
    final ECGroupService target;
    final int first;
    final int second;

    IntPairCall(ECGroupService groupService, int i, int i2) {
        this.target = groupService;
        this.first = i;
        this.second = i2;
    }

    @Override
    public final void apply(GroupServiceInterface groupService) throws RemoteException {
        groupService.onChangeVoice(first, second);
    }
}
