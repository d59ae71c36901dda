/*
 * Probes a list of device types one by one on the current thread and makes the first driver that
 * passes DeviceChecker the manager's active device. For each entry it asks the manager to create a
 * driver, puts it in deviceHolder and checks it. On success it records the type, saves its name,
 * adds a user tag, sends a green-light broadcast and returns. A passing SAMSUNG44 or HTC_MIXED
 * entry in a list longer than one, on version 444 or higher, instead hands off to a new check of
 * GOOGLE or HTC_MIXED2 alone. If nothing passes, the device is cleared, and a red-light broadcast
 * and NO_IR_USER tag follow unless the static stopChecking flag ended the loop.
 */
package com.elnotra.dev;

import android.os.Build;
import android.os.Looper;

import com.elnotra.util.AppPreferences;
import com.elnotra.util.JsonUtil;
import com.elnotra.util.UserTags;
import com.elnotra.entity.UserType;
import com.ixtetro.icontrol.log.Logger;

import java.util.ArrayList;
import java.util.List;

class CheckDevicesTask implements Runnable {

    final IrDeviceManager manager;
    /**
     * Raw list whose entries are cast to DeviceType one at a time; a wrong entry type throws
     * ClassCastException, which the catch below logs before moving on to the next index.
     */
    final List devices;

    CheckDevicesTask(IrDeviceManager manager, List devSequence) {
        this.manager = manager;
        devices = devSequence;
    }

