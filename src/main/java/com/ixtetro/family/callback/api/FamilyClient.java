/*
 * Client for the family and friends service. Each request method builds a JSONObject of fields,
 * appends an endpoint path to BASE_URL and passes both to the instance's RequestSender, which
 * posts them asynchronously. Results reach the caller only through a callback wrapper that
 * receives this client and the caller's callback, never as a return value. The static init must
 * run before any instance is built, because it stores the Context that both the constructor and
 * parseJson read.
 */
package com.ixtetro.family.callback.api;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.family.callback.CodeCallback;
import com.ixtetro.family.callback.FamiliesCallback;
import com.ixtetro.family.callback.FamilyCallback;
import com.ixtetro.family.callback.ItemsCallback;
import com.ixtetro.family.callback.JoinCallback;
import com.ixtetro.family.callback.MemberCallback;
import com.ixtetro.family.callback.MembersCallback;
import com.ixtetro.family.callback.PeekCallback;
import com.ixtetro.family.callback.ResultCallback;
import com.ixtetro.family.callback.SignUpCallback;
import com.ixtetro.family.http.ApiResponse;
import com.ixtetro.family.http.RequestSender;
import com.ixtetro.family.model.Family;
import com.ixtetro.family.model.FamilyMemberInfo;
import com.ixtetro.family.model.FriendInfo;
import com.ixtetro.family.util.LogUtil;
import com.ixtetro.irdnasdk.IrDnaSdkHelper;
import com.ixtetro.util.NetUtil;

import java.util.ArrayList;
import java.util.List;
import com.ixtetro.icontrol.log.IxtetroSdk;

public class FamilyClient implements com.ixtetro.family.callback.FamilyClient {

	static {
		// The native library is loaded when the class loads, before any field or method here is
		// used. If the library is missing, class loading fails.
		System.loadLibrary("tiqiaautil");
	}

	/**
	 * Shared by all instances and by the static parseJson. Every init call replaces it, even
	 * though the SDK setup runs only once.
	 */
	private static Context mContext;

	private static String BASE_URL;
	/**
	 * Both values are read once when the class loads, so later changes in IxtetroSdk do not
	 * redirect requests.
	 */
	private static String localServerHost = IxtetroSdk.localServerUrl;
	private static boolean useLocalServer = IxtetroSdk.isTestMode();
	private static boolean initialized = false;

	static {
		// Static initialisers run in textual order, so the two fields above are already set here.
		// In test mode a host value H becomes H:8080/tqir/tjtt/suremote.
		BASE_URL = useLocalServer ? localServerHost + ":8080/tqir/tjtt/suremote" : "http://family.server.example:8080/tqir/tjtt/suremote";
	}
	private RequestSender requestSender;

	/**
	 * The server's errcode is passed on only for a 200 status with a body that parses. A failed
	 * transport and an unparsable body both report -2, so the callback cannot tell them apart.
	 */
	void handleJoinResponse(ResponseInfo<String> responseInfo, JoinCallback callback) {
		if (responseInfo.statusCode == 200 && responseInfo.result != null) {
			ApiResponse res = parseJson(responseInfo.result, ApiResponse.class);
			if (res == null) {
				callback.onJoined(-2);
			} else {
				callback.onJoined(res.getErrcode());
			}
		} else {
			callback.onJoined(-2);
		}
	}

	/**
	 * The body is run through NetUtil.decryptString with the stored context before fastjson parses
	 * it into clazz. Exceptions from either step are logged and swallowed, so a null return means
	 * the body could not be turned into a clazz.
	 */
	public static <T> T parseJson(String json, Class<T> clazz) {
		T t = null;
		try {
			t = JSON.parseObject(NetUtil.decryptString(mContext, json), clazz);
		} catch (Exception e) {
			Log.e("FamilyClient", "JsonParseObject failed!" + e);
			e.printStackTrace();
		}
		return t;
	}

	/**
	 * Only the first call initialises IrDnaSdkHelper. A later call with another devKey replaces
	 * the context but leaves the SDK as it was.
	 */
	public static void init(Context context, String devKey) {
		mContext = context;
		if (!initialized) {
			IrDnaSdkHelper.initialize(mContext, devKey, 3, 3);
			initialized = true;
		}
	}

	/**
	 * Fails fast if init has not run. Each instance gets its own RequestSender bound to the stored
	 * context.
	 */
	public FamilyClient() {
		if (!initialized || mContext == null) {
			throw new RuntimeException("You must call init function first!!!");
		}
		requestSender = new RequestSender(mContext);
	}

	/**
	 * family_id and page are sent unchanged, with no range check on page.
	 */
	@Override
	public void getUserDynamic(long familyId, int page, final ItemsCallback callback) {
		String url = BASE_URL + "/get_use_data";
		JSONObject param = new JSONObject();
		param.put("family_id", familyId);
		param.put("page", page);

		Log.e("FamilyClient", "getUserDynamic.....url=" + url + ",param=" + param);
		requestSender.postRequest(url, param, new GetUserDynamicCallback(this, callback));
	}

