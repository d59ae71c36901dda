/*
 * Takes the raw string reply to a request and reports exactly one outcome to a CitiesCallback.
 * onFailure handles transport errors. onSuccess checks the status and body, then parses them with
 * JsonUtil.fromJson into an ApiResponse. When the errcode is 10000, it reads the data as
 * List<City> through a CityListTypeRef built from this callback.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.CitiesCallback;
import com.ixtetro.model.City;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

import java.util.List;

/**
 * Delivers a City list to a CitiesCallback: code 0 with the list, or code 1 with null.
 */
class CityListCallback extends RequestCallBack<String> {

    final GeneralClient client;
    private final CitiesCallback listener;

    CityListCallback(GeneralClient client, CitiesCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A transport error carries no server code, so the exception and message are ignored and
        // the listener gets 1 with null.
        this.listener.onCities(1, null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Anything but a 200 response with a parsable body reaches the fallback failure call.
        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
            ApiResponse jRet = JsonUtil.fromJson(responseInfo.result,ApiResponse.class);
            if (jRet != null) {
                // Server errcodes other than 10000 are all reported as 1, and their values are
                // dropped.
                if (jRet.getErrcode() == 10000) {
                    // The type token is needed because a class literal cannot carry the City
                    // element type of the list.
                    List<City> cities = jRet.getData(new CityListTypeRef(this));
                    this.listener.onCities(0, cities);
                } else {
                    this.listener.onCities(1, null);
                }
                // Return so onCities is not called again by the fallback.
                return;
            }
        }
        this.listener.onCities(1, null);
    }
}
