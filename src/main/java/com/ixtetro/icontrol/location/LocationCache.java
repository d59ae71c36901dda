/*
 * Keeps one LocationInfo for the process and fills it on demand through BDLocationHelper. When
 * nothing is cached, the getters start a request and return an empty value at once rather than
 * waiting. requestLocation posts the work to the main thread. The locate callback stores whatever
 * arrives, null included, so a failed lookup leaves the cache empty for the next request.
 */
package com.ixtetro.icontrol.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.LocationInfo;
import com.ixtetro.icontrol.log.DebugJson;
import com.ixtetro.icontrol.log.Logger;

/**
 * Locate and cache the location.
 *
 */
public class LocationCache {

    static String TAG = "LocManager";
    static LocationCache instance;
    LocationInfo locationInfo;
    Context mContext;
    LocationManager locationManager;
    Handler mHandler;
    private String location_json;

    private LocationCache(Context context) {
        this.mContext = context;
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        this.mHandler = new Handler(Looper.getMainLooper());
    }


    public static synchronized LocationCache getInstance(Context context) {
        if (instance == null) {
            instance = new LocationCache(context);
        }
        return instance;
    }


    /**
     * The JSON is built on the first call that has data and reused afterwards; with no data, the
     * call starts a request and returns "".
     */
    public String getLocationJson() {
        if (locationInfo != null) {
            if (this.location_json == null) {
                this.location_json = JSON.toJSONString(this.locationInfo);
            }
            return this.location_json;
        } else {
            requestLocation(null);
            return "";
        }
    }

    /**
     * Can return null on the first call; the requested result only shows up in later calls.
     */
    public LocationInfo getLocation() {

        if (locationInfo == null) {
            requestLocation(null);
        }
        return locationInfo;
    }

    public LocationInfo getCachedLocation() {

        return locationInfo == null ? null : locationInfo;
    }

    /**
     * When a location is already cached, nothing is posted and the given callback is never
     * invoked.
     */
    public void requestLocation(final LocationCallback callback) {

        Logger.d(TAG, "startLocate.........####....");

        if (locationInfo != null) {
            Logger.i(TAG, "startLocate...........已经有定位信息  -> " + DebugJson.toJSONString(locationInfo));
        } else {
            // Posting on the main looper runs locate on the main thread, whichever thread called
            // here.
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    Language language = Language.getSystemDefault();
                    Locator locHelper;
                    locHelper = BDLocationHelper.getInstance(mContext);

                    Logger.w(TAG, "startLocate..........locHelper = " + locHelper);

                    locHelper.locate(new LocationCallback() {

                        @Override
                        public void onLocated(LocationInfo locationInfo) {
                            Logger.v(TAG, "startLocate........onLocated...定位回调  -> " + DebugJson.toJSONString(LocationCache.this.locationInfo));
                            LocationCache.this.locationInfo = locationInfo;
                            if (callback != null) {
                                callback.onLocated(locationInfo);
                            }
                        }
                    });

                }
            });

        }
    }


}
