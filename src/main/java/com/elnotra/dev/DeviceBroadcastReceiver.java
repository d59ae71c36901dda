/*
 * Turns device-related broadcasts into device checks on the shared IrDeviceManager. Each branch
 * that rechecks first calls stopChecking and then calls checkDevices with a list of types. That
 * list holds the type the user chose, the last used type when auto-select is off, or a default or
 * owner sequence. The receiver reads the manager's lastDevType, app and device fields directly.
 * The audio-attach action only rebroadcasts, and the checking, success and failure actions are
 * accepted but do nothing.
 */
package com.elnotra.dev;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppEdition;
import com.elnotra.util.ConnectionUtil;
import com.ixtetro.icontrol.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备相关广播接收器
 */
class DeviceBroadcastReceiver extends BroadcastReceiver {

    /**
     * Package-private and set from the manager passed in; every decision reads its state at the
     * moment a broadcast arrives.
     */
    final IrDeviceManager deviceManager;

    DeviceBroadcastReceiver(IrDeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.w("DeviceManager", "DeviceBroadcastReceiver.........onReceive.........lastDevType = " + deviceManager.lastDevType);
        switch (action) {
            case "intent_action_check_devices_request": {//检查设备请求
                Logger.d("DeviceManager", "DeviceBroadcastReceiver.........INTENT_ACTION_CHECK_DEVICES_REQUEST..收到检查设备广播 , caller = " + intent.getStringExtra("intent_params_device_check_requeter"));
                // A missing extra yields -1, which skips the user-choice branch.
                int checkDevType = intent.getIntExtra("intent_action_params_user_select_dev", -1);
                // Only positive type values count as a user choice, so USB_IXTETRO (value 0) can
                // never be requested this way and falls through to the last-used or default path.
                if (checkDevType > 0) {//用户指定了设备类型
                    // Unknown positive values map to SMART_ZAZA, so a value such as 40 checks
                    // SMART_ZAZA.
                    DeviceType userSpecType = DeviceType.fromValue(checkDevType);
                    // When the requested type is already connected, the running check is left
                    // alone and nothing is rechecked.
                    if (deviceManager.isDevConnected() && deviceManager.getDeviceType() == userSpecType) {//当前已连接设备就是要检查的设备
                        Logger.i("DeviceManager", "DeviceBroadcastReceiver.........INTENT_ACTION_CHECK_DEVICES_REQUEST..当前已连接设备就是要检查的设备");
                        return;
                    }else {
                        deviceManager.stopChecking();
                        List<DeviceType> devToCheck = new ArrayList<>();
                        devToCheck.add(userSpecType);
                        Logger.w("DeviceManager", "DeviceBroadcastReceiver.........INTENT_ACTION_CHECK_DEVICES_REQUEST..用户指定了设备类型 " );
                        deviceManager.checkDevices(devToCheck);
                        return;
                    }
                } else if (!deviceManager.app.isAutoSelectDev() && deviceManager.lastDevType != null && deviceManager.lastDevType != DeviceType.BLUE_STD && deviceManager.lastDevType != DeviceType.TQ_IR_SOCKET_OUTLET && deviceManager.lastDevType != DeviceType.TQ_SUPER) {//用户没有指定设备类型，自动选择开关关闭【用户自己选择了设备】，且存在上次使用设备
                    Logger.i("DeviceManager", "DeviceBroadcastReceiver.........INTENT_ACTION_CHECK_DEVICES_REQUEST..检查最后所用设备");
                    deviceManager.stopChecking();
                    List<DeviceType> lastUsed = new ArrayList<>();
                    lastUsed.add(0, deviceManager.lastDevType);
                    deviceManager.checkDevices(lastUsed);
                    return;
                } else {
                    deviceManager.stopChecking();
                    Logger.w("DeviceManager", "DeviceBroadcastReceiver.........INTENT_ACTION_CHECK_DEVICES_REQUEST..开始检查默认设备");
                    // Reached when auto-select is on, no type has been used before, or the last
                    // type is one of the three excluded ones.
                    deviceManager.checkDevices(DeviceChecker.getDefaultDevSequence());
                    return;
                }
            }
            // This confirmation checks only SMART_ZAZA, whatever the auto-select setting or the
            // last used type.
            case "intent_action_audio_insert_confirmed": {
                deviceManager.stopChecking();
                List<DeviceType> devToCheck = new ArrayList<>();
                devToCheck.add(DeviceType.SMART_ZAZA);
                deviceManager.checkDevices(devToCheck);
                return;
            }
            case "com.elnotra.dev.audiodevice.action.DEVICE_ATTACHED": {//音频插入
                Logger.d("DeviceManager", "DeviceBroadcastReceiver.........ACTION_DEVICE_ATTACHED..音频插入广播");
                // Audio insert is handled only for the IXTETRO, FITPRO and OPPO editions; others
                // ignore it.
                if (IControlApplication.appOwner != AppEdition.IXTETRO
                        && IControlApplication.appOwner != AppEdition.FITPRO
                        && IControlApplication.appOwner != AppEdition.OPPO) {
                    return;
                }
                // Repeated attach broadcasts that ConnectionUtil flags are logged and dropped.
                if (ConnectionUtil.isDuplicateTrigger()) {
                    Logger.e("DeviceManager", "DeviceBroadcastReceiver.........ACTION_DEVICE_ATTACHED..音频插入广播.....多余广播");
                    return;
                }
                // An already connected device of any type suppresses the rebroadcast.
                if (deviceManager.device != null && deviceManager.device.isConnected()) {
                    return;
                }
                // No check starts here; in this receiver, SMART_ZAZA is checked only when
                // intent_action_audio_insert_confirmed arrives.
                IControlApplication.getAppContext().sendBroadcast(new Intent("intent_action_audio_insert"));
                return;
            }
            case "com.elnotra.dev.audiodevice.action.DEVICE_DETACHED": {//音频拔出
                // Only the IXTETRO edition rechecks devices on audio detach.
                if (IControlApplication.appOwner == AppEdition.IXTETRO) {
                    Logger.d("DeviceManager", "DeviceBroadcastReceiver.........ACTION_DEVICE_DETACHED..音频拔出广播");
                    deviceManager.stopChecking();
                    // Unlike the request branch, this last-used path has no type exclusions, so a
                    // last used BLUE_STD is checked on its own.
                    if (!deviceManager.app.isAutoSelectDev() && deviceManager.lastDevType != null) {
                        List<DeviceType> devToCheck = new ArrayList<>();
                        devToCheck.add(deviceManager.lastDevType);
                        deviceManager.checkDevices(devToCheck);
                    } else {
                        deviceManager.checkDevices(DeviceChecker.getDefaultDevSequence());
                    }
                }
                return;
            }
            case "com.elnotra.netservice.USBService.action.USB_CONNECTED": {//usb插入
                // A duplicate connect is ignored entirely, so any running check keeps going.
                if (ConnectionUtil.isDuplicateTrigger()) {
                    Logger.e("DeviceManager", "DeviceBroadcastReceiver.........ACTION_USB_CONNECTED..usb插入.....多余广播");
                } else {
                    Logger.i("DeviceManager", "DeviceBroadcastReceiver.........ACTION_USB_CONNECTED..usb插入");
                    deviceManager.stopChecking();
                    // Same choice as on detach: the last used type is checked alone only when
                    // auto-select is off and a type is recorded.
                    if (!deviceManager.app.isAutoSelectDev() && deviceManager.lastDevType != null) {
                        List<DeviceType> devToCheck = new ArrayList<>();
                        devToCheck.add(deviceManager.lastDevType);
                        deviceManager.checkDevices(devToCheck);
                    } else {
                        deviceManager.checkDevices(DeviceChecker.getDefaultDevSequence());
                    }
                }
                return;
            }

            case "com.elnotra.netservice.USBService.action.USB_DISCONNECTED": {//usb拔出
                Logger.e("DeviceManager", "DeviceBroadcastReceiver.........ACTION_USB_DISCONNECTED..usb拔出");
                deviceManager.stopChecking();
                if (!deviceManager.app.isAutoSelectDev() && deviceManager.lastDevType != null) {
                    List<DeviceType> devToCheck = new ArrayList<>();
                    devToCheck.add(deviceManager.lastDevType);
                    deviceManager.checkDevices(devToCheck);
                } else {
                    // Disconnect falls back to the owner sequence, whereas USB connect and audio
                    // detach use the default sequence.
                    deviceManager.checkDevices(DeviceChecker.getOwnerDevSequence());
                }
                return;
            }
            case "intent_action_check_devices_user_select": {//用户自己选择了设备
                Logger.w("DeviceManager", "DeviceBroadcastReceiver.........INTENT_ACTION_CHECK_DEVICES_USER_SELECT..");
                deviceManager.stopChecking();
                // A missing extra gives -1 and so SMART_ZAZA, which is then stored as the last
                // type.
                DeviceType userSpecDev = DeviceType.fromValue(intent.getIntExtra("intent_action_params_user_select_dev", -1));
                // Storing it first makes later broadcasts that fall back to lastDevType check this
                // same type, provided auto-select is off.
                deviceManager.setLastDevType(userSpecDev);
                List<DeviceType> devToCheck = new ArrayList<>();
                devToCheck.add(userSpecDev);
                deviceManager.checkDevices(devToCheck);
                return;
            }
            // These status actions fall through to break and have no effect here.
            case "intent_action_device_checking": {

                break;
            }
            case "intent_action_device_check_success": {

                break;
            }
            case "intent_action_device_check_failure": {

                break;
            }
        }
    }
}