    @Override
    public void run() {
        BaseIRDevice dev = null;
        DeviceType devType = null;
        int i = 0;
        Logger.d("DeviceManager", "checkDev..........devSequence=" + JsonUtil.toJSONString(devices));
        // Looper.prepare throws if this thread already has a Looper, so run must go on a thread
        // without one; that exception escapes, since this call is outside the try.
        Looper.prepare();
        // The do-while runs the body once before testing the size: an empty list makes
        // devices.get(0) throw, the catch logs it, i becomes 1, and control falls to the no-device
        // path.
        do {
            try {
                devType = (DeviceType)devices.get(i);

                // A null entry is only logged; the loop moves on to the next index.
                if (devType == null) {
                    Logger.e("DeviceManager", "checkDev.....devType = null !!!");
                } else {
                    dev = manager.createDevice(devType);

                    if (dev == null) {
                        Logger.e("DeviceManager", "尝试获取设备.....devType=" + devType + "，未获得！！！");
                    } else {
                        Logger.w("DeviceManager", "checkDev.......更换...1....dev -> " + dev.getDeviceType());
                        // The candidate goes into the holder before it is checked; if the check
                        // fails it stays there until a later candidate replaces it or the end of
                        // the loop sets null.
                        manager.deviceHolder.setDevice(dev);
                        DeviceChecker dc = DeviceChecker.getInstance();
                        if (dc.checkDevice(dev)) {
                            Logger.i("DeviceManager", "checkDev..............设备 -> " + dev + " 检查通过! ");

                            Logger.w("DeviceManager", "checkDev.......1111.......判断是否满足切换到Google44或HTC_MIXED2...条件：1.当前检查序列>1；2.Android44或HTC_MIXED 3.系统4.4.4以上 ");
                            // Example: list [SAMSUNG44, GOOGLE], version 444, and a model not
                            // containing the excluded string (compared in upper case) hands off to
                            // a check of [GOOGLE]. The handed-off lists have one entry, so they
                            // can never meet devices.size() > 1 and hand off again.
                            if ((devices.size() > 1) && SamsungDriverConfigHelper.getAndroidVersion() >= 444
                                    && (devType == DeviceType.SAMSUNG44 || devType == DeviceType.HTC_MIXED)
                                    && !Build.MODEL.toUpperCase().contains("HM-V6"))
                            {
                                if (devType == DeviceType.SAMSUNG44) {
                                    Logger.i("DeviceManager", "checkDev..222..##########.....切换到Google44....");
                                    List<DeviceType> google = new ArrayList<DeviceType>();
                                    google.add(DeviceType.GOOGLE);
                                    // This run returns without setting manager.device, tags or
                                    // broadcasts; what follows is up to checkDevices.
                                    manager.checkDevices(google);
                                    return;
                                } else {
                                    Logger.i("DeviceManager", "checkDev..222..##########.....切换到HTC_MIXED2....");
                                    List<DeviceType> htc = new ArrayList<DeviceType>();
                                    htc.add(DeviceType.HTC_MIXED2);
                                    manager.checkDevices(htc);
                                    return;
                                }
                            }

                            Logger.w("DeviceManager", "checkDev.......更换...2....dev -> " + dev.getDeviceType());
                            // Both the holder and the manager's own field get the device, and both
                            // are set to null together at the end when nothing passes.
                            manager.deviceHolder.setDevice(dev);
                            manager.device = dev;

                            if (dev instanceof AudioDevice) {
                                // An audio driver takes the user's saved type from preferences
                                // under this key, defaulting to SMART_ZAZA's value, turned back
                                // into a DeviceType with fromValue.
                                int deviceType = AppPreferences.getInstance().getPreferences().getInt("vaiable_user_selected_zaza_type", DeviceType.SMART_ZAZA.value());
                                ((AudioDevice)dev).applyDeviceType(DeviceType.fromValue(deviceType));
                            }

                            manager.setLastDevType(dev.getDeviceType());
                            // When a TQ_IR_SOCKET_OUTLET or TQ_SUPER device passes, lastRealDevice
                            // keeps whatever it held before.
                            if (dev.getDeviceType() != DeviceType.TQ_IR_SOCKET_OUTLET && dev.getDeviceType() != DeviceType.TQ_SUPER)
                            {
                                manager.lastRealDevice = dev;
                            }


                            manager.saveConnectedDevName(dev.getDeviceType());//save the dev's names

                            // USB_IXTETRO gets OTG_USER, the two TQ types get no tag, and every
                            // other type gets IR_USER.
                            if (dev.getDeviceType() == DeviceType.USB_IXTETRO) {
                                UserTags.INSTANCE.addUserTag(UserType.OTG_USER.value());
                            } else if (dev.getDeviceType() != DeviceType.TQ_IR_SOCKET_OUTLET && dev.getDeviceType() != DeviceType.TQ_SUPER) {
                                UserTags.INSTANCE.addUserTag(UserType.IR_USER.value());
                            }
                            manager.sendGreenLightBroadcast();//设备发送绿灯广播
                            // Returning here skips the clearing and red-light steps after the
                            // loop.
                            return;
                        } else {
                            // Only a failed HTC entry that equals manager.lastDevType is retried:
                            // up to three more checks of the same driver, each after a 700 ms
                            // sleep, so at least 2.1 s pass before moving on.
                            if (devType == manager.lastDevType
                                    && manager.lastDevType == DeviceType.HTC)// 最后使用的HTC设备，失败时重试
                            {
                                Logger.w("DeviceManager", "checkDev.....是最后使用的设备类型。则未连接成功时再做一次尝试连接.........设备 -> " + devType);
                                int tryTimes = 0;
                                do {
                                    Logger.w("DeviceManager", "checkDev........再做一次尝试连接....tryTimes = " + tryTimes);
                                    try {
                                        Thread.sleep(700L);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    if (dc.checkDevice(dev)) {
                                        Logger.i("DeviceManager", "checkDev..............设备 -> " + dev + " 检查通过! ");

                                        Logger.w("DeviceManager", "checkDev.......22222.......判断是否满足切换到Google44或HTC_MIXED2...条件：1.当前检查序列>1；2.Android44或HTC_MIXED 3.系统4.4.4以上 ");
                                        if ((devices.size() > 1) && SamsungDriverConfigHelper.getAndroidVersion() >= 444
                                                && (devType == DeviceType.SAMSUNG44 || devType == DeviceType.HTC_MIXED)) {
                                            if (devType == DeviceType.SAMSUNG44) {
                                                Logger.i("DeviceManager", "checkDev..222..##########.....切换到Google44....");
                                                List<DeviceType> google = new ArrayList<DeviceType>();
                                                google.add(DeviceType.GOOGLE);
                                                manager.checkDevices(google);
                                                return;
                                            } else {
                                                Logger.i("DeviceManager", "checkDev..222..##########.....切换到HTC_MIXED2....");
                                                List<DeviceType> htc = new ArrayList<DeviceType>();
                                                htc.add(DeviceType.HTC_MIXED2);
                                                manager.checkDevices(htc);
                                                return;
                                            }
                                        }

                                        Logger.w("DeviceManager", "checkDev.......更换...3....dev -> " + dev.getDeviceType());
                                        manager.deviceHolder.setDevice(dev);
                                        manager.device = dev;


                                        if (dev instanceof AudioDevice) {
                                            int deviceType = AppPreferences.getInstance().getPreferences().getInt("vaiable_user_selected_zaza_type", DeviceType.SMART_ZAZA.value());
                                            ((AudioDevice)dev).applyDeviceType(DeviceType.fromValue(deviceType));
                                        }

                                        manager.setLastDevType(dev.getDeviceType());
                                        manager.saveConnectedDevName(dev.getDeviceType());//保存设备的名称信息
                                        if (dev.getDeviceType() == DeviceType.USB_IXTETRO) {
                                            UserTags.INSTANCE.addUserTag(UserType.OTG_USER.value());
                                        } else if (dev.getDeviceType() != DeviceType.TQ_IR_SOCKET_OUTLET && dev.getDeviceType() != DeviceType.TQ_SUPER) {
                                            UserTags.INSTANCE.addUserTag(UserType.IR_USER.value());
                                        }
                                        manager.sendGreenLightBroadcast();
                                        return;
                                    }
                                    Logger.e("DeviceManager", "checkDev..............设备 -> " + dev + " 失败! ");
                                    // After the third failure the retry loop ends and the outer
                                    // loop goes on to the next index.
                                    tryTimes++;
                                } while (tryTimes < 3);
                            } else {
                                Logger.e("DeviceManager", "checkDev..............设备 -> " + dev + " 失败! ");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception for one entry, including bad casts and driver errors, is logged
                // here and the loop continues with the next index.
                android.util.Log.e("DeviceManager", "  ========================================================" + e.toString());
                e.printStackTrace();
            }
            i++;
        } while (i < devices.size() && !IrDeviceManager.stopChecking);

        // Reached only when no entry passed or stopChecking ended the loop.
        Logger.e("DeviceManager", "checkDev...........没有可用设备");
        manager.deviceHolder.setDevice(null);
        manager.device = null;
        // When stopped from outside, the device is still cleared but no red-light broadcast or tag
        // is sent.
        if (!IrDeviceManager.stopChecking) {
            manager.sendRedLightBroadcast();
            List<Integer> tagList = UserTags.INSTANCE.getUserTags();
            // Example: tags that already hold both NO_IR_USER and IR_USER are left as they are; a
            // null list, or one missing either tag, gets NO_IR_USER added.
            if (tagList != null && tagList.contains(UserType.NO_IR_USER.value()) && tagList.contains(UserType.IR_USER.value())) {
                // 已同时包含两种标记时不处理
            } else {
                UserTags.INSTANCE.addUserTag(UserType.NO_IR_USER.value());
            }
        }
    }
}
