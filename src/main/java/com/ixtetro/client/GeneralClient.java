/*
 * Sends requests to the common endpoints under one base URL and hands each reply to a per-endpoint
 * xUtils callback that wraps this client and, where there is one, the caller's listener. Each
 * public method builds the URL from baseUrl plus a path, fills a fastjson JSONObject (or passes a
 * model object or null) and calls httpClient.request once. The three overridden report methods,
 * loadMessages and submitSuggestion first check DeviceUtil.isNetworkAvailable. activateUsb instead
 * consults a private SharedPreferences file named usb_active, which markUsbActive fills, so a
 * driver already stored is answered locally without a request.
 */
package com.ixtetro.client;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.ixtetro.callback.CitiesCallback;
import com.ixtetro.callback.ProvincesCallback;
import com.ixtetro.callback.VersionInfoCallback;
import com.ixtetro.callback.ReportSender;
import com.ixtetro.callback.ExpiredCallback;
import com.ixtetro.callback.FailureCallback;
import com.ixtetro.callback.UserTokenCallback;
import com.ixtetro.callback.ItemsCountCallback;
import com.ixtetro.callback.MultiCallback;
import com.ixtetro.callback.NamedResultCallback;
import com.ixtetro.callback.AreasCallback;
import com.ixtetro.callback.JsonCallback;
import com.ixtetro.callback.ServicePhoneClickSavedCallback;
import com.ixtetro.callback.SuggestionSubmittedCallback;
import com.ixtetro.model.UserToken;
import com.ixtetro.icontrol.entity.Feedback;
import com.ixtetro.icontrol.entity.LocationInfo;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.HttpClient;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.net.request.PlugClient;

import java.util.List;

public class GeneralClient implements ReportSender {
    /**
     * Fixed once by the static block when the class loads; changing IxtetroSdk test mode
     * afterwards does not change it.
     */
    static final String baseUrl;
    private Context mContext;

    /**
     * Package-private, and shared by every request this instance makes.
     */
    HttpClient httpClient;

    static
    {
        // Test mode targets localServerUrl on port 8080, otherwise irdnaServerUrl without adding a
        // port; both end in /tqir/tjtt/common, so a path such as /area is appended after it.
        if (IxtetroSdk.isTestMode())
            baseUrl = IxtetroSdk.localServerUrl + ":8080/tqir/tjtt/common";
        else
            baseUrl = IxtetroSdk.irdnaServerUrl + "/tqir/tjtt/common";
    }

    /**
     * The context is kept for the preferences file and for the three clients syncUserData builds.
     */
    public GeneralClient(Context context)
    {
        this.httpClient = new HttpClient(context);
        this.mContext = context;
    }

    /**
     * Reads the flag markUsbActive writes; a driver never stored reads as false.
     */
    private boolean isUsbActive(String driver) {
        return mContext.getSharedPreferences("usb_active", Context.MODE_PRIVATE).getBoolean(driver, false);
    }

    @Override
    public void reportMissingModel(int applianceType, long brandId, String model) {
        String nurl = baseUrl + "/missing_model";
        // Offline calls are dropped here: the method returns and no result is passed back.
        if (!DeviceUtil.isNetworkAvailable()) {
            return;
        }
        JSONObject nobject = new JSONObject();
        nobject.put("appliance_type", Integer.valueOf(applianceType));
        nobject.put("brand_id", Long.valueOf(brandId));
        nobject.put("model", model);
        // MissingModelCallback gets only this client, as a report has no caller listener.
        httpClient.request(nurl, nobject, new MissingModelCallback(this));
    }

    public void loadAreas(int cityId, AreasCallback callback) {
        String nurl = baseUrl + "/area";
        JSONObject nobject = new JSONObject();
        nobject.put("city_id", Integer.valueOf(cityId));
        httpClient.request(nurl, nobject, new AreaListCallback(this, callback));
    }

