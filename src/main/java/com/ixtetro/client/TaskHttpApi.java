/*
 * Sends the app's task, gold and delivery-address requests to a remote HTTP service and turns each
 * reply into a callback with a numeric result code. Each public method builds a URL from baseUrl,
 * posts a JSON body through the shared HttpClient, and handles the reply asynchronously in a
 * RequestCallBack. A reply counts as success only when the HTTP status is 200, the body is not
 * null, it parses into an ApiResponse, and errcode is 10000. Then the callback gets code 0 and the
 * parsed data. Other outcomes mostly give code 1, with a few server codes mapped to specific
 * client codes. Only getGold triggers a user refresh afterwards.
 */
package com.ixtetro.client;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.BoolResultCallback;
import com.ixtetro.callback.TaskApi;
import com.ixtetro.callback.TaskItemCallback;
import com.ixtetro.callback.TaskCompletedCallback;
import com.ixtetro.callback.ReceiptInfoCallback;
import com.ixtetro.callback.DailyGoldCallback;
import com.ixtetro.callback.FirstGoldCallback;
import com.ixtetro.callback.IntegerResultCallback;
import com.ixtetro.callback.LongCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.HttpClient;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.task.data.ReceiptInfo;
import com.ixtetro.task.data.TaskRecord;
import com.ixtetro.task.data.TaskSummary;

import org.apache.http.HttpStatus;

/**
 * Every request follows the same path: status check, then JSON parse, then errcode check, then
 * reading the data. Each callback method is called exactly once per request on every branch, so
 * callers can rely on one reply.
 */
public class TaskHttpApi implements  TaskApi{

    /**
     * Evaluated once when the class loads, so a later change to IxtetroSdk's test mode does not
     * redirect requests from existing or new instances. Test mode targets the local server on port
     * 8080; otherwise the irdna server URL is used without an explicit port.
     */
    private static final String baseUrl = IxtetroSdk.isTestMode()?IxtetroSdk.localServerUrl + ":8080/tqir/tjtt/task":IxtetroSdk.irdnaServerUrl + "/tqir/tjtt/task";

    /**
     * One HttpClient per instance, built from the same Context kept in mContext.
     */
    private HttpClient httpRequester;

    private Context mContext;

    public TaskHttpApi(Context context){
        httpRequester= new HttpClient(context);
        mContext = context;
    }

