/*
 * Keeps the app's in-memory lists of RF lights, sensors and switch boxes, plus a per-owner map of
 * notification settings, reading each list from RFDeviceStorage when it is null or empty and
 * writing it back through the same storage after changes. Server sync runs as recursive upload
 * chains that walk a list one position at a time and advance only when the previous add request's
 * callback fires. The chains set per-kind flags that syncAllByOwner checks on its next call to
 * decide whether to start another round. syncDevices replaces an owner's local devices with a
 * fetched list, sorted into the three lists by type code. The rest builds command keys, alarm
 * text, icons and colors for screens and decides whether a notification may show now.
 */
package com.elnotra.rfdevice;

import android.content.Context;
import android.text.TextUtils;

import com.welraro.callback.ProgressListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceManager;
import com.elnotra.task.Base64;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.AlarmMessage;
import com.ixtetro.icontrol.entity.NoDisturbSetting;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.net.request.AddRfDeviceCallback;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.net.request.DeleteRfCallback;
import com.ixtetro.scale.weight.WeightUtils;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Singleton whose state is shared by every caller: the constructor is private, and most fields are
 * package-private or public, so other classes read and write them directly as well as through the
 * methods.
 */
public class RfDeviceManager {

    /**
     * Created on the first getInstance call. The three device lists below start null and are
     * filled from storage by getLightList, getSensorList and getStrongBoxList.
     */
    static RfDeviceManager instance;
    /**
     * 灯光设备列表
     */
    List<RfLight> lightDevices;
    /**
     * 传感器设备列表
     */
    List<RfDoorSensor> sensorDevices;
    /**
     * 强电箱设备列表
     */
    List<RfSwitchDevice> strongBoxDevices;
    /**
     * 设备配置设置列表
     */
    HashMap<String, NoDisturbSetting> deviceSettings;


    private RfDeviceManager() {

    }

    /**
     * Addresses are byte arrays compared with Arrays.equals, so two distinct arrays holding the
     * same bytes match. A null or empty list returns false without touching rfDoorSensor.
     */
    private boolean hasSameAddress(List<RfDevice> sensors, RfDevice rfDoorSensor) {

        if (sensors == null || sensors.size() <= 0)
            return false;
        boolean found = false;
        for (RfDevice sensor : sensors) {

            // The loop does not stop at the first match; the ternary keeps found true once any
            // address has matched.
            found = Arrays.equals(sensor.getAddress(), rfDoorSensor.getAddress()) ? true : found;
        }
        return found;
    }

    /**
     * 取当天已过的毫秒数
     */
    private long toMillisOfDay(Date date) {
        // Calendar.getInstance uses the default time zone, so the result is local wall-clock time.
        // For example, 13:05:30.250 gives 13*3600000 + 5*60000 + 30*1000 + 250 = 47130250. The
        // largest value, just under 86400000, still fits the int arithmetic on the return line.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int sec = calendar.get(Calendar.SECOND);
        int milliSecond = calendar.get(Calendar.MILLISECOND);
        return hour * 60 * 60 * 1000 + min * 60 * 1000 + sec * 1000 + milliSecond;
    }

    /**
     * 上传设备
     */
    final void uploadLights(List<RfLight> lightDevices, int position) {

        // Each call handles one position. When position passes the end, the chain stops and
        // lightSyncOk is set to true, so an empty list finishes at once.
        if (position < lightDevices.size()) {
            final RfLight lightDevice = lightDevices.get(position);
            // Devices already marked uploaded are skipped synchronously and send no request.
            if (lightDevice.isUpLoad()) {
                uploadLights(lightDevices, position + 1);
            } else {
                int category = 0;
                new PlugClient(IControlApplication.getOrCreateInstance()).addRfDevice(lightDevice.getOwnerId(), lightDevice.getType(), category, lightDevice.getIconName(),
                        lightDevice.getModel(), lightDevice.getAddress(), lightDevice.getFreq(), lightDevice.getCode(), new AddRfDeviceCallback() {
                            @Override
                            public void onRfDeviceAdded(final int result) {

                                // Only result 10000 marks the device uploaded. The list passed in
                                // shares its device objects with the lightDevices field
                                // (getLightsByOwner copies references), so setting the flag here
                                // and then saving the field list persists it.
                                if (result == 10000) {
                                    lightDevice.setUpLoad(true);
                                    RfDeviceManager.getInstance().saveLightList();
                                } else {
                                    if (lightSyncOk)
                                        lightSyncOk = false;
                                }
                                // The next position is requested only from inside the callback, so
                                // at most one add request per chain is in flight at a time, and a
                                // failure does not stop the remaining devices.
                                uploadLights(lightDevices, position + 1);
                            }
                        });
            }
        } else {
            // This runs after the last callback, so it sets the flag to true even when an earlier
            // callback in the same chain set it to false.
            lightSyncOk = true;
        }
    }