    public void loadCities(int provinceId, CitiesCallback callback) {
        String nurl = baseUrl + "/city";
        JSONObject nobject = new JSONObject();
        nobject.put("province_id", Integer.valueOf(provinceId));
        httpClient.request(nurl, nobject, new CityListCallback(this, callback));
    }

    /**
     * No network check here, unlike the three overridden report methods; the listener hears the
     * outcome through ErrcodeCallback.
     */
    public void reportQqStatistics(long userId, String qq, FailureCallback callback) {
        String nurl = baseUrl + "/qq_statistics";
        JSONObject nobject = new JSONObject();
        nobject.put("user_id", Long.valueOf(userId));
        nobject.put("qq", qq);
        httpClient.request(nurl, nobject, new ErrcodeCallback(this, callback));
    }

    public void syncCode(UserToken item, NamedResultCallback callback) {
        String nurl = baseUrl + "/syncCode";
        // The UserToken itself is the request body rather than a JSONObject.
        httpClient.request(nurl, item, new CodeCallback(this, callback));
    }

    // Starts three independent sync requests that all report to the same listener.
    protected void syncUserData(UserToken item, MultiCallback listener)
    {
        // RecordClient takes the raw user id, downloadSceneRemoteSettings a boxed Long of it, and
        // PlugClient the user token; each gets its own forwarder wrapping the same listener.
        new RecordClient(this.mContext).sync(item.getUser_id(), new ResultForwarder(this, listener));
        new UserDataUploader(this.mContext).downloadSceneRemoteSettings(Long.valueOf(item.getUser_id()), new ListForwarder(this, listener));
        new PlugClient(this.mContext).loadDeviceAuthInfo(item.getUser_token(), new PlugListForwarder(this, listener));
    }

    public void getNewestVersion(VersionInfoCallback callback) {
        String nurl = baseUrl + "/get_newest_version";
        // The cast binds the null body to the request overload whose parameter is Object.
        httpClient.request(nurl, (Object) null, new NewestVersionCallback(this, callback));
    }

    public void getParams(JsonCallback callback) {
        String url = baseUrl + "/get_params";
        httpClient.request(url, (Object) null, new JsonRequestCallback(this, callback));
    }

    public void getProvinces(ProvincesCallback callback) {
        String url = baseUrl + "/province";
        httpClient.request(url, (Object) null, new ProvinceListCallback(this, callback));
    }

    public void loadMessages(LocationInfo location, List<Integer> userTags, ItemsCountCallback callback) {
        String nurl = baseUrl + "/load_messges";
        // Offline, the listener still gets a result: null items with code 1, and no request is
        // made.
        if (!DeviceUtil.isNetworkAvailable()) {
            Logger.e("GeneralClient", "load_messges failed!");
            callback.onItemsCount(null,1);
            return;
        }
        JSONObject nobject = new JSONObject();
        nobject.put("location", location);
        nobject.put("userTags", userTags);
        httpClient.request(nurl, nobject, new MessageListCallback(this, callback));
    }

    public void submitSuggestion(Feedback feedback, SuggestionSubmittedCallback callback) {
        String nurl = baseUrl + "/suggest";
        if (!DeviceUtil.isNetworkAvailable()) {
            // Offline is reported as 10001 here, not 1.
            callback.onSuggestionSubmitted(10001);
            return;
        }
        JSONObject nobject = new JSONObject();
        nobject.put("app_version", Integer.valueOf(feedback.getApp_version()));
        nobject.put("user_id", feedback.getUserId());
        nobject.put("title", feedback.getTittle());
        nobject.put("type", Integer.valueOf(feedback.getSuggestType()));
        nobject.put("details", feedback.getDetails());
        nobject.put("contact", feedback.getContact());
        httpClient.request(nurl, nobject, new SuggestCallback(this, callback));
    }

