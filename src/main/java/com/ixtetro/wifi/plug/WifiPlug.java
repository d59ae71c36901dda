/*
 * Holds one Wi-Fi plug's identity, switch states, operation status and sync flags on top of
 * PlugDevice, as a fastjson bean whose JSON keys come from the @JSONField names. The int constants
 * are the codes that category, the switch fields, state and lastConnectedNet take. Name, mac and
 * ssid live in this class's own fields behind overridden accessors, so the PlugDevice constructor
 * and fromOtherWifiPlug fill them through those setters. fromOtherWifiPlug copies a plug by clone
 * and then resets its state and category, and equals matches plugs by token before it falls back
 * to PlugDevice.
 */
package com.ixtetro.wifi.plug;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;
import com.ixtetro.plug.bean.PlugDevice;
import com.ixtetro.plug.bean.PlugSensorRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements Cloneable, which Object.clone needs if it is to copy rather than throw
 * CloneNotSupportedException.
 */
public class WifiPlug extends PlugDevice implements IJsonable, Cloneable {
    /**
     * Codes 1 to 8 for the category field; the PlugDevice constructor and fromOtherWifiPlug both
     * set 8 (WIFIPLUG_IXTETRO).
     */
    public static final int WIFIPLUG_CATEGORY_BROADLINK = 1;
    public static final int WIFIPLUG_CATEGORY_XIAOK = 2;
    public static final int WIFIPLUG_CATEGORY_GONGNIU = 3;
    public static final int WIFIPLUG_CATEGORY_XIAOMI = 4;
    public static final int WIFIPLUG_CATEGORY_HAIER = 5;
    public static final int WIFIPLUG_CATEGORY_ORVIBO = 6;
    public static final int WIFIPLUG_CATEGORY_TOP = 7;
    public static final int WIFIPLUG_IXTETRO = 8;

    /**
     * Codes for power, usb, wifi and light; all four fields start at 0 (off).
     */
    public static final int WIFIPLUG_SWITCH_OFF = 0;
    public static final int WIFIPLUG_SWITCH_ON = 1;
    public static final int WIFIPLUG_SWITCH_ING = 2;

    /**
     * Codes for state; a new WifiPlug starts at 2, and fromOtherWifiPlug puts every copy back to
     * 2.
     */
    public static final int WIFIPLUG_STATE_OTHER = -1;    //其他原因
    public static final int WIFIPLUG_STATE_ERROR = 0;    //操作出错
    public static final int WIFIPLUG_STATE_OK = 1;        //操作已成功，stata已变更
    public static final int WIFIPLUG_STATE_ING = 2;        //正在操作中
    public static final int WIFIPLUG_STATE_NO_PERMIT = 3;    //无权操作
    public static final int WIFIPLUG_STATE_NO_NET = 4;    //无网络
    public static final int WIFIPLUG_STATE_UPDATTING = 5;    //正在升级
    public static final int WIFIPLUG_STATE_UPDAT_SUCCESS = 6;    //升级成功
    public static final int WIFIPLUG_STATE_UPDAT_ERR0R = 7;    //升级失败

    /**
     * Codes for lastConnectedNet; its default of 0 reads as mobile network until it is set.
     */
    public static final int LAST_CONNECT_TYPE_MOBILE_NET = 0;
    public static final int LAST_CONNECT_TYPE_WIFI = 1;
    @JSONField(name = "category")
    int category;
    @JSONField(name = "id")
    int id;
    @JSONField(name = "key")
    String key;
    @JSONField(name = "state")
    int state = WIFIPLUG_STATE_ING;            //设备状态
    @JSONField(name = "net")
    boolean net = true;        //true:插座放上设备能连互联网；false:不能连接互联网

    @JSONField(name = "password")
    int password;
    /**
     * Serialized as switch_power rather than power; usb, wifi and light below use the same switch_
     * prefix.
     */
    @JSONField(name = "switch_power")
    int power = WIFIPLUG_SWITCH_OFF;    //是否带电源供电