    /**
     * Same chain as uploadLights, driving strongBoxSyncOk and saving the switch-box list on
     * success.
     */
    final void uploadStrongBoxes(List<RfSwitchDevice> strongBoxes, int position) {
        if (position < strongBoxes.size()) {
            final RfSwitchDevice strongBox = strongBoxes.get(position);
            if (strongBox.isUpLoad()) {
                uploadStrongBoxes(strongBoxes, position + 1);
            } else {
                int category = 0;
                // The type sent is 74 or 75, chosen by isUsedByStrongBoxAddress, rather than the
                // device's stored type; removeDeviceWithCallback picks the type the same way when
                // deleting.
                new PlugClient(IControlApplication.getOrCreateInstance()).addRfDevice(strongBox.getOwnerId(), strongBox.isUsedByStrongBoxAddress() ? 74 : 75,
                        category, strongBox.getIconName(), strongBox.getModel(), strongBox.getAddress(), strongBox.getFreq(), strongBox.getCode(), new AddRfDeviceCallback() {
                            @Override
                            public void onRfDeviceAdded(final int result) {

                                if (result == 10000) {
                                    strongBox.setUpLoad(true);
                                    RfDeviceManager.getInstance().saveStrongBoxList();
                                } else {
                                    if (strongBoxSyncOk)
                                        strongBoxSyncOk = false;
                                }
                                uploadStrongBoxes(strongBoxes, position + 1);
                            }
                        });
            }
        } else {
            strongBoxSyncOk = true;
        }
    }

    /**
     * Maps a device type to the product_type query value. Types not listed keep 7; for example,
     * type 74 gives 100004 and type 9 gives 7.
     */
    public static String buildMallUrl(int type) {
        int productType = 7;
        switch (type) {
            case 3:
                productType = 100007;
                break;
            case 4:
                productType = 100006;
                break;
            case 6:
                productType = 100008;
                break;
            case 7:
                productType = 100009;
                break;
            case 11:
                productType = 100011;
                break;
            case 74:
                productType = 100004;
                break;
        }

        return "http://h5.shop.example/h5/mall/product.html?product_type=" + productType;
    }

    /**
     * Same chain as uploadLights, but the sensor's sub type is sent where the other chains send
     * category 0, and success saves the sensor list.
     */
    final void uploadSensors(final List<RfDoorSensor> sensors, final int position) {
        if (position < sensors.size()) {
            final RfDoorSensor sensorDevice = sensors.get(position);

            // An already uploaded sensor moves straight to the next position; otherwise the
            // request is sent and the callback continues the chain.
            if (sensorDevice.isUpLoad()) {
                uploadSensors(sensors, position + 1);
            } else
                new PlugClient(IControlApplication.getOrCreateInstance()).addRfDevice(sensorDevice.getOwnerId(), sensorDevice.getType(), sensorDevice.getSub_type(), sensorDevice
                                .getIconName(),
                        sensorDevice.getModel(), sensorDevice.getAddress(), sensorDevice.getFreq(), sensorDevice.getCode(), new AddRfDeviceCallback() {
                            @Override
                            public void onRfDeviceAdded(int result) {

                                if (result == 10000) {
                                    sensorDevice.setUpLoad(true);
                                    RfDeviceManager.getInstance().saveSensorList();
                                } else {
                                    if (sensorSyncOk)
                                        sensorSyncOk = false;
                                }
                                uploadSensors(sensors, position + 1);
                            }
                        });
        } else
            sensorSyncOk = true;
    }

    /**
     * Picks the list by type: 4 and 10 go to lights, 74 to switch boxes, and every other type to
     * sensors. remove uses the element class's equals and removes only the first equal entry.
     */
    public final void removeDevice(RfDevice device) {
        if (device.getType() == 4 || device.getType() == 10) {
            List<RfLight> lightDevices = RfDeviceManager.getInstance().getLightList();
            lightDevices.remove(device);
            // The getter returns the field list itself, so the setter stores the same list again
            // and its main effect is writing it to storage.
            RfDeviceManager.getInstance().setLightDevices(lightDevices);
        } else if (device.getType() == 74) {
            List<RfSwitchDevice> strongBoxes = RfDeviceManager.getInstance().getStrongBoxList();
            strongBoxes.remove(device);
            RfDeviceManager.getInstance().setStrongBoxDevices(strongBoxes);
        } else {

            List<RfDoorSensor> sensors = RfDeviceManager.getInstance().getSensorList();
            sensors.remove(device);
            RfDeviceManager.getInstance().setSensorDevices(sensors);
        }
    }

