/*
 * Handles the reply to a province request and hands the Province list to a ProvincesCallback.
 * onFailure reports transport errors. onSuccess parses the envelope with JsonUtil.fromJson and
 * reads the data through ProvinceListTypeRef only on errcode 10000. Every other outcome becomes
 * code 1, and each path calls onProvinces exactly once.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.ProvincesCallback;
import com.ixtetro.model.Province;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

import java.util.List;

/**
 * Delivers a Province list to a ProvincesCallback: code 0 with the list, or code 1 with null.
 */
class ProvinceListCallback extends RequestCallBack<String> {

    final GeneralClient client;
    private final ProvincesCallback listener;

    ProvinceListCallback(GeneralClient client, ProvincesCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.listener.onProvinces(1, null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // A non-200 status, an empty body or unparsable JSON all fall through to the final failure
        // call.
        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
            ApiResponse jRet = JsonUtil.fromJson(responseInfo.result,ApiResponse.class);
            if (jRet != null) {
                // Any errcode other than 10000 becomes 1. A 10000 response without data gives 0
                // with whatever getData returns.
                if (jRet.getErrcode() == 10000) {
                    // A fresh ProvinceListTypeRef carries List<Province>, so the elements come
                    // back as Province objects rather than untyped JSON.
                    List<Province> provinces = jRet.getData(new ProvinceListTypeRef(this));
                    this.listener.onProvinces(0, provinces);
                } else {
                    // For example, errcode 20001 gives onProvinces(1, null), which cannot be told
                    // apart from a dropped connection.
                    this.listener.onProvinces(1, null);
                }
                // Return so the fallback does not notify a second time.
                return;
            }
        }
        this.listener.onProvinces(1, null);
    }
}