    @JSONField(name = "switch_usb")
    int usb = WIFIPLUG_SWITCH_OFF;        //USB是否有电
    @JSONField(name = "switch_wifi")
    int wifi = WIFIPLUG_SWITCH_OFF;        //wifi是否开启
    @JSONField(name = "switch_light")
    int light = WIFIPLUG_SWITCH_OFF;    //指示灯是否开启
    @JSONField(name = "remote_id")
    String remote_id;
    @JSONField(name = "mac")
    String mac;
    @JSONField(name = "ssid")
    String ssid;
    @JSONField(name = "brandName")
    String brandName;
    @JSONField(name = "name")
    String name;
    Date checkUpdateTime;    //检查升级
    Date upgradeTime;    //升级完成时间
    @JSONField(name = "lock")
    int lock;

    @JSONField(name = "group")
    int group = 0;

    @JSONField(name = "type")
    String type;

    String wifissid;

    String wifipassword;

    @JSONField(name = "subdevice")
    int subdevice;

    Date addDate;


    int lastConnectedNet;//（取值0.流量上网 取值1.wifi）

    String lastConnectedWifiSsid;
    /**
     * Boolean flags named isX with isX() getters come out under the bean name without the prefix,
     * so isNameUploaded becomes nameUploaded.
     */
    boolean isSetDefaultInfaredDevice;
    boolean isNameUploaded;
    boolean isSavedLocation;
    Date lastCoapFailedTime;

    boolean upload;


    /**
     * Timer and periodic task lists; null until setTask is called.
     */
    WifiPlugTasks task;

    /**
     * Public and starts as an empty list, so callers may add to it directly without a null check
     * unless setSensorDatas has stored null.
     */
    public List<PlugSensorRecord> sensorDatas = new ArrayList<>();


    /**
     * Starts true, unlike the other boolean flags, which default to false.
     */
    boolean isSyncFromUbangSuccess = true;


    /**
     * Copies only connection and identity fields; category is forced to WIFIPLUG_IXTETRO whatever
     * the source had. Name, mac and ssid go into this class's own fields through the overridden
     * setters.
     */
    public WifiPlug(PlugDevice device) {
        setIp(device.getIp());
        setMac(device.getMac());
        setName(device.getName());
        setSn(device.getSn());
        setVersion(device.getVersion());
        setCategory(WIFIPLUG_IXTETRO);
        setToken(device.getToken());
        setSsid(device.getSsid());
        setDevice_type(device.getDevice_type());
        setSub_type(device.getSub_type());
    }

    /**
     * Returns null when other is null or cloning fails; callers must check. The copy is reset to
     * in-progress state and the WIFIPLUG_IXTETRO category, other fields stay as in other.
     */
    public static WifiPlug fromOtherWifiPlug(WifiPlug other) {
        WifiPlug newWifiPlug = null;
        try {
            if (other != null) {
                newWifiPlug = (WifiPlug) other.clone();
                newWifiPlug.setState(WIFIPLUG_STATE_ING);
                newWifiPlug.setCategory(WIFIPLUG_IXTETRO);
            }
        } catch (CloneNotSupportedException e) {
        }
        return newWifiPlug;
    }


    @Override
    public boolean equals(Object o) {

        // Returns false for null before the token check or PlugDevice's rule is reached.
        if (o == null) {
            return false;
        }

        // Two WifiPlugs with the same non-null token are equal whatever their other fields;
        // otherwise the PlugDevice rule decides, whose hashCode follows the token.
        if (o instanceof WifiPlug) {
            WifiPlug odevice = (WifiPlug) o;
            // Example: two plugs with token "A" but different ids and names are equal here; if the
            // argument's token is null this step is skipped even when this plug's token is null
            // too.
            if (odevice.getToken() != null && odevice.getToken().equals(getToken())) {
                return true;
            }
        }

        return super.equals(o);
    }

    public Date getCheckUpdateTime() {
        return checkUpdateTime;
    }

    public void setCheckUpdateTime(Date checkUpdateTime) {
        this.checkUpdateTime = checkUpdateTime;
    }

    public Date getAddDate() {
        return addDate;
    }

    public void setAddDate(Date addDate) {
        this.addDate = addDate;
    }

    public Date getUpgradeTime() {
        return upgradeTime;
    }

    public void setUpgradeTime(Date upgradeTime) {
        this.upgradeTime = upgradeTime;
    }

    /**
     * Reads this class's own name field, which setName below writes; PlugDevice's name is not
     * consulted.
     */
    @Override
    public String getName() {
        return name;
    }


