/*
 * Wraps the Baidu location client behind the Locator interface as a lazily created singleton.
 * locate stores the caller's callback and builds and configures a client if none exists. It
 * answers at once from the last known location when that converts; otherwise it starts the client,
 * whose result arrives in onReceiveLocation. That handler converts the result, passes it to the
 * stored callback and tears the client down through onTerminate, so the next locate builds a fresh
 * client. Only one callback is held, so a newer locate replaces the receiver of a pending one.
 */
package com.ixtetro.icontrol.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.LocationInfo;
import com.ixtetro.icontrol.log.DebugJson;
import com.ixtetro.icontrol.log.Logger;

/**
 * 定位帮助类
 *
 */
public class BDLocationHelper implements BDLocationListener, Locator {

    private static BDLocationHelper instance;

    private Context mContext;

    private LocationClient locationClient;

    /**
     * Only the most recent callback passed to locate; onReceiveLocation reports to it.
     */
    private LocationCallback callback;


    private BDLocationHelper(Context context) {
        Logger.d(TAG, "BDLocHelper..........#######........");
        this.mContext = context;
    }


    private void initLocationClient() {
        Logger.d(TAG, "initBDLocationClient.........................初始化百度地位");

        locationClient = new LocationClient(mContext);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//设置定位模式
        option.setNeedDeviceDirect(false);//是否返回手机机头的方向
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        option.setOpenGps(false);//设置是否使用gps
        option.setCoorType("bd09ll");//坐标格式

        locationClient.setLocOption(option);

        // Registering here routes results to onReceiveLocation, which relies on locate having
        // already stored the callback.
        locationClient.registerLocationListener(this);

        Logger.w(TAG, "initBDLocationClient........accesskey set = " + (locationClient.getAccessKey() != null));

    }

    /**
     * Returns null unless the result exists, has a non-zero radius and carries one of the three
     * accepted location type codes, so any other result is passed on as null. The country is not
     * read from the result but set from the system language: Chinese text for either Chinese
     * variant, English otherwise.
     */
    private LocationInfo toLocationInfo(BDLocation BDLocation) {

        LocationInfo locationInfo = null;

        // 只接受这几种定位结果类型
        if (BDLocation != null && BDLocation.getRadius() != 0 &&
                (BDLocation.getLocType() == 65
                        || BDLocation.getLocType() == 61
                        || BDLocation.getLocType() == 161
                )) {
            locationInfo = new LocationInfo();

            locationInfo.setCity(BDLocation.getCity());

            Language language = Language.getSystemDefault();
            switch (language) {
                case SIMPLIFIED_CHINESE:  /*简体中文*/
                case TRADITIONAL_CHINESE:  /*繁体中文*/
                    locationInfo.setCountry("中国");
                    break;
                default:
                    locationInfo.setCountry("China");
                    break;
            }

            locationInfo.setDistrict(BDLocation.getDistrict());
            locationInfo.setProvince(BDLocation.getProvince());
            locationInfo.setLatitude(BDLocation.getLatitude());
            locationInfo.setLongitude(BDLocation.getLongitude());
            locationInfo.setStreet(BDLocation.getStreet());
            locationInfo.setStreetNumber(BDLocation.getStreetNumber());
        }

        return locationInfo;
    }


    /**
     * Only the context from the first call is kept; later calls return the same instance and
     * ignore their context.
     */
    public synchronized static BDLocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BDLocationHelper(context);
        }
        Logger.v(TAG, "BDLocHelper.....getLocationManager..........#######........");
        return instance;
    }

    @Override
    public void locate(LocationCallback callback) {
        Logger.d(TAG, "BDLocHelper.....locate............this -> " + this + ",mLocationClient = " + locationClient);

        this.callback = callback;


        if (locationClient == null) {

            Logger.w(TAG, "BDLocHelper.....locate...........mLocationClient = null ,现在初始化");

            initLocationClient();

        } else {

            Logger.i(TAG, "BDLocHelper.....locate...........已经初始化");
        }


        // A usable last known location is delivered synchronously and returns before the client is
        // started. In that case the client is not torn down.
        BDLocation lastLoc = locationClient.getLastKnownLocation();
        if (lastLoc != null) {

            Logger.i(TAG, "BDLocHelper.....locate........有已知坐标... lastLoc.addr = " + lastLoc.getAddrStr());
            LocationInfo BDLocationInfo = toLocationInfo(lastLoc);

            if (BDLocationInfo != null) {
                this.callback.onLocated(BDLocationInfo);
                return;
            }
        }


        Logger.d(TAG, "BDLocHelper.....locate..........请求定位 ");


        // Skips starting an already started client; its pending result will reach the newly stored
        // callback.
        if (!locationClient.isStarted()) {
            locationClient.start();
            Logger.i(TAG, "BDLocHelper.....locate..........开启定位 ");
        } else {

            Logger.w(TAG, "BDLocHelper.....locate..........已开启");
        }


    }

    /**
     * A null location is reported as null without stopping the client. Any non-null location ends
     * the session, even when toLocationInfo rejects it and the callback receives null.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {

        if (location == null) {

            Logger.e(TAG, "onReceiveLocation.......####....BDLocHelper = " + this + "....location = null ");
            callback.onLocated(null);

        } else {

            Logger.w(TAG, "onReceiveLocation.......####....BDLocHelper = " + this + ".....location.error_code " + location.getLocType());
            LocationInfo locationInfo = toLocationInfo(location);

            callback.onLocated(locationInfo);
            Logger.d(TAG, "onReceiveLocation.......................ds_loaction = " + DebugJson.toJSONString(locationInfo));

            Logger.e(TAG, "onReceiveLocation.......####.定位成功，关闭定位...mLocationClient.stop");
            onTerminate();

        }

    }


    /**
     * Clears the options, unregisters this listener, stops a started client and drops it; with no
     * client it does nothing.
     */
    public void onTerminate() {


        if (locationClient != null) {
            locationClient.setLocOption(null);
            locationClient.unRegisterLocationListener(this);
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
            locationClient = null;
        }
    }


}
