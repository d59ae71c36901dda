/*
 * Sends requests to the TV guide server and adapts each reply to a typed callback. Each public
 * method builds its parameters with params(), or passes a list as is, and calls send(). send()
 * posts through HttpClient to baseUrl plus a path and reduces the reply to one Reply.onReply call.
 * Each endpoint's Reply then maps null to code 1, and a response to 0 with its data, read by class
 * or through an anonymous TypeReference for lists.
 */
package com.ixtetro.client;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.RecordsUploadedCallback;
import com.ixtetro.callback.ForenoticesCallback;
import com.ixtetro.callback.ProviderRemotesCallback;
import com.ixtetro.callback.ProviderResetDataCallback;
import com.ixtetro.callback.ProvidersCallback;
import com.ixtetro.callback.ForenoticeRecordCallback;
import com.ixtetro.callback.ProviderChangedCallback;
import com.ixtetro.callback.ProviderRemoteBoundCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.HttpClient;
import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.star.model.ForenoticeRecord;
import com.ixtetro.star.model.Provider;
import com.ixtetro.star.model.ProviderResetData;
import com.ixtetro.star.model.ProviderRemote;
import com.ixtetro.star.model.TvForenotice;
import com.ixtetro.star.model.WatchRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The TV guide server's client: channels, shows, the city's TV providers and their set-top box
 * remotes, and watch records. Results are 0 with the data, or 1 (an errcode other than 10000)
 * with null.
 */
public class EpgRequest {

    /** The response of one request, or null when it failed or its errcode was not 10000. */
    interface Reply {
        /**
         * Called from send()'s request callback, with null standing for every kind of failure, so
         * implementations only test for null.
         */
        void onReply(ApiResponse response);
    }

    /**
     * Assigned once in the static block below when the class is loaded, so a later change of test
     * mode does not redirect requests.
     */
    static final String baseUrl;
    private final HttpClient httpClient;

    static
    {
        // Test mode addresses the local server on port 8080; otherwise the EPG server URL is used
        // without a port. Both use the same /tqir/tjtt/epg prefix.
        if (IxtetroSdk.isTestMode())
            baseUrl = IxtetroSdk.localServerUrl + ":8080/tqir/tjtt/epg";
        else
            baseUrl = IxtetroSdk.epgServerUrl + "/tqir/tjtt/epg";
    }

    public EpgRequest(Context context) {
        this.httpClient = new HttpClient(context);
    }