    @Override
    public void setName(String name) {
        this.name = name;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getState() {
        return state;
    }

    /**
     * Stores any int with no range check, though the WIFIPLUG_STATE codes run from -1 to 7.
     */
    public void setState(int state) {
        this.state = state;
    }

    public boolean isNet() {
        return net;
    }

    public void setNet(boolean net) {
        this.net = net;
    }

    public int getPower() {
        return power;
    }

    /**
     * Expects a WIFIPLUG_SWITCH code from 0 to 2 but stores any int; the same holds for usb, wifi
     * and light.
     */
    public void setPower(int power) {
        this.power = power;
    }

    public int getUsb() {
        return usb;
    }

    public void setUsb(int usb) {
        this.usb = usb;
    }

    public int getWifi() {
        return wifi;
    }

    public void setWifi(int wifi) {
        this.wifi = wifi;
    }

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    /**
     * Like getName, mac is held in this class's field rather than in PlugDevice.
     */
    @Override
    public String getMac() {
        return mac;
    }

    @Override
    public void setMac(String mac) {
        this.mac = mac;
    }


    @Override
    public String getSsid() {
        return ssid;
    }

    @Override
    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getRemote_id() {
        return remote_id;
    }

    public void setRemote_id(String remote_id) {
        this.remote_id = remote_id;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isNameUploaded() {
        return isNameUploaded;
    }

    public void setNameUploaded(boolean nameUploaded) {
        isNameUploaded = nameUploaded;
    }


    /**
     * Kept apart from ssid; WifiPlugUploadInfo fills wifissid from the device record's Wi-Fi name.
     */
    public String getWifissid() {
        return wifissid;
    }

    public void setWifissid(String wifissid) {
        this.wifissid = wifissid;
    }

    public String getWifipassword() {
        return wifipassword;
    }

    public void setWifipassword(String wifipassword) {
        this.wifipassword = wifipassword;
    }

    public String getLastConnectedWifiSsid() {
        return lastConnectedWifiSsid;
    }

    public void setLastConnectedWifiSsid(String lastConnectedWifiSsid) {
        this.lastConnectedWifiSsid = lastConnectedWifiSsid;
    }

    public int getLastConnectedNet() {
        return lastConnectedNet;
    }

    /**
     * Expects LAST_CONNECT_TYPE_MOBILE_NET (0) or LAST_CONNECT_TYPE_WIFI (1); other ints are
     * stored as given.
     */
    public void setLastConnectedNet(int lastConnectedNet) {
        this.lastConnectedNet = lastConnectedNet;
    }

    public Date getLastCoapFailedTime() {
        return lastCoapFailedTime;
    }

    public void setLastCoapFailedTime(Date lastCoapFailedTime) {
        this.lastCoapFailedTime = lastCoapFailedTime;
    }

    public boolean isSavedLocation() {
        return isSavedLocation;
    }

    public void setSavedLocation(boolean savedLocation) {
        isSavedLocation = savedLocation;
    }

    public boolean isSetDefaultInfaredDevice() {
        return isSetDefaultInfaredDevice;
    }

    public void setSetDefaultInfaredDevice(boolean setDefaultInfaredDevice) {
        isSetDefaultInfaredDevice = setDefaultInfaredDevice;
    }

    public int getPassword() {
        return password;
    }

    public void setPassword(int password) {
        this.password = password;
    }

    public int getSubdevice() {
        return subdevice;
    }

    public void setSubdevice(int subdevice) {
        this.subdevice = subdevice;
    }

    public WifiPlugTasks getTask() {
        return task;
    }

    public void setTask(WifiPlugTasks task) {
        this.task = task;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        // WifiPlugUploadInfo.cloneFromWifiPlug sets this to true after it copies a device record.
        this.upload = upload;
    }

    public boolean isSyncFromUbangSuccess() {
        return isSyncFromUbangSuccess;
    }

    public void setSyncFromUbangSuccess(boolean syncFromUbangSuccess) {
        isSyncFromUbangSuccess = syncFromUbangSuccess;
    }

    public List<PlugSensorRecord> getSensorDatas() {
        return sensorDatas;
    }

    public void setSensorDatas(List<PlugSensorRecord> sensorDatas) {
        // Stores the caller's list itself, not a copy, so later changes the caller makes to that
        // list show here.
        this.sensorDatas = sensorDatas;
    }

    /**
     * Also the constructor reached by WifiPlugUploadInfo's implicit constructor; all fields start
     * at their declared defaults.
     */
    public WifiPlug() {
        super();
    }

}