    /**
     * Does nothing when no user is signed in. Otherwise it builds a fresh UserClient and asks it
     * to refresh push tokens for the current user's id. getCurrentUser is called twice, so both
     * calls must return the same user.
     */
    protected void refreshUser() {
        if (UserClient.getCurrentUser(mContext) != null) {
            UserClient userClient = new UserClient(mContext);
            userClient.refreshPushTokens(UserClient.getCurrentUser(mContext).getId());
        }
    }
    /**
     * Sends both user_id and the whole ReceiptInfo under "address". On success the callback
     * receives the new record's id from the data field "id". Every failure path reports code 1
     * with id 0.
     */
    public void submitAddress(ReceiptInfo info, final LongCallback callback){
        String url = baseUrl+"/submit_address";
        JSONObject json = new JSONObject();
        json.put("user_id",info.getUser_id());
        json.put("address",info);
        httpRequester.post(url,json,new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String msg) {
                callback.onLong(1,0l);
            }

            @Override
            public void onSuccess(ResponseInfo<String> rs) {
                // A non-200 status or a missing body is treated the same as a network failure.
                if(rs.statusCode != HttpStatus.SC_OK||rs.result==null){
                    callback.onLong(1,0l);
                }else{
                    // JsonUtil.fromJson returning null, for example on a malformed body, is
                    // handled by the else branch below.
                    ApiResponse response = JsonUtil.fromJson(rs.result,ApiResponse.class);
                    if (null != response){
                        if(response.getErrcode()==10000){
                            JSONObject object = response.getData(JSONObject.class);
                            // A success errcode is not enough here: without an "id" key there is
                            // nothing to return, so it is reported as failure.
                            if (object == null || !object.containsKey("id")) {
                                callback.onLong(1, 0l);
                            } else {
                                callback.onLong(0, object.getLongValue("id"));
                            }
                        }else {
                            callback.onLong(1,0l);
                        }
                    }else {
                        callback.onLong(1,0l);
                    }
                }

            }
        });
    }
    /**
     * The callback uses code 0 with the stored address, 1001 when the server answers 16001, and 1
     * for everything else.
     */
    public void getAddress(long user_id, final ReceiptInfoCallback callback){
        String url = baseUrl+"/get_address";
        JSONObject json = new JSONObject();
        json.put("user_id",user_id);
        httpRequester.post(url,json,new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String msg) {
                callback.onAddress(1,null);
            }

            @Override
            public void onSuccess(ResponseInfo<String> rs) {
                if(rs.statusCode != HttpStatus.SC_OK||rs.result==null){
                    callback.onAddress(1,null);
                }else{
                    ApiResponse response = JsonUtil.fromJson(rs.result,ApiResponse.class);
                    if (null != response){
                        if(response.getErrcode()==10000){
                            // Unlike most methods here, the parsed address is passed on without a
                            // null check, so code 0 may arrive with a null ReceiptInfo if the
                            // reply has no data.
                            ReceiptInfo address = response.getData(ReceiptInfo.class);
                            callback.onAddress(0,address);
                        }else if(response.getErrcode() == 16001){
                            // no address stored for this user yet
                            callback.onAddress(1001,null);
                        }else {
                            callback.onAddress(1,null);
                        }
                    }else {
                        callback.onAddress(1,null);
                    }
                }

            }
        });
    }

    /**
     * Takes no user id and sends no body; the answer is a single global flag.
     */
    public void getEnable(final BoolResultCallback callback){
        String url = baseUrl+"/get_enable";
        // The cast selects the post overload that takes an Object body when passing null.
        httpRequester.post(url,(Object) null,new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String msg) {
                callback.onBoolResult(1,false);
            }

            @Override
            public void onSuccess(ResponseInfo<String> rs) {
                if(rs.statusCode != HttpStatus.SC_OK||rs.result==null){
                    callback.onBoolResult(1,false);
                }else{
                    ApiResponse response = JsonUtil.fromJson(rs.result,ApiResponse.class);
                    if (null != response){
                        if(response.getErrcode()==10000){
                            JSONObject object = response.getData(JSONObject.class);
                            if (object == null) { callback.onBoolResult(1, false); return; }
                            // Only an "enable" value of exactly 1 means true. Any other number, or
                            // a missing key (which fastjson's getIntValue reads as 0), gives code
                            // 0 with false.
                            callback.onBoolResult(0,object.getIntValue("enable")==1);
                        }else {
                            callback.onBoolResult(1,false);
                        }
                    }else {
                        callback.onBoolResult(1,false);
                    }
                }

            }
        });
    }
    /**
     * Reports today's gold and a total for the user. On success, missing "gold" or "total" fields
     * are read as 0, not treated as errors.
     */
    public void getDailyGold(long user_id, final DailyGoldCallback callback){
        String url = baseUrl+"/get_daily_gold";
        JSONObject json = new JSONObject();
        json.put("user_id",user_id);
        httpRequester.post(url,json,new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String msg) {
                callback.onDailyGold(1,0,0);
            }

            @Override
            public void onSuccess(ResponseInfo<String> rs) {
                if(rs.statusCode != HttpStatus.SC_OK||rs.result==null){
                    callback.onDailyGold(1,0,0);
                }else{
                    ApiResponse response = JsonUtil.fromJson(rs.result,ApiResponse.class);
                    if (null != response){
                        if(response.getErrcode()==10000){
                            JSONObject object = response.getData(JSONObject.class);
                            if (object == null) { callback.onDailyGold(1, 0, 0); return; }
                            int gold = object.getIntValue("gold");
                            int total = object.getIntValue("total");
                            callback.onDailyGold(0,gold,total);
                        }else {
                            // the server's error code is passed on unchanged
                            callback.onDailyGold(response.getErrcode(), 0, 0);
                        }
                    }else {
                        callback.onDailyGold(1,0,0);
                    }
                }

            }
        });
    }
    /**
     * Returns the user's task summary as a TaskSummary parsed from the data field.
     */
    public void getTaskData(long user_id, final TaskItemCallback callback){
        String url = baseUrl+"/get_task_data";
        JSONObject json = new JSONObject();
        json.put("user_id",user_id);
        httpRequester.post(url,json,new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String msg) {

                callback.onTaskItem(1,null);
            }

            @Override
            public void onSuccess(ResponseInfo<String> rs) {
                if(rs.statusCode != HttpStatus.SC_OK||rs.result==null){
                    callback.onTaskItem(1,null);
                }else{
                    ApiResponse response = JsonUtil.fromJson(rs.result,ApiResponse.class);
                    if (null != response){
                        if(response.getErrcode()==10000){
                            // Not checked for null, so code 0 can carry a null summary when the
                            // reply has no data.
                            TaskSummary summary = response.getData(TaskSummary.class);
                            callback.onTaskItem(0,summary);

                        }else {
                            callback.onTaskItem(1,null);

                        }
                    }else {
                        callback.onTaskItem(1,null);
                    }
                }

            }
        });
    }
    /**
     * Identifies the caller by device token, not user id, so it can be used before any user record
     * exists.
     */
    @Override
    public void getFirstGold(String deviceToken, final FirstGoldCallback callback) {
        String url = baseUrl+"/get_first_gold";
        JSONObject json = new JSONObject();
        json.put("device_token",deviceToken);
        httpRequester.post(url,json,new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String msg) {
                callback.onFirstGold(1,0,0);
            }

            @Override
            public void onSuccess(ResponseInfo<String> rs) {
                if(rs.statusCode != HttpStatus.SC_OK||rs.result==null){
                    callback.onFirstGold(1,0,0);
                }else{
                    ApiResponse response = JsonUtil.fromJson(rs.result,ApiResponse.class);
                    if (null != response){
                        if(response.getErrcode()==10000){
                            JSONObject object = response.getData(JSONObject.class);
                            // As in getEnable and getDailyGold, a success reply with no data is
                            // reported as failure here instead of being dereferenced.
                            if(object == null){
                                callback.onFirstGold(1, 0, 0);
                            }else{
                                int gold = object.getIntValue("gold");
                                // "average" is passed to the callback unchanged, alongside the
                                // granted gold. A missing field reads as 0.
                                int average = object.getIntValue("average");
                                callback.onFirstGold(0, gold, average);
                            }

                        }else {
                            callback.onFirstGold(1, 0, 0);
                        }
                    }else {
                        callback.onFirstGold(1, 0, 0);
                    }
                }

            }
        });

    }
    /**
     * Reads the user's gold as a bare integer in the data field, not inside an object.
     */
    @Override
    public void getGold(long user_id, final IntegerResultCallback callback) {
        String url = baseUrl+"/get_gold";
        JSONObject json = new JSONObject();
        json.put("user_id",user_id);
        httpRequester.post(url,json,new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String msg) {
                callback.onIntegerResult(1,0);
            }

            @Override
            public void onSuccess(ResponseInfo<String> rs) {
                if(rs.statusCode != HttpStatus.SC_OK||rs.result==null){
                    callback.onIntegerResult(1,0);
                }else{
                    ApiResponse response = JsonUtil.fromJson(rs.result,ApiResponse.class);
                    if (null != response){
                        if(response.getErrcode()==10000){
                            // Missing data is treated as 0 gold with success code 0, not as a
                            // failure.
                            Integer gold = response.getData(Integer.class);
                            if (gold == null) {
                                gold = 0;
                            }
                            callback.onIntegerResult(0, gold);
                            // Runs after the caller has been notified and only on this success
                            // path, so a failed gold read never triggers a push-token refresh.
                            refreshUser();
                        }else {
                            callback.onIntegerResult(1,0);
                        }
                    }else {
                        callback.onIntegerResult(1,0);
                    }
                }

            }
        });
    }

    /**
     * The TaskRecord itself is the request body, serialized by HttpClient, unlike the other
     * methods that build a JSONObject.
     */
    @Override
    public void completeTask(TaskRecord taskRecord, final TaskCompletedCallback callback) {
        String url = baseUrl+"/complete_task";
        httpRequester.post(url,taskRecord,new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String msg) {
                callback.onTaskCompleted(1,0);
            }

            @Override
            public void onSuccess(ResponseInfo<String> rs) {
                if(rs.statusCode != HttpStatus.SC_OK||rs.result==null){
                    callback.onTaskCompleted(1,0);
                }else{
                    ApiResponse response = JsonUtil.fromJson(rs.result,ApiResponse.class);
                    if (null != response){
                        // server error codes are mapped to client result codes 1001..1004
                        if(response.getErrcode()==10000){
                            JSONObject object = response.getData(JSONObject.class);
                            // Returns early so a success reply without data reports failure
                            // instead of reading "gold" from null.
                            if (object == null) { callback.onTaskCompleted(1, 0); return; }
                            int gold = object.getIntValue("gold");
                            callback.onTaskCompleted(0,gold);
                        }else if(response.getErrcode() == 16002){
                            // For example, server errcode 16003 becomes 1002 and 17005 becomes
                            // 1004. Any unlisted errcode falls through to 1, so new server codes
                            // need a branch here before callers can tell them apart.
                            callback.onTaskCompleted(1001,0);
                        }else if(response.getErrcode() == 16003){
                            callback.onTaskCompleted(1002,0);
                        }else if(response.getErrcode() == 16004){
                            callback.onTaskCompleted(1003,0);
                        }else if(response.getErrcode() == 17005){
                            callback.onTaskCompleted(1004,0);
                        }else {
                            callback.onTaskCompleted(1,0);
                        }
                    }else {
                        callback.onTaskCompleted(1,0);
                    }
                }
            }
        });

    }
}