    /**
     * Posts params to baseUrl plus path and collapses the outcome. A transport failure, a non-200
     * status, a null body, unparsable JSON or any errcode other than 10000 all reach reply as
     * null. For example, errcode 10001 yields onReply(null), the same as a network error.
     */
    private void send(String path, Object params, final Reply reply) {
        httpClient.request(baseUrl + path, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                reply.onReply(null);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ApiResponse ret = null;
                if (responseInfo.statusCode == 200 && responseInfo.result != null)
                    ret = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
                reply.onReply(ret != null && ret.getErrcode() == 10000 ? ret : null);
            }
        });
    }

    /**
     * Builds a JSONObject from alternating key and value arguments. A key that is not a String
     * makes the cast throw ClassCastException. A trailing key without a value is skipped by the i
     * + 1 bound, so params("a", 1, "b") gives {"a":1}.
     */
    private static JSONObject params(Object... pairs) {
        JSONObject obj = new JSONObject();
        for (int i = 0; i + 1 < pairs.length; i += 2)
            obj.put((String) pairs[i], pairs[i + 1]);
        return obj;
    }

    /**
     * Formats the date as a yyyy-MM-dd day string in the default time zone and locale. A null date
     * stays null, so the date key is put with a null value. A new SimpleDateFormat is made per
     * call because that class is not thread-safe.
     */
    private static String day(Date date) {
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Shared by the three forenotice endpoints. The list is read through an anonymous
     * TypeReference because a class literal cannot carry the TvForenotice element type.
     */
    private void forenotices(String path, JSONObject params, final ForenoticesCallback callback) {
        send(path, params, new Reply() {
            public void onReply(ApiResponse r) {
                callback.onForenotices(r == null ? 1 : 0, r == null ? null : r.getData(new TypeReference<List<TvForenotice>>() {}));
            }
        });
    }

    /** One channel's shows on a day. */
    public void loadForenotices(Date date, int channelId, ForenoticesCallback callback) {
        // The single id is wrapped in an array so this call sends the same channel_ids shape as
        // requestForenotices.
        forenotices("/forenotices", params("date", day(date), "channel_ids", new int[]{channelId}), callback);
    }

    /** The shows of these channels on a day. */
    public void requestForenotices(Date date, int[] channelIds, ForenoticesCallback callback) {
        forenotices("/forenotices", params("date", day(date), "channel_ids", channelIds), callback);
    }

    /** The shows playing now on these channels. */
    public void loadPlayingForenotices(int[] channelIds, ForenoticesCallback callback) {
        forenotices("/playing_forenotices", params("channel_ids", channelIds), callback);
    }

    /** The channel numbers of a provider's line-up. */
    public void requestChannelNums(int tel, int providerId, final ForenoticeRecordCallback callback) {
        // tel and provider_id are sent as ints, and the data is read as one ForenoticeRecord
        // object.
        send("/channel_nums", params("tel", tel, "provider_id", providerId), new Reply() {
            public void onReply(ApiResponse r) {
                callback.onForenoticeRecord(r == null ? 1 : 0, r == null ? null : r.getData(ForenoticeRecord.class));
            }
        });
    }

    /**
     * Shared by the endpoints whose data is a single ProviderResetData: the city-provider list and
     * the provider reset.
     */
    private void resetData(String path, JSONObject params, final ProviderResetDataCallback callback) {
        send(path, params, new Reply() {
            public void onReply(ApiResponse r) {
                callback.onProviderResetData(r == null ? 1 : 0, r == null ? null : r.getData(ProviderResetData.class));
            }
        });
    }

    /** The providers of a city and the one to use by default. */
    public void loadCityProviders(int cityId, ProviderResetDataCallback callback) {
        resetData("/city_providers", params("city_id", cityId), callback);
    }

    /** A provider's current data (its channels), which replaces what is stored. */
    public void request(int cityId, Provider provider, ProviderResetDataCallback callback) {
        // The Provider object is put into the parameters whole, as a nested value rather than as
        // separate fields.
        resetData("/provider_reset_data", params("city_id", cityId, "provider", provider), callback);
    }

    /**
     * loadProviderResetData and resetProvider both delegate to request(), so all three names send
     * the same /provider_reset_data call.
     */
    public void loadProviderResetData(int cityId, Provider provider, ProviderResetDataCallback callback) {
        request(cityId, provider, callback);
    }

    public void resetProvider(int cityId, Provider provider, ProviderResetDataCallback callback) {
        request(cityId, provider, callback);
    }

    /** The providers of a city, for a remote. */
    public void getProviders(int cityId, String remoteId, final ProvidersCallback callback) {
        send("/providers", params("city_id", cityId, "remote_id", remoteId), new Reply() {
            public void onReply(ApiResponse r) {
                callback.onProviders(r == null ? 1 : 0, r == null ? null : r.getData(new TypeReference<List<Provider>>() {}));
            }
        });
    }

    /** Moves a remote from one provider to another. */
    public void changeProvider(int cityId, int providerId, int oldProviderId, String remoteId, final ProviderChangedCallback callback) {
        // The new provider id, the old provider id and the remote id are all sent. The callback
        // gets only the code, and any data in the reply is ignored.
        send("/change_provider", params("city_id", cityId, "provider_id", providerId, "old_provider_id", oldProviderId, "remote_id", remoteId), new Reply() {
            public void onReply(ApiResponse r) {
                callback.onProviderChanged(r == null ? 1 : 0);
            }
        });
    }

    /** Binds a provider to a new set-top box remote in place of the old one. */
    public void bindProviderRemote(int cityId, int providerId, String oldRemoteId, String remoteId, final ProviderRemoteBoundCallback callback) {
        send("/bind_provider_remote", params("city_id", cityId, "provider_id", providerId, "old_remote_id", oldRemoteId, "remote_id", remoteId), new Reply() {
            public void onReply(ApiResponse r) {
                callback.onProviderRemoteBound(r == null ? 1 : 0);
            }
        });
    }

    /**
     * Both loadProviderRemotes overloads end here; they differ only in whether city_id is present
     * in the parameters.
     */
    private void providerRemotes(JSONObject params, final ProviderRemotesCallback callback) {
        send("/provider_remotes", params, new Reply() {
            public void onReply(ApiResponse r) {
                callback.onProviderRemotes(r == null ? 1 : 0, r == null ? null : r.getData(new TypeReference<List<ProviderRemote>>() {}));
            }
        });
    }

    /** The set-top box remotes that a provider's boxes use. */
    public void loadProviderRemotes(int cityId, int providerId, ProviderRemotesCallback callback) {
        providerRemotes(params("city_id", cityId, "provider_id", providerId), callback);
    }

    public void loadProviderRemotes(int providerId, ProviderRemotesCallback callback) {
        providerRemotes(params("provider_id", providerId), callback);
    }

    /** Uploads the channels the user watched. */
    public void uploadRecords(List<WatchRecord> records, final RecordsUploadedCallback callback) {
        // The record list itself, not a JSONObject, is passed as the request parameters, and only
        // the code is reported back.
        send("/upload_watch_records", records, new Reply() {
            public void onReply(ApiResponse r) {
                callback.onRecordsUploaded(r == null ? 1 : 0);
            }
        });
    }
}