    /**
     * 单实例
     */
    public synchronized static RfDeviceManager getInstance() {
        // getInstance is synchronized, so concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new RfDeviceManager();
        }
        return instance;
    }

    /**
     * The caller's list becomes the shared list and is written to storage at once; later changes
     * through other methods edit that same object.
     */
    public void setSensorDevices(List<RfDoorSensor> sensorDevices) {
        this.sensorDevices = sensorDevices;
        RFDeviceStorage.getInstance().saveDoorMagList(sensorDevices);
    }

    public void setLightDevices(List<RfLight> lightDevices) {
        this.lightDevices = lightDevices;
        RFDeviceStorage.getInstance().saveLightList(lightDevices);
    }

    public void setStrongBoxDevices(List<RfSwitchDevice> strongBoxDevices) {
        this.strongBoxDevices = strongBoxDevices;
        RFDeviceStorage.getInstance().saveSwitchList(strongBoxDevices);
    }


    /**
     * 事件显示文本
     */
    public String getAlarmText(AlarmMessage alarmMessage) {

        // Text is built only when the message has none yet, and is stored back on the message so
        // later calls return it without decoding again.
        if (TextUtils.isEmpty(alarmMessage.getMsg())) {
            String deviceName = RfDeviceManager.getInstance().getDeviceName(alarmMessage);
            String content = alarmMessage.getContent();
            if (content != null && alarmMessage.getType() == 3) {

                // content must be Base64 text; the decoded bytes carry the state in their last two
                // positions.
                byte[] data = Base64.decode(content, 2);

                // The last byte picks the text: 4 gives the 关了 form, anything else the 开了 form. A
                // second-to-last byte of 1 appends the low-battery note. For example, bytes [1, 4]
                // give name + "关了,设备快没电了", and [0, 2] give name + "开了".
                if (data.length > 0) {
                    StringBuilder builder = new StringBuilder();
                    if (data[data.length - 1] == 4) {
                        builder.append(String.format("%1$s关了", deviceName));
                    } else {
                        builder.append(String.format("%1$s开了", deviceName));
                    }
                    if (data.length > 1 && data[data.length - 2] == 1) {
                        builder.append(",设备快没电了");
                    }
                    alarmMessage.setMsg(builder.toString());
                } else {
                    // Decoded data with no bytes falls back to the resource template, filled with
                    // the device name.
                    alarmMessage.setMsg(String.format(IControlApplication.getOrCreateInstance().getString(R.string.ixtetro_alart_msg), deviceName));
                }
            }
            // For type 9 the weight text is returned directly and never stored on the message, so
            // it is rebuilt on every call.
            if (content != null && alarmMessage.getType() == 9) {
                return IControlApplication.getInstance().getString(R.string.weight_measure) + WeightUtils.parseWeight(alarmMessage.getContent());
            }
            // Covers null content and every type other than 3 and 9 with the generic template.
            if (TextUtils.isEmpty(alarmMessage.getMsg())) {
                alarmMessage.setMsg(String.format(IControlApplication.getOrCreateInstance().getString(R.string.ixtetro_alart_msg), deviceName));
            }
        }
        return alarmMessage.getMsg();
    }


    /**
     * Returns exactly two commands, on (code byte 2) then off (code byte 4). Both use the device
     * address and a code address chosen by isUsedByStrongBoxAddress.
     */
    public List<RfCommand> buildStrongBoxKeys(RfSwitchDevice device) {
        List<RfCommand> cmds = new ArrayList<>();
        byte[] openCode = new byte[]{(byte) 2};
        byte[] closeCode = new byte[]{(byte) 4};
        int codeAddress = device.isUsedByStrongBoxAddress() ? 0x89 : 0x52;
        cmds.add(new RfCommand(device.getAddress(), (byte) codeAddress, openCode, IControlApplication.getOrCreateInstance().getString(R.string.rf_switch_key_on)));
        cmds.add(new RfCommand(device.getAddress(), (byte) codeAddress, closeCode, IControlApplication.getOrCreateInstance().getString(R.string.rf_switch_key_off)));

        return cmds;
    }

    /**
     * 删除设备
     */
    public void removeDeviceWithCallback(final RfDevice device, final IconSelectListener iconSelectListener) {
        // The owner id of a device is the token of the plug it belongs to.
        final WifiPlug wifiPlug = WifiPlugManager.getInstance().findPlugByToken(device.getOwnerId());
        // Only a plug found in group 1 deletes on the server first. With no plug, or any other
        // group, the device is removed locally and the listener gets 2000 at once.
        if (wifiPlug != null && wifiPlug.getGroup() == 1) {
            new PlugClient(IControlApplication.getOrCreateInstance()).deleteRfDevice(wifiPlug.getToken(), device.getAddress(), new DeleteRfCallback() {
                @Override
                public void onRfDeviceDeleted(int code) {

                    // On server result 10000 the stick is asked to delete as well. Local removal
                    // does not wait for the stick; a nonzero stick error is only logged.
                    if (code == 10000) {
                        //删除U棒设备
                        WifiPlugApi api = WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug, IControlApplication.getAppContext());
                        int type = device.getType();
                        // The cast runs only for type 74, so any type-74 device reaching here must
                        // be an RfSwitchDevice. Type 75 is sent when the device does not use the
                        // strong box address, matching the type used on upload.
                        type = (type == 74 && !((RfSwitchDevice) device).isUsedByStrongBoxAddress()) ? 75 :
                                type;
                        api.deleteStickDevice(type, device.getAddress(), device.getFreq(), new ProgressListener() {
                            @Override
                            public void onErrorCode(int errorCode) {
                                if (errorCode != 0) {
                                    Logger.e("RfLightCatchActivity", "add u stick rf device failed");
                                }
                            }
                        });

                        // Clearing the current RF device keeps screens from holding the removed
                        // device. The listener receives 2000 on success and 32009 when the server
                        // refuses, in which case the device stays in the list.
                        removeDevice(device);
                        DeviceManager.getInstance().setCurrentRfDevice((RfDevice) null);
                        if (iconSelectListener != null)
                            iconSelectListener.onIconSelected(2000);
                    } else {
                        if (iconSelectListener != null)
                            iconSelectListener.onIconSelected(32009);
                    }
                }
            });
        } else {

            removeDevice(device);
            DeviceManager.getInstance().setCurrentRfDevice((RfDevice) null);
            if (iconSelectListener != null)
                iconSelectListener.onIconSelected(2000);
        }

    }


    /**
     * 更新设备
     */
    public void updateSensor(RfDoorSensor doorSensor) {
        // Only the first stored sensor with the same owner and address is updated, copying model,
        // warning count and last date. The sensor list is saved even when no match was found.
        List<RfDoorSensor> sensors = getSensorsByOwner(doorSensor.getOwnerId());
        for (RfDoorSensor sensor : sensors) {

            if (!Arrays.equals(sensor.getAddress(), doorSensor.getAddress())) {
                continue;
            }
            if (!sensor.getOwnerId().equals(doorSensor.getOwnerId())) {

                continue;
            }
            sensor.setModel(doorSensor.getModel());
            sensor.setWarningCount(doorSensor.getWarningCount());
            sensor.setLastDate(doorSensor.getLastDate());
            break;
        }
        saveSensorList();
    }


    /**
     * Single upload with no chain and no sync flag. A failure leaves isUpLoad false, so the next
     * uploadLights chain sends the device again.
     */
    public void uploadLight(final RfLight lightDevice) {
        if (lightDevice.isUpLoad()) return;
        int category = 0;
        new PlugClient(IControlApplication.getOrCreateInstance()).addRfDevice(lightDevice.getOwnerId(), lightDevice.getType(), category, lightDevice.getIconName(),
                lightDevice.getModel(), lightDevice.getAddress(), lightDevice.getFreq(), lightDevice.getCode(), new AddRfDeviceCallback() {
                    @Override
                    public void onRfDeviceAdded(final int result) {

                        if (result == 10000) {
                            lightDevice.setUpLoad(true);
                            RfDeviceManager.getInstance().saveLightList();
                        }
                    }
                });
    }


    /**
     * Settings are keyed by getDevice in memory and also written to storage, so getDeviceSetting
     * finds them here before it reads storage.
     */
    public void saveDeviceSetting(NoDisturbSetting noDisturbSetting) {
        if (deviceSettings == null)
            deviceSettings = new HashMap<>();
        deviceSettings.put(noDisturbSetting.getDevice(), noDisturbSetting);
        RFDeviceStorage.getInstance().saveDeviceConfig(noDisturbSetting);
    }

    /**
     * 同步信息
     *
     * @param rfDevices 设备列表
     * @param source    来源
     */
    public void syncDevices(List<RfDevice> rfDevices, int source, String ownerId, String ownerName) {

        // Lists are created empty when null so the removal loops below can iterate.
        if (lightDevices == null)
            lightDevices = new ArrayList<>();
        if (strongBoxDevices == null) {
            strongBoxDevices = new ArrayList<>();
        }
        if (sensorDevices == null) {
            sensorDevices = new ArrayList<>();
        }
        //先删除旧的
        Iterator<RfLight> lightDeviceIterator = lightDevices.iterator();
        while (lightDeviceIterator.hasNext()) {
            RfLight device = lightDeviceIterator.next();
            if (!device.getOwnerId().equals(ownerId))
                continue;
            // The condition reads (source == 1 && uploaded) || source != 1. For source 1 only this
            // owner's uploaded devices are dropped, keeping local ones not yet sent; any other
            // source drops all of this owner's devices. Other owners' devices are never touched.
            if (source == 1 && device.isUpLoad() || source != 1) {
                lightDeviceIterator.remove();
            }
        }
        Iterator<RfDoorSensor> sensorIterator = sensorDevices.iterator();
        while (sensorIterator.hasNext()) {
            RfDoorSensor device = sensorIterator.next();
            if (!device.getOwnerId().equals(ownerId))
                continue;
            if (source == 1 && device.isUpLoad() || source != 1) {
                sensorIterator.remove();
            }
        }
        Iterator<RfSwitchDevice> strongBoxsIterator = strongBoxDevices.iterator();
        while (strongBoxsIterator.hasNext()) {
            RfSwitchDevice device = strongBoxsIterator.next();
            if (!device.getOwnerId().equals(ownerId))
                continue;
            if (source == 1 && device.isUpLoad() || source != 1) {
                strongBoxsIterator.remove();
            }
        }

        //分类型添加
        for (RfDevice rfDevice : rfDevices) {
            // Types 4 and 10 become lights; 3, 5, 6, 7 and 9 become sensors; 74 and 75 become
            // switch boxes; any other type, such as 11 or 12, is not stored. The contains checks
            // depend on equals between the fetched devices and the stored subclasses.
            if (rfDevice.getType() == 4 || rfDevice.getType() == 10) {
                if (!lightDevices.contains(rfDevice))
                    lightDevices.add(RfSecurityHelper.copyAsLight(rfDevice, source, ownerId, ownerName));
            } else if (rfDevice.getType() == 6 || rfDevice.getType() == 3 || rfDevice.getType() == 5 ||
                    rfDevice.getType() == 7 || rfDevice.getType() == 9) {
                if (!sensorDevices.contains(rfDevice)) {
                    sensorDevices.add(RfSecurityHelper.createDoorSensor(rfDevice, source, ownerId, ownerName));
                }
            } else if (rfDevice.getType() == 74 || rfDevice.getType() == 75) {
                // The switch box is built before the duplicate check, so the check compares the
                // converted object, unlike the light and sensor branches.
                RfSwitchDevice rfSwitchDevice = RfSecurityHelper.createStrongBox(rfDevice, source, ownerId, ownerName);
                if (!strongBoxDevices.contains(rfSwitchDevice))
                    strongBoxDevices.add(rfSwitchDevice);
            }
        }


        //保存
        saveLightList();
        // All three lists are written even if only one changed.
        saveStrongBoxList();
        saveSensorList();
    }


    /**
     * The message's device field is used as the owner id and its rf_device bytes as the address. A
     * stored sensor's model wins; otherwise a name resource is picked by message type, with the
     * door-sensor name for types not listed.
     */
    public String getDeviceName(AlarmMessage message) {

        RfDoorSensor curSensor = null;
        for (RfDoorSensor doorSensor : RfDeviceManager.getInstance().getSensorsByOwner(message.getDevice())) {
            if (Arrays.equals(doorSensor.getAddress(), message.getRf_device())) {
                curSensor = doorSensor;
                break;
            }
        }
        if (curSensor != null) {
            return curSensor.getModel();
        } else {
            String rt = IControlApplication.getOrCreateInstance().getString(R.string.eda_rf_doormag_name);
            int detectorType = message.getType();
            if (detectorType == 6) {
                rt = IControlApplication.getOrCreateInstance().getString(R.string.eda_rf_body_name);
            } else if (detectorType == 3) {
                rt = IControlApplication.getOrCreateInstance().getString(R.string.eda_rf_doormag_name);
            } else if (detectorType == 5) {
                rt = IControlApplication.getOrCreateInstance().getString(R.string.eda_rf_light_detect_name);
            } else if (detectorType == 9) {
                rt = IControlApplication.getAppContext().getString(R.string.rf_scale);
            }
            return rt;
        }
    }

    /**
     * 删除传感器
     */
    public void removeSensor(RfDevice device) {
        // Removes every entry equal to device, not only the first, and saves the list even when
        // nothing matched.
        List<RfDoorSensor> sensors = getSensorList();
        if (sensors != null && !sensors.isEmpty()) {
            Iterator<RfDoorSensor> iterator = sensors.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().equals(device)) {
                    iterator.remove();
                }
            }
        }
        saveSensorList();
    }

    /**
     * While this is non-null, shouldNotifyAll returns false.
     */
    public RfDoorSensor currentDevice;
    /**
     * 执行状态
     */
    public boolean busy = false;
    /**
     * 是否开启设备
     */
    public boolean enabled = true;
    /**
     * 家庭的射频设备还需加载一次（加载到设备后由 IxtetroSuperRemoteFragment 置为 false）
     */
    public boolean needOnceLoadDevices = true;

    /**
     * Two setCurrentDevice overloads differ only by parameter type and set different fields, so a
     * bare null argument does not compile and needs a cast.
     */
    public void setCurrentDevice(RfDoorSensor currentDevice) {
        this.currentDevice = currentDevice;
    }

    /**
     * 当前打开的保险箱/开关
     */
    public RfSwitchDevice currentSwitch;

    /**
     * Sets currentSwitch only; currentDevice is left as it was.
     */
    public void setCurrentDevice(RfSwitchDevice currentSwitch) {
        this.currentSwitch = currentSwitch;
    }

    /**
     * Single switch-box upload with the same 74/75 type choice as uploadStrongBoxes; it leaves
     * strongBoxSyncOk unchanged.
     */
    public void uploadStrongBox(final RfSwitchDevice strongBox) {
        if (strongBox.isUpLoad()) return;
        int category = 0;
        new PlugClient(IControlApplication.getOrCreateInstance()).addRfDevice(strongBox.getOwnerId(), strongBox.isUsedByStrongBoxAddress() ? 74 : 75,
                category, strongBox.getIconName(), strongBox.getModel(), strongBox.getAddress(), strongBox.getFreq(), strongBox
                        .getCode(), new AddRfDeviceCallback() {
                    @Override
                    public void onRfDeviceAdded(final int result) {

                        if (result == 10000) {
                            strongBox.setUpLoad(true);
                            RfDeviceManager.getInstance().saveStrongBoxList();
                        }
                    }
                });
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 获取属主的灯光和强电箱设备
     */
    public List<RfDevice> getRfDevicesByOwner(String ownerId) {
        // Sensors are not included; the result lists lights first, then switch boxes.
        List<RfDevice> devices = new ArrayList<>();
        devices.addAll(getLightsByOwner(ownerId));
        devices.addAll(getStrongBoxesByOwner(ownerId));
        return devices;
    }

    /**
     * 获取属主的传感器设备
     */
    public List<RfDoorSensor> getSensorsByOwner(String ownerId) {
        // Filters by owner and skips entries equal to one already added, so the result has no
        // duplicates by equals. The returned list is new but holds the shared sensor objects.
        List<RfDoorSensor> devices = new ArrayList<>();
        for (RfDoorSensor sensor : getSensorList()) {
            if (!sensor.getOwnerId().equals(ownerId))
                continue;
            if (!devices.contains(sensor))
                devices.add(sensor);
        }
        return devices;
    }


    /**
     * A cached setting is returned first. On a miss the stored config is returned without being
     * cached, so every miss reads storage again and may return null.
     */
    public NoDisturbSetting getDeviceSetting(String owner) {
        if (deviceSettings == null)
            deviceSettings = new HashMap<>();
        if (deviceSettings.containsKey(owner))
            return deviceSettings.get(owner);
        else
            return RFDeviceStorage.getInstance().loadDeviceConfig(owner);

    }

    /**
     * 设备图标
     */
    public int getDeviceIcon(RfDevice rfDevice) {
        // Only type 74 gets its own icon; every other type uses the default.
        int iconResId = R.drawable.machine_ir_switch_2;
        switch (rfDevice.getType()) {
            case 74:
                iconResId = R.drawable.img_rf_switch_2;
                break;
        }
        return iconResId;
    }

    /**
     * 当前时间是否允许出发通知
     */
    public boolean isAllowedNow(String owner) {
        // No setting allows the notification; a disabled setting blocks it; an enabled setting
        // without no-disturb allows it. Both times are reduced to milliseconds of day.
        boolean allowed = true;

        final NoDisturbSetting setting = getDeviceSetting(owner);
        if (setting != null) {
            //开启状态下
            if (setting.isEnable()) {
                //开启免打扰状态下
                if (setting.isNo_disturb()) {
                    Date start = setting.getStart();
                    Date end = setting.getEnd();
                    if (start != null && end != null) {
                        Date now = new Date();
                        long from = toMillisOfDay(start);
                        long to = toMillisOfDay(end);
                        long current = toMillisOfDay(now);
                        //跨天
                        if (to < from) {

                            if (current > from || current < to) {
                                allowed = false;
                            }
                        } else {
                            allowed = true;
                            //看开始结束日期是否在区间内
                            if (current > from && current < to) {
                                allowed = false;
                            }
                        }
                    }
                }
            }
            //关闭状态
            else {
                allowed = false;
            }
        }

        return allowed;
    }

    /**
     * 删除属主设备
     */
    public void removeAllByOwner(String owner) {

        // Each helper saves its own list, giving three storage writes.
        removeSensorsByOwner(owner);
        removeLightsByOwner(owner);
        removeStrongBoxesByOwner(owner);
    }

    /**
     * 删除属主的传感器设备
     */
    public void removeSensorsByOwner(String owner) {
        // getSensorList returns the field itself, so removing through its iterator edits the
        // shared list before it is saved.
        Iterator<RfDoorSensor> iterator = getSensorList().iterator();
        while (iterator.hasNext()) {
            RfDoorSensor sensor = iterator.next();
            if (sensor.getOwnerId().equals(owner)) {
                iterator.remove();
            }
        }
        saveSensorList();
    }


    /**
     * Returns a new list holding the shared device objects, so changes to an element affect the
     * stored list.
     */
    public List<RfLight> getLightsByOwner(String owner) {
        List<RfLight> devices = new ArrayList<>();
        for (RfLight device : getLightList()) {
            if (!device.getOwnerId().equals(owner))
                continue;
            devices.add(device);
        }
        return devices;
    }

    public void removeLightsByOwner(String owner) {
        Iterator<RfLight> iterator = getLightList().iterator();
        while (iterator.hasNext()) {
            RfLight device = iterator.next();
            if (device.getOwnerId().equals(owner))
                iterator.remove();
        }
        saveLightList();
    }

    public List<RfSwitchDevice> getStrongBoxesByOwner(String owner) {
        List<RfSwitchDevice> devices = new ArrayList<>();
        for (RfSwitchDevice device : getStrongBoxList()) {
            if (!device.getOwnerId().equals(owner))
                continue;
            devices.add(device);
        }
        return devices;
    }

    public void removeStrongBoxesByOwner(String owner) {
        Iterator<RfSwitchDevice> iterator = getStrongBoxList().iterator();
        while (iterator.hasNext()) {
            RfSwitchDevice device = iterator.next();
            if (device.getOwnerId().equals(owner))
                iterator.remove();
        }
        saveStrongBoxList();
    }


    /**
     * syncStep counts rounds. At step 0 the three chains start and the step becomes 1. At steps 1
     * and 2, if all three flags are true the step resets to 0; otherwise it increases and the
     * chains start again. At step 3 it resets without uploading. So one cycle sends at most three
     * rounds. The flags are read when this is called, even while earlier chains are still waiting
     * on callbacks.
     */
    public void syncAllByOwner(String ownerId) {

        if (syncStep < 3) {
            //第一次
            if (syncStep == 0) {
                //当前用户的
                List<RfLight> lightDevices = RfDeviceManager.getInstance().getLightsByOwner(ownerId);
                List<RfSwitchDevice> strongBoxes = RfDeviceManager.getInstance().getStrongBoxesByOwner(ownerId);
                final List<RfDoorSensor> doorSensors = RfDeviceManager.getInstance().getSensorsByOwner(ownerId);
                //上传所有设备数据
                RfDeviceManager.getInstance().uploadLights(lightDevices, 0);
                RfDeviceManager.getInstance().uploadStrongBoxes(strongBoxes, 0);
                RfDeviceManager.getInstance().uploadSensors(doorSensors, 0);

                syncStep++;
            }
            //后续
            else {

                if (lightSyncOk && strongBoxSyncOk && sensorSyncOk) {
                    syncStep = 0;
                } else {
                    syncStep++;
                    //当前用户的
                    List<RfLight> lightDevices = RfDeviceManager.getInstance().getLightsByOwner(ownerId);
                    List<RfSwitchDevice> strongBoxes = RfDeviceManager.getInstance().getStrongBoxesByOwner(ownerId);
                    final List<RfDoorSensor> doorSensors = RfDeviceManager.getInstance().getSensorsByOwner(ownerId);
                    //上传所有设备数据
                    RfDeviceManager.getInstance().uploadLights(lightDevices, 0);
                    RfDeviceManager.getInstance().uploadStrongBoxes(strongBoxes, 0);
                    RfDeviceManager.getInstance().uploadSensors(doorSensors, 0);
                }
            }

        } else {
            syncStep = 0;
        }
    }

    /**
     * 同步索引
     */
    private int syncStep = 0;

    /**
     * Set by the hub's device sync task (true once a sync ran) and by the family QR code screen
     * (true when the remote list could not be fetched).
     */
    public boolean syncFinished = false;
    public boolean syncFailed = false;

    /**
     * 传感器同步状态
     */
    boolean sensorSyncOk = true;
    /**
     * 灯光同步状态
     */
    boolean lightSyncOk = true;
    /**
     * 强电箱同步状态
     */
    boolean strongBoxSyncOk = true;

    /**
     * Returns the first sensor of the same owner whose address bytes match, or null when none
     * does.
     */
    public RfDoorSensor findSensor(RfDevice device) {

        List<RfDoorSensor> deviceList = getSensorsByOwner(device.getOwnerId());
        for (RfDoorSensor sensor : deviceList) {
            if (Arrays.equals(sensor.getAddress(), device.getAddress()) && sensor.getOwnerId
                    ().equals
                            (device.getOwnerId()))
                return sensor;
        }
        return null;
    }


    /**
     * 获取设备遥控操作键
     *
     * @param rfDevice 设备
     */
    public List<RfCommand> getKeys(RfDevice rfDevice) {
        // Type 4 gets the remote key set, 10 the on/off light keys, and 74 the switch keys (cast,
        // so it must be an RfSwitchDevice). Any other type, including 75, gets an empty list.
        if (rfDevice.getType() == 4)
            return buildRemoteKeys(rfDevice);
        else if (rfDevice.getType() == 10) {
            return buildLightKeys(rfDevice);
        } else if (rfDevice.getType() == 74) {
            return buildStrongBoxKeys((RfSwitchDevice) rfDevice);
        }
        return new ArrayList<>();
    }

    /**
     * The list starts with on and off commands (codes 0x79 and 0x78, three zero data bytes), then
     * adds one command per LightMode in declaration order, each sending its lightCode with code
     * 0x82.
     */
    public List<RfCommand> buildRemoteKeys(RfDevice device) {
        List<RfCommand> commands = new ArrayList<>();
        commands.add(new RfCommand(device.getAddress(), (byte) 0x79, new byte[]{(byte) 0x0, (byte) 0x0, (byte) 0x0}, IControlApplication.getOrCreateInstance().getString(R
                .string.rf_switch_key_on)));
        commands.add(new RfCommand(device.getAddress(), (byte) 0x78, new byte[]{(byte) 0x0, (byte) 0x0, (byte) 0x0}, IControlApplication.getOrCreateInstance().getString(R
                .string.rf_switch_key_off)));

        for (LightMode lightMode : LightMode.values()) {
            commands.add(new RfCommand(device.getAddress(), (byte) 0x82, new byte[]{lightMode.lightCode},
                    lightMode.getName()));
        }
        return commands;
    }

    /**
     * 事件图标
     */
    public int getEventIcon(int eventType) {
        // Types other than 3 and 5 fall back to the body icon, the same one type 6 gets.
        int iconRes = R.drawable.img_rf_event_body;
        if (eventType == 6) {
            iconRes = R.drawable.img_rf_event_body;
        } else if (eventType == 3) {
            iconRes = R.drawable.img_rf_event_door;
        } else if (eventType == 5) {
            iconRes = R.drawable.img_rf_event_light;
        }
        return iconRes;
    }

    public int getEventBorderColor(int eventType) {
        // Type 3 and every unlisted type share the default border; only 6 and 5 differ.
        // getEventColor below follows the same pattern.
        int iconRes = R.drawable.bg_border_color_5293ef;
        if (eventType == 6) {
            iconRes = R.drawable.bg_border_color_1bb1d4;
        } else if (eventType == 5) {
            iconRes = R.drawable.bg_border_color_58b5e1;
        }
        return iconRes;
    }

    public int getEventColor(int eventType) {
        int iconRes = R.color.color_5293ef;
        if (eventType == 6) {
            iconRes = R.color.color_1bb1d4;
        } else if (eventType == 5) {
            iconRes = R.color.color_58b5e1;
        }
        return iconRes;
    }

    /**
     * 可添加的设备类型
     */
    public List<RFDeviceType> getDeviceTypes(int gwType) {
        // Five types are always offered in this order; gateway type 202 appends three more (11, 12
        // and 7). List order is the order returned to the caller.
        List<RFDeviceType> deviceTypes = new ArrayList<>();
        Context context = IControlApplication.getAppContext();
        deviceTypes.add(new RFDeviceType(context.getString(R.string.MachineType_ir_light), 4, R.drawable.img_rf_light1));
        deviceTypes.add(new RFDeviceType(context.getString(R.string.rf_door_mag), 3, R.drawable.img_rf_menci2));
        deviceTypes.add(new RFDeviceType(context.getString(R.string.rf_scale), 9, R.drawable.img_rf_weigh2));
        deviceTypes.add(new RFDeviceType(context.getString(R.string.strong_power_box), 74, R.drawable.img_rf_switch1));
        deviceTypes.add(new RFDeviceType(context.getString(R.string.eda_rf_body_name), 6, R.drawable.img_rf_body2));
        if (gwType == 202) {
            deviceTypes.add(new RFDeviceType(context.getString(R.string.detector_yanwu), 11, R.drawable.img_rf_yanwu2));
            deviceTypes.add(new RFDeviceType(context.getString(R.string.detector_ranqi), 12, R.drawable.img_rf_ranqi2));
            deviceTypes.add(new RFDeviceType(context.getString(R.string.detector_door_bell), 7, R.drawable.img_rf_doorbell2));
        }
        return deviceTypes;
    }


    /**
     * 返回传感器的不同地址列表
     */
    public List<RfDevice> getUniqueSensorsByType(int type) {
        // Keeps the first sensor of each address in list order, comparing bytes through
        // hasSameAddress. The scan grows with the square of the list size.
        List<RfDevice> devices = new ArrayList<>();
        for (RfDoorSensor sensor : getSensorList()) {
            if (sensor.getType() != type)
                continue;
            if (hasSameAddress(devices, sensor))
                continue;
            devices.add(sensor);
        }
        return devices;
    }

    /**
     * Both commands use code 0x81 and differ only in the data byte, 0xFF for on and 0x0 for off.
     */
    public List<RfCommand> buildLightKeys(RfDevice lightDevice) {
        List<RfCommand> commands = new ArrayList<>();
        commands.add(new RfCommand(lightDevice.getAddress(), (byte) 0x81, new byte[]{(byte) 0xFF}, IControlApplication.getOrCreateInstance().getString(R.string
                .rf_switch_key_on)));
        commands.add(new RfCommand(lightDevice.getAddress(), (byte) 0x81, new byte[]{(byte) 0x0}, IControlApplication.getOrCreateInstance().getString(R.string
                .rf_switch_key_off)));
        return commands;
    }

    /**
     * 获取灯光和强电箱设备
     */
    public List<RfDevice> getRfDevices() {
        // Lights come first, then switch boxes. Sensors are excluded, and each getter may reload
        // from storage.
        List<RfDevice> devices = new ArrayList<>();
        devices.addAll(getLightList());
        devices.addAll(getStrongBoxList());
        return devices;
    }


    /**
     * Only type 74 gets its own icon; every other type gets the default.
     */
    public int getSwitchIcon(int switchType, boolean on) {
        int icon = R.drawable.machine_ir_switch_1;
        switch (switchType) {
            case 74:
                icon = R.drawable.img_rf_switch;
                break;
        }

        return icon;
    }


    /**
     * Writes the field as it is, without loading it first.
     */
    public void saveSensorList() {
        RFDeviceStorage.getInstance().saveDoorMagList(sensorDevices);
    }

    /**
     * An empty list is treated like a missing one, so a list emptied in memory is read from
     * storage again on the next call. Null entries are dropped in place, and the field itself is
     * returned, so callers edit shared state.
     */
    public List<RfDoorSensor> getSensorList() {
        if (sensorDevices == null || sensorDevices.size() == 0)
            sensorDevices = RFDeviceStorage.getInstance().loadDoorMagList();
        if (sensorDevices != null && sensorDevices.size() > 0)
            for (Iterator iterator = sensorDevices.iterator(); iterator.hasNext(); ) {
                if (iterator.next() == null) {
                    iterator.remove();
                }
            }
        return sensorDevices;
    }


    public void saveLightList() {
        RFDeviceStorage.getInstance().saveLightList(lightDevices);
    }

    public List<RfLight> getLightList() {
        if (lightDevices == null || lightDevices.size() == 0)
            lightDevices = RFDeviceStorage.getInstance().loadLightList();

        if (lightDevices != null && lightDevices.size() > 0)
            for (Iterator iterator = lightDevices.iterator(); iterator.hasNext(); ) {
                if (iterator.next() == null) {
                    iterator.remove();
                }
            }
        return lightDevices;
    }

    public void saveStrongBoxList() {
        RFDeviceStorage.getInstance().saveSwitchList(strongBoxDevices);
    }

    /**
     * Besides the reload and null removal shared with the other getters, duplicates by equals are
     * dropped, keeping the first occurrence. The field is cleared and refilled in place, so
     * references callers already hold stay valid.
     */
    public List<RfSwitchDevice> getStrongBoxList() {
        if (strongBoxDevices == null || strongBoxDevices.size() == 0)
            strongBoxDevices = RFDeviceStorage.getInstance().loadSwitchList();
        if (strongBoxDevices != null && strongBoxDevices.size() > 0) {
            for (Iterator iterator = strongBoxDevices.iterator(); iterator.hasNext(); ) {
                if (iterator.next() == null) {
                    iterator.remove();
                }
            }
            List<RfSwitchDevice> devices = new ArrayList<>();
            for (RfSwitchDevice device :
                    strongBoxDevices) {
                if (devices.contains(device))
                    continue;
                devices.add(device);
            }
            strongBoxDevices.clear();
            strongBoxDevices.addAll(devices);

        }
        return strongBoxDevices;
    }

    /**
     * Drops uploaded lights and switch boxes in memory only; sensors are untouched and nothing
     * here writes to storage.
     */
    public void removeUploaded() {
        List<RfLight> rfLightDevices = getLightList();
        List<RfSwitchDevice> rfSwitchDevices = getStrongBoxList();
        if (rfLightDevices != null && !rfLightDevices.isEmpty()) {
            Iterator<RfLight> iterator = rfLightDevices.iterator();
            while (iterator.hasNext()) {

                if (iterator.next().isUpLoad()) {
                    iterator.remove();
                }
            }
        }

        if (rfSwitchDevices != null && !rfSwitchDevices.isEmpty()) {
            Iterator<RfSwitchDevice> iterator = rfSwitchDevices.iterator();
            while (iterator.hasNext()) {

                if (iterator.next().isUpLoad()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Sensors of types 11 and 12 are left out, and entries equal to one already added are skipped.
     */
    public List<RfDoorSensor> getSelectableSensors() {
        List<RfDoorSensor> sensors = new ArrayList<>();
        for (RfDoorSensor sensor : getSensorList()) {
            if (sensors.contains(sensor))
                continue;

            if (sensor.getType() != 12 && sensor.getType() != 11)
                sensors.add(sensor);
        }
        return sensors;
    }

    /**
     * The lists and the settings map are cleared in place, so callers holding them see them empty.
     * Storage is wiped too, so the next getter finds nothing to reload.
     */
    public void clearAll(){
        if (lightDevices!=null){
            lightDevices.clear();
        }
        if (sensorDevices!=null){
            sensorDevices.clear();
        }
        if (strongBoxDevices!=null){
            strongBoxDevices.clear();
        }
        if (deviceSettings!=null){
            deviceSettings.clear();
        }
        RFDeviceStorage.getInstance().clearAll();
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public RfDoorSensor getCurrentDevice() {
        return this.currentDevice;
    }

    /**
     * Alerts go out for every sensor unless a screen has paused them or shows one sensor's events.
     */
    public boolean shouldNotifyAll() {
        return this.enabled && this.currentDevice == null;
    }
}
