/*
 * Serves IrHelpClient.getOrderedIrHelpList: xUtils calls onFailure or onSuccess, and onSuccess
 * checks status and body, parses an ApiResponse, and on success reads its data as a List of
 * IrHelpInfo through IrHelpListTypeRef. Each failure step inside onSuccess logs a distinct message
 * under the IrHelpClient tag before reporting.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.IrHelpsCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.icontrol.log.Logger;

import java.util.List;

/**
 * Maps the IR help list response to onIrHelps. It passes 0 with the list only when errcode is
 * 10000, and 1 with null in every other case.
 */
class IrHelpListCallback extends RequestCallBack<String>
{
    final IrHelpClient client;
    private final IrHelpsCallback callback;

    IrHelpListCallback(IrHelpClient client, IrHelpsCallback callback)
    {
        super();
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.callback.onIrHelps(1, null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Checked before parsing so fromJson never receives a null body; a 404, for example,
        // reports 1 here.
        if ((responseInfo.statusCode != 200) || (responseInfo.result == null))
        {
            Logger.e("IrHelpClient", "getIrHelpList----------------------->fail:arg0.statusCode != 200 || arg0.result == null!!");
            this.callback.onIrHelps(1, null);
            return;
        }

        ApiResponse tqResponse = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
        if (tqResponse == null) {
            Logger.e("IrHelpClient", "getIrHelpList----------------------->fail:tqResponse null!");
            this.callback.onIrHelps(1, null);
            return;
        }

        if (tqResponse.getErrcode() == 10000) {
            // A new IrHelpListTypeRef is made per reply; as a TypeReference subclass it carries
            // the generic List<IrHelpInfo> type, which a plain class literal cannot express.
            List irhelps = (List)tqResponse.getData(new IrHelpListTypeRef(this));
            this.callback.onIrHelps(0, irhelps);
            return;
        }

        Logger.e("IrHelpClient", "getIrHelpList----------------------->fail:errcode:" + tqResponse.getErrcode());
        this.callback.onIrHelps(1, null);
    }
}
