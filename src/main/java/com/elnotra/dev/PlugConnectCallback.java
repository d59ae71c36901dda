/*
 * Handles the plug-info reply requested by PlugConnectTask. Code 0 copies the reply's details into
 * the task's plug, sets state 1, then saves, updates and activates it through WifiPlugManager. Any
 * other code reports the failure as event 40001, as a toast, or not at all, depending on the
 * task's settings.
 */
package com.elnotra.dev;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.welraro.callback.PlugInfoCallback;
import com.ixtetro.plug.bean.PlugInfo;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

class PlugConnectCallback extends PlugInfoCallback {

    final PlugConnectTask owner;

    PlugConnectCallback(PlugConnectTask owner) {
        this.owner = owner;
    }

    @Override
    public void onPlugInfo(int code, PlugInfo plugInfo) {

        if (code == 0) {
            // The plug keeps its existing name when the reply carries none.
            String name = (plugInfo.getName() == null ? owner.plug.getName() : plugInfo.getName());
            owner.plug.setName(name);
            owner.plug.setMac(plugInfo.getMac());
            owner.plug.setIp(plugInfo.getIp());
            owner.plug.setSn(plugInfo.getSn());
            owner.plug.setVersion(plugInfo.getVersion());
            owner.plug.setState(1);
            WifiPlugManager.savePlug(owner.plug, IControlApplication.getAppContext());
            WifiPlugManager.getInstance().updatePlug(owner.plug);
            WifiPlugManager.getInstance().activatePlug(owner.plug, true);// 连接成功,更新通知信息
        } else {
            if (owner.showError) {
                Event event = new Event(40001);
                event.setRemoteDevice(owner.remoteDevice);
                event.setObject(IControlApplication.getAppContext().getResources().getString(R.string.which_driver_not_connected, owner.plug.getName()));
                event.send();
            } else if (owner.remoteDevice.getConfigDefaultDeviceType() > 0) {
                owner.manager.mHandler.post(new NotConnectedToastTask(this));
            }
        }
    }
}
