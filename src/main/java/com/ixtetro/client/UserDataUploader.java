/*
 * Every request posts one JSON body to a path under baseUrl through send, which reduces the reply
 * to either a parsed ApiResponse with errcode 10000 or null. Each public method then maps null to
 * result code 1 with null data, and a response to 0 with its data field read as the type its
 * callback expects. The RemoteChecker is built around this instance, and uploadRemote(Remote)
 * consults it before any request, so a remote that fails a check never reaches the network. Each
 * call ends in exactly one callback.
 */
package com.ixtetro.client;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.DoneCallback;
import com.ixtetro.callback.RemoteDeletedCallback;
import com.ixtetro.callback.FinishCallback;
import com.ixtetro.callback.ItemsCallback;
import com.ixtetro.callback.LongResultCallback;
import com.ixtetro.callback.RemoteBatchCallback;
import com.ixtetro.callback.RemoteServerApi;
import com.ixtetro.callback.RemoteListCallback;
import com.ixtetro.callback.RemoteLoadCallback;
import com.ixtetro.callback.RemoteResultCallback;
import com.ixtetro.callback.RemoteUpdateCallback;
import com.ixtetro.callback.RemotesCallback;
import com.ixtetro.callback.RemotesLoadCallback;
import com.ixtetro.callback.StringListCallback;
import com.ixtetro.client.service.OnTransferListener;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.HttpClient;
import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.remote.entity.PageInfo;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.RemoteSearchParam;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.remote.entity.SearchCondition;

import java.util.List;

/**
 * The remote server's client: uploads, downloads, matches and searches remotes and the user's
 * rooms. Results come back as 0 with the data, or 1 (an errcode other than 10000) with null.
 */
public class UserDataUploader implements RemoteServerApi {

    /** Answers of one request: the response's data read as the caller's type, or a failure. */
    interface Reply {
        void onReply(ApiResponse response);
    }

    /** Upload of one remote by id: the key the server stores it under, or the id that failed. */
    public interface ResultCallback {
        void onSuccess(String key);

        void onFailure(String key);
    }

    /**
     * Fixed once when the class loads: in test mode localServerUrl with port 8080, otherwise
     * irdnaServerUrl, both under the same /tqir/tjtt/remote path, so changing test mode later has
     * no effect on this class.
     */
    static final String baseUrl;
    private final Context mContext;
    private final HttpClient httpClient;
    /**
     * Built with this uploader as its argument, and read only by uploadRemote(Remote) for the
     * quality and minimum-key checks.
     */
    private final RemoteChecker checker;

    static
    {
        if (IxtetroSdk.isTestMode())
            baseUrl = IxtetroSdk.localServerUrl + ":8080/tqir/tjtt/remote";
        else
            baseUrl = IxtetroSdk.irdnaServerUrl + "/tqir/tjtt/remote";
    }

    public UserDataUploader(Context context) {
        this.mContext = context;
        this.httpClient = new HttpClient(context);
        // The checker receives this uploader while it is still being built; the checker field is
        // assigned only after RemoteChecker's constructor returns.
        this.checker = new RemoteChecker(this);
    }

