/*
 * Handles the reply to an area request and hands the Area list to an AreasCallback. onFailure
 * reports transport errors. onSuccess parses the ApiResponse envelope with JsonUtil.fromJson and,
 * on errcode 10000, reads the data as List<Area> through ProvinceAreasTypeRef. Every path calls
 * onAreas exactly once.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.AreasCallback;
import com.ixtetro.model.Area;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

import java.util.List;

/**
 * Delivers a refreshed Area list to an AreasCallback, with code 0 and the list or code 1 and
 * null.
 */
class ProvinceAreasCallback extends RequestCallBack<String> {

    final GeneralClient client;
    private final AreasCallback listener;

    ProvinceAreasCallback(GeneralClient client, AreasCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.listener.onAreas(1, null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // A non-200 status, an empty body, or JSON that does not parse all reach the failure call
        // at the end.
        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
            ApiResponse jRet = JsonUtil.fromJson(responseInfo.result,ApiResponse.class);
            if (jRet != null) {
                // Any server errcode other than 10000 is reduced to 1, so callers cannot tell
                // server errors apart.
                if (jRet.getErrcode() == 10000) {
                    // A fresh ProvinceAreasTypeRef carries the List<Area> element type, which a
                    // plain Class argument cannot express after erasure.
                    List<Area> list = jRet.getData(new ProvinceAreasTypeRef(this));
                    this.listener.onAreas(0, list);
                } else {
                    // For example, errcode 20001 gives onAreas(1, null), the same result as a
                    // network failure.
                    this.listener.onAreas(1, null);
                }
                // Returning here keeps the listener from being called a second time by the
                // fallback below.
                return;
            }
        }
        this.listener.onAreas(1, null);
    }
}