	@Override
	public void addFriend(long memberId, long friendId, final ResultCallback callback) {
		String url = BASE_URL + "/addFriend";
		JSONObject param = new JSONObject();
		param.put("member_id", memberId);
		param.put("friend_id", friendId);
		Log.e("FamilyClient", "addFriend.....url=" + url + ",param=" + param);
		requestSender.postRequest(url, param, new AddFriendCallback(this, callback));
	}

	/**
	 * The outcome is reported through a JoinCallback, like joinFamily.
	 */
	public void quitFamily(long memberId, long familyId, final JoinCallback callback) {
		String url = BASE_URL + "/quitFamily";
		JSONObject param = new JSONObject();
		param.put("member_id", memberId);
		param.put("family_id", familyId);
		Log.e("FamilyClient", "quitFamily.....url=" + url + ",param=" + param);
		requestSender.postRequest(url, param, new QuitFamilyCallback(this, callback));
	}

	/**
	 * None of the seven fields is checked here. lat and lon are sent as JSON numbers next to the
	 * member's display details.
	 */
	@Override
	public void joinFamily(long memberId, long familyId, String memberName, String memberPortraitUrl, String familyAlias, double lat, double lon,
			final JoinCallback callback) {
		String url = BASE_URL + "/joinFamily";
		JSONObject param = new JSONObject();
		param.put("member_id", memberId);
		param.put("family_id", familyId);
		param.put("member_name", memberName);
		param.put("member_portrait_url", memberPortraitUrl);
		param.put("family_alias", familyAlias);
		param.put("lat", lat);
		param.put("lon", lon);
		LogUtil.e("FamilyClient", "joinFamily.....url=" + url + ",param=" + param);
		requestSender.postRequest(url, param, new JoinFamilyCallback(this, callback));
	}

	@Override
	public void loadFamilies(long memberId, final FamiliesCallback callback) {
		String url = BASE_URL + "/loadFamilies";
		JSONObject param = new JSONObject();
		param.put("member_id", memberId);
		LogUtil.e("FamilyClient", "loadFamilies.....url=" + url + ",param=" + param);
		requestSender.postRequest(url, param, new LoadFamiliesCallback(this, callback));
	}

	@Override
	public void loadFamiliesByUserId(long userId, final FamiliesCallback callback) {
		String url = BASE_URL + "/loadFamiliesByUserId";
		JSONObject param = new JSONObject();
		param.put("user_id", userId);
		LogUtil.e("FamilyClient", "loadFamiliesByUserId.....url=" + url + ",param=" + param);
		requestSender.postRequest(url, param, new LoadFamiliesByUserIdCallback(this, callback));
	}

	@Override
	public void loadFamily(long familyId, final FamilyCallback callback) {
		String url = BASE_URL + "/loadFamily";
		JSONObject param = new JSONObject();
		param.put("family_id", familyId);
		LogUtil.e("FamilyClient", "loadFamily.....url=" + url + ",param=" + param);
		requestSender.postRequest(url, param, new LoadFamilyCallback(this, callback));
	}

	@Override
	public void genCode(long memberId, final CodeCallback callback) {
		String url = BASE_URL + "/genCode";
		JSONObject param = new JSONObject();
		param.put("member_id", memberId);
		Log.e("FamilyClient", "genCode.....url=" + url + ",param=" + param);
		requestSender.postRequest(url, param, new GenCodeCallback(this, callback));
	}

	/**
	 * getFriendIdByCode and peekFamily both send a string under the code key, but to different
	 * endpoints.
	 */
	@Override
	public void getFriendIdByCode(String code, final MemberCallback callback) {
		String url = BASE_URL + "/getFriendId";
		JSONObject param = new JSONObject();
		param.put("code", code);
		Log.e("FamilyClient", "getFriendIdByCode.....url=" + url + ",param=" + param);
		requestSender.postRequest(url, param, new GetFriendIdByCodeCallback(this, callback));
	}

	@Override
	public void getFriends(long memberId, final MembersCallback callback) {
		String url = BASE_URL + "/getFriends";
		JSONObject param = new JSONObject();
		param.put("member_id", memberId);
		Log.e("FamilyClient", "getFriends.....url=" + url + ",param=" + param);
		requestSender.postRequest(url, param, new GetFriendsCallback(this, callback));
	}

	@Override
	public void peekFamily(String code, final PeekCallback callback) {
		String url = BASE_URL + "/peekFamily";
		JSONObject param = new JSONObject();
		param.put("code", code);

		LogUtil.e("FamilyClient", "peekFamily.....url=" + url + ",param=" + param);

		requestSender.postRequest(url, param, new PeekFamilyCallback(this, callback));
	}

	/**
	 * The endpoint path is signUp4Icontrol. userName and userPhoto are sent under the name and
	 * portrait_url keys.
	 */
	public void signUp(long userId, String userName, String userPhoto, final SignUpCallback callback) {
		String url = BASE_URL + "/signUp4Icontrol";

		JSONObject param = new JSONObject();
		param.put("user_id", userId);
		param.put("name", userName);
		param.put("portrait_url", userPhoto);

		LogUtil.e("FamilyClient", "signUp4Icontrol.....url=" + url + ",param=" + param);

		requestSender.postRequest(url, param, new SignUpRequestCallback(this, callback));
	}

}