    /** Posts the params; a reply with errcode 10000 goes to reply, anything else gives null. */
    private void send(String path, Object params, final Reply reply) {
        // A transport failure, a non-200 status, a missing or unparseable body and a non-10000
        // errcode all reach reply as the same null, so callers cannot tell them apart and report
        // each of them as 1.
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
     * Reads the arguments as alternating key and value, e.g. params("user_id", 7L, "email", e)
     * gives {"user_id":7,"email":e}; a trailing key without a value is dropped, and a key that is
     * not a String throws ClassCastException.
     */
    private static JSONObject params(Object... pairs) {
        JSONObject obj = new JSONObject();
        for (int i = 0; i + 1 < pairs.length; i += 2)
            obj.put((String) pairs[i], pairs[i + 1]);
        return obj;
    }

    /** Uploads a remote that passes the quality and minimum-key checks; the server's copy comes back. */
    @Override
    public void uploadRemote(Remote remote, final RemoteResultCallback callback) {
        // The checks short-circuit: a remote that fails checkQuality is never checked for minimum
        // keys, and either failure reports 1 at once with no request sent.
        if (!checker.checkQuality(remote) || !checker.checkMinKeyCollection(remote)) {
            callback.onRemoteResult(1, null);
            return;
        }
        send("/upload_remote", remote, new Reply() {
            public void onReply(ApiResponse r) {
                // On success the callback gets the Remote parsed from the reply's data.
                callback.onRemoteResult(r == null ? 1 : 0, r == null ? null : r.getData(Remote.class));
            }
        });
    }

    /** Uploads the local remote with this id; the server answers with the key it is stored under. */
    public void uploadRemote(final String remoteId, final ResultCallback callback) {
        send("/upload_remote_id", params("remote_id", remoteId), new Reply() {
            public void onReply(ApiResponse r) {
                // The stored key is the remote_id field of the data object; when the request
                // failed or that field is absent, onFailure gets the caller's own remoteId back so
                // it knows which upload failed.
                String key = r == null ? null : r.getData(JSONObject.class).getString("remote_id");
                if (key == null)
                    callback.onFailure(remoteId);
                else
                    callback.onSuccess(key);
            }
        });
    }

    /** Uploads a remote, reporting through a transfer listener. */
    public void upload(Remote remote, final OnTransferListener listener) {
        // Adapts the result code to the listener: 0 calls onComplete(0), and anything else (here
        // always 1) calls onFail with it. onProgress is never called, because the upload is a
        // single request.
        uploadRemote(remote, new RemoteResultCallback() {
            public void onRemoteResult(int resultCode, Remote result) {
                if (resultCode == 0)
                    listener.onComplete(0);
                else
                    listener.onFail(resultCode);
            }
        });
    }

    @Override
    public void matchRemotes(PageInfo pageInfo, final RemoteBatchCallback callback) {
        send("/match_remotes", pageInfo, new Reply() {
            public void onReply(ApiResponse r) {
                callback.onRemoteBatch(r == null ? 1 : 0, r == null ? null : r.getData(new TypeReference<List<Remote>>() {}));
            }
        });
    }

    /**
     * Posts to auto_match_remotes rather than the path matchRemotes uses, and sends search
     * parameters instead of a page.
     */
    public void searchMatchRemotes(RemoteSearchParam param, final RemotesLoadCallback callback) {
        send("/auto_match_remotes", param, new Reply() {
            public void onReply(ApiResponse r) {
                callback.onRemotesLoaded(r == null ? 1 : 0, r == null ? null : r.getData(new TypeReference<List<Remote>>() {}));
            }
        });
    }

    @Override
    public void getBindingRemotes(RemoteSearchParam param, final RemotesLoadCallback callback) {
        send("/binding_remotes", param, new Reply() {
            public void onReply(ApiResponse r) {
                callback.onRemotesLoaded(r == null ? 1 : 0, r == null ? null : r.getData(new TypeReference<List<Remote>>() {}));
            }
        });
    }

    @Override
    public void searchRemotes(RemoteSearchParam param, final RemoteUpdateCallback callback) {
        send("/search_remotes", param, new Reply() {
            public void onReply(ApiResponse r) {
                callback.onRemoteUpdate(r == null ? 1 : 0, r == null ? null : r.getData(new TypeReference<List<Remote>>() {}));
            }
        });
    }

    /** Model names that match a search condition. */
    public void searchModels(SearchCondition condition, final StringListCallback callback) {
        send("/search_models", condition, new Reply() {
            public void onReply(ApiResponse r) {
                // The second argument of onStrings is always 0 here; only the first carries
                // success or failure.
                callback.onStrings(r == null ? 1 : 0, 0, r == null ? null : r.getData(new TypeReference<List<String>>() {}));
            }
        });
    }

    @Override
    public void removeBinding(RemoteSearchParam param, final RemoteUpdateCallback callback) {
        // The reply's data is read as a list of Remote, the same shape that searchRemotes
        // delivers.
        send("/remove_binding", param, new Reply() {
            public void onReply(ApiResponse r) {
                callback.onRemoteUpdate(r == null ? 1 : 0, r == null ? null : r.getData(new TypeReference<List<Remote>>() {}));
            }
        });
    }

    /** The rooms, with their remotes, that the user has stored on the server. */
    @Override
    public void downloadSceneRemoteSettings(Long userId, final RemoteListCallback callback) {
        // Sends only the user id; the reply's data is read as a list of Room.
        send("/download_user_rooms", params("user_id", userId), new Reply() {
            public void onReply(ApiResponse r) {
                callback.onRooms(r == null ? 1 : 0, r == null ? null : r.getData(new TypeReference<List<Room>>() {}));
            }
        });
    }

    @Override
    public void loadUserRemotes(Long userId, final RemotesCallback callback) {
        send("/download_user_remotes", params("user_id", userId), new Reply() {
            public void onReply(ApiResponse r) {
                callback.onRemotes(r == null ? 1 : 0, r == null ? null : r.getData(new TypeReference<List<Remote>>() {}));
            }
        });
    }

    /** The user's remotes of one appliance type and brand. */
    public void loadUserRemotes(Long id, int applianceType, long brandId, final RemotesCallback callback) {
        // Uses the same endpoint as the one-argument loadUserRemotes, with appliance_type and
        // brand_id added to the body.
        send("/download_user_remotes", params("user_id", id, "appliance_type", applianceType, "brand_id", brandId), new Reply() {
            public void onReply(ApiResponse r) {
                callback.onRemotes(r == null ? 1 : 0, r == null ? null : r.getData(new TypeReference<List<Remote>>() {}));
            }
        });
    }

    /** Stores the user's rooms on the server. */
    @Override
    public void uploadUserRooms(Long userId, List<Room> rooms, final DoneCallback callback) {
        // Success carries no data: the callback gets only 0 or 1.
        send("/upload_user_rooms", params("user_id", userId, "rooms", rooms), new Reply() {
            public void onReply(ApiResponse r) {
                callback.onDone(r == null ? 1 : 0);
            }
        });
    }

    /** Stores the rooms of an account by e-mail; the server answers with the user's id. */
    public void upload(Long id, String email, List<Room> rooms, final LongResultCallback callback) {
        // Posts to the same path as uploadUserRooms with an email added, and reads the reply's
        // data as the Long handed to the callback.
        send("/upload_user_rooms", params("user_id", id, "email", email, "rooms", rooms), new Reply() {
            public void onReply(ApiResponse r) {
                callback.onLongResult(r == null ? 1 : 0, r == null ? null : r.getData(Long.class));
            }
        });
    }

    @Override
    public void deleteRemote(String remoteId, final RemoteDeletedCallback callback) {
        send("/delete_remote", params("remote_id", remoteId), new Reply() {
            public void onReply(ApiResponse r) {
                // Only the result code is reported; no id comes back.
                callback.onRemoteDeleted(r == null ? 1 : 0);
            }
        });
    }

    /** Downloads one remote, with its keys, by id. */
    @Override
    public void loadRemote(String remoteId, final RemoteLoadCallback callback) {
        send("/download_remote", params("remote_id", remoteId), new Reply() {
            public void onReply(ApiResponse r) {
                callback.onRemoteLoaded(r == null ? 1 : 0, r == null ? null : r.getData(Remote.class));
            }
        });
    }

    /** The keys of a remote; an empty answer on failure is null. */
    @Override
    public void loadKeysByRemoteId(String remoteId, final ItemsCallback callback) {
        send("/download_keys", params("remote_id", remoteId), new Reply() {
            public void onReply(ApiResponse r) {
                // ItemsCallback gets no result code, so null is the only sign of failure, and a
                // successful reply with an empty list stays distinct from it.
                callback.onItems(r == null ? null : r.getData(new TypeReference<List<RemoteKey>>() {}));
            }
        });
    }

    @Override
    public void bindAccount(String token, String refreshToken, String userName, String nickname, String headUrl, final FinishCallback callback) {
        // All five account fields go in one body under snake_case keys; only success or failure
        // comes back.
        send("/bind_account", params("token", token, "refresh_token", refreshToken, "user_name", userName, "nickname", nickname, "head_url", headUrl), new Reply() {
            public void onReply(ApiResponse r) {
                callback.onFinished(r == null ? 1 : 0);
            }
        });
    }

    /** Stores where a remote is used. */
    public void uploadRemoteLocation(String remoteId, String country, String province, String city, String district, final FinishCallback callback) {
        // The location parts are posted as given; the callback hears only 0 or 1.
        send("/upload_remote_location", params("remote_id", remoteId, "country", country, "province", province, "city", city, "district", district), new Reply() {
            public void onReply(ApiResponse r) {
                callback.onFinished(r == null ? 1 : 0);
            }
        });
    }
}
