/*
 * Builds and sends the IR help requests under its own base URL and routes each reply to a
 * dedicated xUtils callback that wraps this client and the caller's listener. Every method appends
 * a path to baseUrl, puts its arguments into a fastjson JSONObject under snake_case keys
 * (raiseIrHelp instead sends the RemoteUserInfo as the body) and calls httpClient.request once,
 * with no network check. The callbacks report 0 only for a 200 reply with errcode 10000 and 1 for
 * other failures, while appendReward and raiseIrHelp each map errcode 10901 to a separate value.
 */
package com.ixtetro.client;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ixtetro.callback.ResponseConfirmedCallback;
import com.ixtetro.callback.DetailCallback;
import com.ixtetro.callback.DetailListLoadCallback;
import com.ixtetro.callback.EmptyCallback;
import com.ixtetro.callback.IrHelpRespondedCallback;
import com.ixtetro.callback.IrHelpsCallback;
import com.ixtetro.callback.IrHelpRaisedCallback;
import com.ixtetro.callback.RemoteListLoadCallback;
import com.ixtetro.callback.RewardAddedCallback;
import com.ixtetro.irhelp.RemoteUserInfo;
import com.ixtetro.icontrol.log.HttpClient;
import com.ixtetro.icontrol.log.IxtetroSdk;

public class IrHelpClient implements EmptyCallback {
    /**
     * Public and fixed when the class loads; test mode uses localServerUrl with port 8080,
     * otherwise irdnaServerUrl, both followed by /tqir/tjtt/ir_help.
     */
    public static final String baseUrl;
    private HttpClient httpClient;

    static
    {
        if (IxtetroSdk.isTestMode())
            baseUrl = IxtetroSdk.localServerUrl + ":8080/tqir/tjtt/ir_help";
        else
            baseUrl = IxtetroSdk.irdnaServerUrl + "/tqir/tjtt/ir_help";
    }

    public IrHelpClient(Context context)
    {
        // Only the HttpClient is kept; the context is not stored.
        this.httpClient = new HttpClient(context);
    }

    /**
     * page_index and order are sent as given; no range is checked here.
     */
    public void getOrderedIrHelpList(int pageIndex, int order, IrHelpsCallback callback) {
        String nurl = baseUrl + "/get_ordered_irhelp_list";
        JSONObject nobject = new JSONObject();
        nobject.put("page_index", Integer.valueOf(pageIndex));
        nobject.put("order", Integer.valueOf(order));
        httpClient.request(nurl, nobject, new IrHelpListCallback(this, callback));
    }

    /**
     * Matching remotes come back as a list of Remote through LikelyRemotesCallback.
     */
    public void getLikelyRemotes(int applianceType, long brandId, String model, RemoteListLoadCallback callback) {
        String nurl = baseUrl + "/get_likely_remotes";
        JSONObject nobject = new JSONObject();
        nobject.put("appliance_type", Integer.valueOf(applianceType));
        nobject.put("brand_id", Long.valueOf(brandId));
        nobject.put("model", model);
        httpClient.request(nurl, nobject, new LikelyRemotesCallback(this, callback));
    }

    public void appendReward(long userId, long irHelpId, double umoney, String pushToken, RewardAddedCallback callback) {
        String nurl = baseUrl + "/append_reward";
        JSONObject nobject = new JSONObject();
        nobject.put("user_id", Long.valueOf(userId));
        nobject.put("irhelp_id", Long.valueOf(irHelpId));
        // umoney is boxed as a Double, so fractional amounts are sent as they are.
        nobject.put("umoney", Double.valueOf(umoney));
        nobject.put("push_token", pushToken);
        httpClient.request(nurl, nobject, new AppendRewardCallback(this, callback));
    }

    public void confirmResponse(long userId, long irHelpId, long responseId, boolean confirmed, ResponseConfirmedCallback callback) {
        String nurl = baseUrl + "/confirm_response";
        JSONObject nobject = new JSONObject();
        nobject.put("user_id", Long.valueOf(userId));
        nobject.put("irhelp_id", Long.valueOf(irHelpId));
        nobject.put("response_id", Long.valueOf(responseId));
        // The confirmed flag is boxed so it goes into the body as a JSON boolean.
        nobject.put("confirmed", Boolean.valueOf(confirmed));
        httpClient.request(nurl, nobject, new ConfirmResponseCallback(this, callback));
    }

    /**
     * The responder's remoteId and pushToken both go into the body as strings.
     */
    public void responseToIrHelp(long userId, long irHelpId, String remoteId, String pushToken, IrHelpRespondedCallback callback) {
        String nurl = baseUrl + "/response_to_irhelp";
        JSONObject nobject = new JSONObject();
        nobject.put("user_id", Long.valueOf(userId));
        nobject.put("irhelp_id", Long.valueOf(irHelpId));
        nobject.put("remote_id", remoteId);
        nobject.put("push_token", pushToken);
        httpClient.request(nurl, nobject, new ResponseToIrHelpCallback(this, callback));
    }

    /**
     * IrHelpDetailCallback parses the single IrHelpWithResponse returned for this id.
     */
    public void getIrHelpDetail(long irHelpId, DetailCallback callback) {
        String nurl = baseUrl + "/get_irhelp_detail";
        JSONObject nobject = new JSONObject();
        nobject.put("irhelp_id", Long.valueOf(irHelpId));
        httpClient.request(nurl, nobject, new IrHelpDetailCallback(this, callback));
    }

    /**
     * Fetches the user's own IR helps; MyIrHelpCallback parses them as a list of
     * IrHelpWithResponse.
     */
    public void getMyIrHelp(long userId, DetailListLoadCallback callback) {
        String nurl = baseUrl + "/get_my_irhelp";
        JSONObject nobject = new JSONObject();
        nobject.put("user_id", Long.valueOf(userId));
        httpClient.request(nurl, nobject, new MyIrHelpCallback(this, callback));
    }

    public void raiseIrHelp(RemoteUserInfo irHelpRequest, IrHelpRaisedCallback callback) {
        String nurl = baseUrl + "/raise_irhelp";
        httpClient.request(nurl, irHelpRequest, new RaiseIrHelpCallback(this, callback));
    }
}
