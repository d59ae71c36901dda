/*
 * Runnable started on a new thread by the confirm handler: it sends the plug's token and remote id
 * to saveDeviceRemote, building PlugClient on the application context rather than the fragment's
 * activity.
 */
package com.elnotra.view.fragment;

import com.elnotra.app.IControlApplication;
import com.ixtetro.net.request.PlugClient;

class IxtetroUBangControlFragment$6$1 implements Runnable {
    final IxtetroUBangControlFragment$6 listener;

    IxtetroUBangControlFragment$6$1(IxtetroUBangControlFragment$6 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // 同步资源 到云端
        new PlugClient(IControlApplication.getAppContext()).saveDeviceRemote(this.listener.wifiPlug.getToken(), this.listener.wifiPlug.getRemote_id(), new IxtetroUBangControlFragment$6$1$1(this));
    }
}
