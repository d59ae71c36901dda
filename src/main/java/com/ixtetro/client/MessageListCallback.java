/*
 * Loads a list of Advertisement items and hands it to an ItemsCountCallback with code 0, or hands
 * null with code 1 on any failure. A successful body is parsed into ApiResponse. Its data is then
 * read as a List<Advertisement> through MessageListTypeRef, which carries the generic element type
 * that a plain class literal can't.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.ItemsCountCallback;
import com.ixtetro.model.Advertisement;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.icontrol.log.Logger;

import java.util.List;

class MessageListCallback extends RequestCallBack<String> {

    final GeneralClient client;
    private final ItemsCountCallback listener;

    MessageListCallback(GeneralClient client, ItemsCountCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.e("GeneralClient", "load_messges failed1!");
        this.listener.onItemsCount(null, 1);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
            ApiResponse jRet = JsonUtil.fromJson(responseInfo.result,ApiResponse.class);
            // Both a parse failure and an errcode other than 10000 skip the list read and land on
            // the failure log below.
            if (jRet != null && jRet.getErrcode() == 10000) {
                List<Advertisement> alist = jRet.getData(new MessageListTypeRef(this));
                // A data section that yields no list is also treated as a failure rather than
                // passed on as null with 0.
                if (alist != null) {
                    this.listener.onItemsCount(alist, 0);
                    return;
                }
            }
        }
        Logger.e("GeneralClient", "load_messges failed2!");
        this.listener.onItemsCount(null, 1);
    }

}
