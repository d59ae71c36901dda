/*
 * Handles screen broadcasts on behalf of AppStateObserver and writes its screen_on flag. On
 * screen-off it closes a connected IR device unless that device is USB_IXTETRO, saving its type as
 * pending. It always closes IxtetroBlueStd. On screen-on the pending type picks the reconnect
 * path: a socket outlet gets a user-select broadcast, and anything else gets a general
 * device-check request naming AppStateObserver as requester. Any other action, such as the exit
 * broadcast, returns without effect.
 */
package com.elnotra.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IxtetroBlueStd;
import com.ixtetro.icontrol.log.Logger;

class ScreenStateReceiver extends BroadcastReceiver {

    /**
     * Gives access to the observer's package-private screen_on flag and mContext.
     */
    final AppStateObserver owner; // 指向外部类的实例

    ScreenStateReceiver(AppStateObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            // 屏幕熄灭，关闭已连接的设备
            Logger.e("AppStateObserver", "ScreenStateReceiver...............ACTION_SCREEN_OFF");
            owner.screen_on = false;

            if (IrDeviceManager.getInstance().isDevConnected()
                    && IrDeviceManager.getInstance().getDeviceType() != DeviceType.USB_IXTETRO) {
                // The type is saved before close so the screen-on branch knows whether the
                // socket-outlet reconnect path applies.
                IrDeviceManager.getInstance().setPendingDevType(IrDeviceManager.getInstance().getDeviceType());
                IrDeviceManager.getInstance().close();
            }

            IxtetroBlueStd.getInstance(context).close();

            return;
        }

        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            // 点亮屏幕
            Logger.i("AppStateObserver", "ScreenStateReceiver...............ACTION_SCREEN_ON");


            // 插座设备按用户选择重新连接，其它设备发起设备检查
            if(IrDeviceManager.getInstance().getPendingDevType() == DeviceType.TQ_IR_SOCKET_OUTLET){
                Intent intent_vr = new Intent("intent_action_check_devices_user_select");
                intent_vr.putExtra("intent_action_params_user_select_dev", DeviceType.TQ_IR_SOCKET_OUTLET.value());
                IControlApplication.getAppContext().sendBroadcast(intent_vr);
            }else {
                Intent intent_vr = new Intent("intent_action_check_devices_request");
                intent_vr.putExtra("intent_params_device_check_requeter", AppStateObserver.class.getName());
                owner.mContext.sendBroadcast(intent_vr);
            }
            // The flag is set after the check broadcast has been sent.
            owner.screen_on = true;

            return;
        }
    }
}