    /**
     * Fire-and-forget like reportMissingModel: skipped when offline, with no result passed back.
     */
    @Override
    public void reportUserRemote(String remoteId, int applianceType, long brandId, String model) {
        String nurl = baseUrl + "/user_remote";
        if (!DeviceUtil.isNetworkAvailable()) {
            return;
        }
        JSONObject nobject = new JSONObject();
        nobject.put("remote_id", remoteId);
        nobject.put("appliance_type", Integer.valueOf(applianceType));
        nobject.put("brand_id", Long.valueOf(brandId));
        nobject.put("model", model);
        httpClient.request(nurl, nobject, new NotifyRequestCallback(this));
    }

    public void saveServicePhoneClicked(String brand, int type, String model, ServicePhoneClickSavedCallback callback) {
        String nurl = baseUrl + "/save_service_phone_clicked";
        JSONObject nobject = new JSONObject();
        nobject.put("brand", brand);
        nobject.put("type", Integer.valueOf(type));
        nobject.put("model", model);
        // No network check is made, so the call always reaches httpClient.request.
        httpClient.request(nurl, nobject, new ReturnCodeCallback(this, callback));
    }

    /**
     * Loads the config that a code names and, when there is one, syncs that user's data to the
     * MultiCallback (ListenerAdapter is the UserTokenCallback of loadConfigByCode).
     */
    public void activateUsbSimple(String code, MultiCallback callback) {
        loadConfigByCode(code, new ListenerAdapter(this, callback));
    }

    public void loadConfigByCode(String code, UserTokenCallback callback) {
        String nurl = baseUrl + "/loadConfigByCode";
        JSONObject nobject = new JSONObject();
        nobject.put("code", code);
        // Only the code is sent; the reply is read by ConfigByCodeCallback.
        httpClient.request(nurl, nobject, new ConfigByCodeCallback(this, callback));
    }

    public void activateUsb(String driver, ExpiredCallback callback) {
        // A null or empty driver fails with 1 before any preference lookup, so isUsbActive never
        // sees an empty key.
        if ((driver == null) || (driver.equals(""))) {
            callback.onExpired(1);
            return;
        }
        // A driver already marked active answers 0 locally with no request; after
        // markUsbActive("d1"), activateUsb("d1", cb) calls cb.onExpired(0) at once.
        if (isUsbActive(driver)) {
            Logger.e("GeneralClient", driver + " already saved!");
            callback.onExpired(0);
            return;
        }
        String nurl = baseUrl + "/usbActive";
        JSONObject nobject = new JSONObject();
        nobject.put("driver", driver);
        // Device brand, model and Android release come from android.os.Build for this device.
        nobject.put("brand", Build.BRAND);
        nobject.put("model", Build.MODEL);
        nobject.put("android_version", Build.VERSION.RELEASE);
        // The driver is passed along so UsbActiveCallback can mark it active once the server accepts.
        httpClient.request(nurl, nobject, new UsbActiveCallback(this, callback, driver));
    }

    /**
     * commit() writes the flag synchronously; once stored, isUsbActive(driver) is true and
     * activateUsb for that driver no longer contacts the server.
     */
    protected void markUsbActive(String driver) {
        mContext.getSharedPreferences("usb_active", Context.MODE_PRIVATE).edit().putBoolean(driver, true).commit();
    }

    public void loadProvinceAreas(int provinceId, AreasCallback listener) {
        String nurl = this.baseUrl + "/province_areas";
        JSONObject nobject = new JSONObject();
        nobject.put("province_id", Integer.valueOf(provinceId));
        // Same AreasCallback type as loadAreas, but keyed by province rather than city.
        httpClient.request(nurl, nobject, new ProvinceAreasCallback(this, listener));
    }

    @Override
    public void reportVoice(String voice) {
        String nurl = baseUrl + "/voice";
        // Like the other overridden report methods, skipped when offline and answered to no
        // listener.
        if (!DeviceUtil.isNetworkAvailable()) {
            return;
        }
        JSONObject nobject = new JSONObject();
        nobject.put("voice", voice);
        httpClient.request(nurl, nobject, new VoiceReportCallback(this));
    }
}
