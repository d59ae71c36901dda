/*
 * Callback passed to saveDeviceRemote; onValueResult ignores the result code, so success or
 * failure of the cloud save changes nothing on screen.
 */
package com.elnotra.view.fragment;

import com.ixtetro.net.request.ResultCallback;

class IxtetroUBangControlFragment$6$1$1 implements ResultCallback {
    final IxtetroUBangControlFragment$6$1 task;

    IxtetroUBangControlFragment$6$1$1(IxtetroUBangControlFragment$6$1 task) {
        this.task = task;
    }

    @Override
    public void onValueResult(int iResult) {}
}
