/*
 * Static helpers for RF security devices: building typed device objects from scanned signals or
 * existing records, encoding control frames as bytes or uppercase hex, and turning incoming alarm
 * messages into stored alerts and notifications. processAlarm and handleAlert both find a sensor
 * in RfDeviceManager's shared sensor list, fill in alert text when the message has none, append an
 * alert and save the list. Only processAlarm also raises the warning count, may call
 * notifyDoorOpen and posts an app event. notifyDoorOpen checks the owner's no-disturb setting
 * through isInTimeRange before posting.
 */
package com.elnotra.rfdevice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.task.Base64;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.RfSecurityEventActivity;
import com.ixtetro.icontrol.entity.AlarmMessage;
import com.ixtetro.icontrol.entity.NoDisturbSetting;
import com.ixtetro.plug.bean.IrSignal;
import com.ixtetro.scale.weight.WeightUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

public class RfSecurityHelper {

    private static final char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};


	/**
	 * Writes two uppercase hex digits per byte, high nibble first; the mask after the shift drops
	 * the sign bits a negative byte gains when widened to int, so (byte)0xA5 gives "A5". An empty
	 * array gives an empty string.
	 */
	public static String toHex(byte[] data){
		StringBuilder result= new StringBuilder();
		for(byte b: data){
			result.append(hexDigits[(b >>> 4) & 0x0F]);
			result.append(hexDigits[(b ) & 0x0F]);
		}
		return result.toString();
	}
	
	private static byte sequence=0;

    /**
     * 从扫描到的rf信号中构建设备
     *
     * @param signal
     * @param ownerType
     * @param ownerId
     * @param ownerName
     * @return 不支持的类型返回null
     */
    public static RfDevice createDeviceFromScan(IrSignal signal, int ownerType, String ownerId, String ownerName) {

        RfDevice create = null;

        // Byte 4 of the address selects the device kind, so the address needs at least five bytes;
        // a code not listed below makes the method return null, and the code itself becomes the
        // device type.
        byte[] address = signal.getAddress();
        if (address[4] == 4) {
            create = new RfLight();
            IControlApplication.getAppContext().getResources().getString(R.string.ise_color_light);
            create.setModel(IControlApplication.getAppContext().getResources().getString(R.string.ise_color_light));
        } else if (address[4] == 10) {
            create = new RfLight();
            create.setModel(IControlApplication.getAppContext().getResources().getString(R.string.ise_temp_light));
        } else if (address[4] == 3) {
            create = new RfDoorSensor();
            create.setModel(IControlApplication.getAppContext().getResources().getString(R.string.rf_door_mag));
        } else if (address[4] == 6) {
            create = new RfDoorSensor();
            create.setModel(IControlApplication.getAppContext().getResources().getString(R.string.rf_detect));
        } else if (address[4] == 5) {
            create = new RfDoorSensor();
            create.setModel(IControlApplication.getAppContext().getResources().getString(R.string.rf_detect));
        } else if (address[4] == 74) {
            // Codes 74 and 75 both give a switch device, and the flag records which one was
            // scanned; createStrongBox later folds both into type 74.
            create = new RfSwitchDevice();
            ((RfSwitchDevice) create).setUsedByStrongBoxAddress(true);

            create.setModel(IControlApplication.getAppContext().getResources().getString(R.string.strong_power_box));
        } else if (address[4] == 75) {
            create = new RfSwitchDevice();
            ((RfSwitchDevice) create).setUsedByStrongBoxAddress(false);

            create.setModel(IControlApplication.getAppContext().getResources().getString(R.string.strong_power_box));
        }

        if (create == null) return null;
        create.setType(address[4]);
        create.setOwnerType(ownerType);
        create.setOwnerId(ownerId);

        create.setCatched(true);
        create.setCatchedTime(System.currentTimeMillis());
        create.setAddress(address);
        create.setFreq(signal.getFreq());
        create.setCode(signal.getCode());
        create.setOwnerName(ownerName);

        return create;
    }

    /**
     * Carries address, icon, catch time, model, type, frequency and upload flag into a new RfLight
     * under the given owner, always marked caught; unlike createDoorSensor it does not carry the
     * code or sub type.
     */
    public static RfLight copyAsLight(RfDevice device, int ownerType, String ownerId, String ownerName) {
        RfLight light = new RfLight();
        light.setAddress(device.getAddress());
        light.setIconName(device.getIconName());
        light.setCatchedTime(device.getCatchedTime());
        light.setModel(device.getModel());
        light.setType(device.getType());
        light.setCatched(true);

        light.setOwnerType(ownerType);
        light.setOwnerId(ownerId);
        light.setOwnerName(ownerName);

        light.setFreq(device.getFreq());
        light.setUpLoad(device.isUpLoad());
        return light;

    }


    /**
     * Same frame layout as buildFrame, with address, command id and optional parameters taken from
     * the command, returned as uppercase hex.
     */
    public static String encodeCommand(RfCommand cmd) {
        byte[] cmdAddress = cmd.getControlAddress();
        // The length value is 2 plus the address and parameter lengths, one less than the bytes
        // written: a 5-byte address with 2 parameter bytes gives 9 in a 10-byte frame. A sum above
        // 127 wraps negative in the cast, and the ByteArrayOutputStream constructor then throws
        // IllegalArgumentException.
        byte len = (byte) (1 + 1 + cmdAddress.length + (cmd.param == null ? 0 : cmd.param.length));
        ByteArrayOutputStream bout = new ByteArrayOutputStream(len);
        try {
            bout.write(len);
            bout.write(1);
            bout.write(cmd.getControlAddress());
            bout.write(cmd.commandId);
            if (cmd.param != null)
                bout.write(cmd.param);
        } catch (IOException e) {
        }
        return toHex(bout.toByteArray());
    }

    /**
     * 报警消息弹出提示信息
     */
    public static String buildAlertText(RfDoorSensor sensor, AlarmMessage msg) {
        // Text priority: the message's own text; for type 3 messages with content, the open/closed
        // wording decoded from the payload; then the sensor's notice content; then the resource
        // template filled with the model. A payload ending in bytes 1, 4 gives the model with 关了
        // plus the low-battery suffix.
        String ret = "";

        if (TextUtils.isEmpty(msg.getMsg())) {
            String content = msg.getContent();
            if (content != null && msg.getType() == 3 ){
                // The last payload byte is the open/closed state (4 means closed) and the one
                // before it is the low-battery flag (1). A payload of a single byte has only the
                // state.
                byte[] sensorMsg = Base64.decode(content, 2);
                if (sensorMsg.length > 0) {
                    StringBuilder msgBuilder = new StringBuilder();
                    if (sensorMsg[sensorMsg.length - 1] == 4) {//开启关闭
                        msgBuilder.append(String.format("%1$s关了", sensor.getModel()));
                    } else {
                        msgBuilder.append(String.format("%1$s开了", sensor.getModel()));
                    }

                    if (sensorMsg.length > 1 && sensorMsg[sensorMsg.length - 2] == 1) {//电量低
                        msgBuilder.append(",设备快没电了");
                    }
                    ret = msgBuilder.toString();

                } else {
                    if (sensor.getNoticeContent() != null && sensor.getNoticeContent().length() > 0) {
                        ret = sensor.getNoticeContent();
                    } else {
                        ret = String.format(IControlApplication.getInstance().getString(R.string.ixtetro_alart_msg),
                                sensor.getModel());

                    }
                }
            } else {
                if (sensor.getNoticeContent() != null && sensor.getNoticeContent().length() > 0) {
                    ret = sensor.getNoticeContent();
                } else {
                    ret = String.format(IControlApplication.getInstance().getString(R.string.ixtetro_alart_msg),
                            sensor.getModel());
                }
            }
        } else {
            ret = msg.getMsg();
        }

        return ret;
    }


    /**
     * 构建指令帧
     *
     * @param ar_address
     * @param cmd
     * @param param
     * @return
     */
    public static byte[] buildFrame(byte[] ar_address, byte cmd, byte[] param) {

        // Frame layout: length byte, a constant 1, the address, the command byte, then any
        // parameters. Address plus parameters above 125 bytes overflow the byte cast.
        byte len = (byte) (1 + 1 + ar_address.length + (param == null ? 0 : param.length));
        ByteArrayOutputStream bout = new ByteArrayOutputStream(len);
        try {
            bout.write(len);
            bout.write(1);
            bout.write(ar_address);
            bout.write(cmd);
            if (param != null)
                bout.write(param);
        } catch (IOException e) {
        }
        return bout.toByteArray();

    }

    /**
     * Builds a type 74 switch device from an existing record, so scans with code 74 or 75 become
     * one device type and the flag tells them apart.
     */
    public static RfSwitchDevice createStrongBox(RfDevice device, int ownerType, String ownerId, String ownerName) {

        RfSwitchDevice strongBox = new RfSwitchDevice();

        // A code-75 address is changed to 74 in place, in the array the source device returns, and
        // that array is then given to the new device; other records set the flag from the source
        // type, true only for 74.
        if (device.getAddress()[4] == 75) {
            device.getAddress()[4] = 74;
            strongBox.setUsedByStrongBoxAddress(false);
        } else {
            strongBox.setUsedByStrongBoxAddress(device.getType() == 74 ? true : false);
        }


        strongBox.setAddress(device.getAddress());
        strongBox.setIconName(device.getIconName());
        strongBox.setCatchedTime(device.getCatchedTime());
        strongBox.setModel(device.getModel());
        strongBox.setType(74);
        strongBox.setCatched(true);

        strongBox.setOwnerType(ownerType);
        strongBox.setOwnerId(ownerId);
        strongBox.setOwnerName(ownerName);

        strongBox.setFreq(device.getFreq());
        strongBox.setUpLoad(device.isUpLoad());
        return strongBox;
    }


    public static String buildFrameHex(byte[] ar_address, byte cmd, byte[] param) {
        return toHex(buildFrame(ar_address, cmd, param));
    }

    /**
     * Only the hour and minute of now are compared, but the branch is chosen from the full start
     * and end timestamps, dates included; equal timestamps mean no range.
     */
    private static boolean isInTimeRange(Date start, Date end) {
        Date now = new Date();
        int startHour = start.getHours();
        int startMinite = start.getMinutes();
        int endHour = end.getHours();
        int endMinite = end.getMinutes();

        int hour = now.getHours();
        int minite = now.getMinutes();

        if (start.getTime() == end.getTime()) {
            return false;

        } else if (start.getTime() > end.getTime()) { //range crosses midnight

            // Range across midnight, inclusive at both ends: with start 22:30 and end 06:15, 23:10
            // and 03:00 pass the hour test, 22:40 and 06:10 pass the minute tests, and 22:20 or
            // 07:00 give false.
            if (hour > startHour && hour <= 23 || hour >= 0 && hour < endHour) {
                return true;
            } else if (startHour == hour && startMinite <= minite) {
                return true;
            } else if (endHour == hour && minite <= endMinite) {
                return true;
            } else {
                return false;
            }

        } else {     //start ~ end
            // Plain range, inclusive: with 09:00 to 17:30, 08:59 and 17:31 are rejected and 17:30
            // is accepted.
            if (hour < startHour || hour > endHour) {
                return false;
            } else if (startHour == hour && minite < startMinite) {
                return false;
            } else if (endHour == hour && minite > endMinite) {
                return false;
            } else {
                return true;
            }
        }

    }

    /**
     * 创建一个传感状态检测器对象
     *
     * @param device
     * @param ownerType
     * @param ownerId
     * @param ownerName
     * @return
     */
    public static RfDoorSensor createDoorSensor(RfDevice device, int ownerType, String ownerId, String ownerName) {
        // Same copy as copyAsLight, plus the code and sub type.
        RfDoorSensor sensor = new RfDoorSensor();

        sensor.setAddress(device.getAddress());
        sensor.setIconName(device.getIconName());
        sensor.setCatchedTime(device.getCatchedTime());
        sensor.setModel(device.getModel());
        sensor.setType(device.getType());
        sensor.setCatched(true);

        sensor.setOwnerType(ownerType);
        sensor.setOwnerId(ownerId);
        sensor.setOwnerName(ownerName);

        sensor.setFreq(device.getFreq());
        sensor.setCode(device.getCode());
        sensor.setSub_type(device.getSub_type());
        sensor.setUpLoad(device.isUpLoad());
        return sensor;
    }

    /**
     * 显示报警通知
     *
     * @param sensor
     */
    public static void notifyDoorOpen(RfDoorSensor sensor) {
        // No setting means notify; a setting whose isEnable is false suppresses every notification
        // for this owner; an enabled setting with both times set suppresses it while now is inside
        // isInTimeRange.
        NoDisturbSetting setting = RfDeviceManager.getInstance().getDeviceSetting(sensor.getOwnerId());
        boolean needDisturCare = setting == null || setting.isEnable();

        //diable not need care
        if (!needDisturCare) {
            return;
        }

        if (setting != null) {
            Date startDate = setting.getStart();
            Date endDate = setting.getEnd();
            if (startDate != null && endDate != null && isInTimeRange(startDate, endDate)) {
                return;
            }
        }

        NotificationManager mNotificationManager =
                (NotificationManager) IControlApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The sensor goes to RfSecurityEventActivity as JSON; with request code 0 and
        // FLAG_UPDATE_CURRENT each alert replaces the extras of the pending intent already issued.
        Intent callBackIntent = new Intent(IControlApplication.getAppContext(), RfSecurityEventActivity.class);
        callBackIntent.putExtra("intent_param_device", JSON.toJSONString(sensor));
        callBackIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(IControlApplication.getAppContext(), 0, callBackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The alert at index 0 supplies the ticker, title, text and time, so the list must not be
        // empty or get(0) throws; processAlarm adds an alert before calling this.
        String alart_msg = sensor.getDoorOpenTimes().get(0).getAlertTxt();
        String content = "";
        content = sensor.getDoorOpenTimes().get(0).getAlertTxt();
        // Type 9 shows the raw payload through WeightUtils instead of the alert text.
        if (sensor.getType() == 9) {//体重 秤
            content = WeightUtils.toHexDisplay(sensor.getDoorOpenTimes().get(0).getContent());
        }
        Notification	notification= new Notification.Builder(IControlApplication.getAppContext())
                .setSmallIcon(R.drawable.desk_ico_ixtetro)
                .setTicker(alart_msg)
                .setContentTitle(alart_msg)
                .setContentText(content)
                .setWhen(sensor.getDoorOpenTimes().get(0).getDate().getTime()).setContentIntent(contentIntent)
                .setNumber(sensor.getWarningCount())
                .build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        notification.defaults |= Notification.DEFAULT_SOUND;

        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.ledARGB = Color.RED;

        notification.ledOnMS = 1000;
        notification.ledOffMS = 1000;
        // The fixed id 2001 makes each alert replace the previous notification instead of
        // stacking, with the warning count as its number.
        mNotificationManager.notify(2001, notification);

    }

    /**
     * 处理报警消息
     *
     * @param msg
     */
    public static void handleAlert(AlarmMessage msg) {
        // Takes the first sensor with matching addresses that has no alerts or whose alert at
        // index 0 is older than the message; otherwise nothing is stored. Unlike processAlarm it
        // does not check alert ids, raise the warning count, notify or post an event.
        List<RfDoorSensor> sensors = RfDeviceManager.getInstance().getSensorList();
        // mei you sensor return;
        if (sensors == null || sensors.size() == 0) return;

        RfDoorSensor sensor = null;
        for (RfDoorSensor tmp : sensors) {
            if (tmp.isSameDevice(msg.getRf_device(), msg.getDevice())) {
                if (tmp.getDoorOpenTimes().size() == 0
                        || tmp.getDoorOpenTimes().get(0).getDate().before(msg.getTime())) {
                    sensor = tmp;
                    break;
                }
            }
        }

        if (sensor == null)
            return;

        if (TextUtils.isEmpty(msg.getMsg())) {
            msg.setMsg(buildAlertText(sensor, msg));
        }
        sensor.addDoorOpenTime(DoorSensorAlert.createRfAlert(msg));
        RfDeviceManager.getInstance().saveSensorList();
    }

    /**
     * 十六进制字符转字节
     */

    public static byte[] hexToBytes(String hex) {
        // Each character pair becomes one byte, high nibble first: "1F" gives 0x1F and "FF" gives
        // -1. Lowercase letters decode too, because the 32 between 'a' and 'A' vanishes under the
        // 0x0F mask. An odd length makes charAt(i + 1) throw StringIndexOutOfBoundsException.
        byte data = 0;
        char ch;

        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        for (int i = 0; i < hex.length(); i += 2) {
            ch = hex.charAt(i);
            if (ch > '9')
                ch = (char) (ch - 'A' + 10);
            else
                ch = (char) (ch - '0');
            data = (byte) (ch & 0x0F);
            data = (byte) (data << 4);

            ch = hex.charAt(i + 1);
            if (ch > '9')
                ch = (char) (ch - 'A' + 10);
            else
                ch = (char) (ch - '0');
            data += (byte) (ch & 0x0F);
            bout.write(data);
        }
        return bout.toByteArray();
    }

    /**
     * 处理报警
     *
     * @param alarmMessage
     */
    public static void processAlarm(AlarmMessage alarmMessage) {
        // Unlike handleAlert the loop does not stop at the first match, so every sensor with
        // matching addresses is updated; the current device is read once beforehand.
        List<RfDoorSensor> sensors = RfDeviceManager.getInstance().getSensorList();
        // mei you sensor return;
        if (sensors == null || sensors.size() == 0) return;
        RfDoorSensor activityDeivce = RfDeviceManager.getInstance().getCurrentDevice();

        //按地址查找对应设备
        for (RfDoorSensor sensor : sensors) {

            if (sensor.isSameDevice(alarmMessage.getRf_device(), alarmMessage.getDevice())) {
                // Any matching sensor that already holds this alert id ends the whole method, so
                // later matching sensors are skipped too.
                if (sensor.hasAlertMsg(alarmMessage.getId())) return;

                boolean need_care = RfDeviceManager.getInstance().isAllowedNow(sensor.getOwnerId());

                //是否是需要保存的消息
                if (sensor.getDoorOpenTimes().size() == 0
                        || sensor.getLastDate() == null
                        || alarmMessage.getTime().after(sensor.getLastDate())) {

                    // Same text rules as buildAlertText, except that type 9 messages with content
                    // get the weight-measure string. The text is stored in the message, so a later
                    // matching sensor reuses it.
                    if (TextUtils.isEmpty(alarmMessage.getMsg())) {
                        String content = alarmMessage.getContent();
                        if (content != null && alarmMessage.getType() == 3 ){
                            byte[] sensorMsg = Base64.decode(content, 2);
                            if (sensorMsg.length > 0) {
                                StringBuilder msgBuilder = new StringBuilder();
                                if (sensorMsg[sensorMsg.length - 1] == 4) {//开启关闭
                                    msgBuilder.append(String.format("%1$s关了", sensor.getModel()));
                                } else {
                                    msgBuilder.append(String.format("%1$s开了", sensor.getModel()));
                                }

                                if (sensorMsg.length > 1 && sensorMsg[sensorMsg.length - 2] == 1) {//电量低
                                    msgBuilder.append(",设备快没电了");
                                }
                                alarmMessage.setMsg(msgBuilder.toString());

                            } else {
                                if (sensor.getNoticeContent() != null && sensor.getNoticeContent().length() > 0) {
                                    alarmMessage.setMsg(sensor.getNoticeContent());
                                } else {
                                    alarmMessage.setMsg(String.format(IControlApplication.getInstance().getString(R.string.ixtetro_alart_msg),
                                            sensor.getModel()));

                                }
                            }
                        } else if (content != null && alarmMessage.getType() == 9) {
                            alarmMessage.setMsg(IControlApplication.getInstance().getString(R.string.weight_measure));
                        } else {
                            if (sensor.getNoticeContent() != null && sensor.getNoticeContent().length() > 0) {
                                alarmMessage.setMsg(sensor.getNoticeContent());
                            } else {
                                alarmMessage.setMsg(String.format(IControlApplication.getInstance().getString(R.string.ixtetro_alart_msg),
                                        sensor.getModel()));
                            }
                        }
                    }

                    sensor.addDoorOpenTime(DoorSensorAlert.createRfAlert(alarmMessage));
                    sensor.setWarningCount(sensor.getWarningCount() + 1);
                    if (need_care) {

                        // With notify-all on, every allowed alert notifies; otherwise one is shown
                        // only when a current device exists and is a different device, so no
                        // current device means no notification.
                        if (RfDeviceManager.getInstance().shouldNotifyAll()) {
                            notifyDoorOpen(sensor);
                        } else if (activityDeivce != null && !activityDeivce.isSameDevice(alarmMessage.getRf_device(), alarmMessage.getDevice())) {
                            notifyDoorOpen(sensor);
                        }

                    }
                    RfDeviceManager.getInstance().saveSensorList();


                    new Event(22001, alarmMessage).send();

                }

            }

        }

    }
}
