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
import com.ixtetro.family.model.Items;
import com.ixtetro.family.util.LogUtil;
import com.ixtetro.irdnasdk.IrDnaSdkHelper;
import com.ixtetro.util.NetUtil;

import java.util.ArrayList;
import java.util.List;

public class FamilyClient implements com.ixtetro.family.callback.FamilyClient {

	static {
		System.loadLibrary("tiqiaautil");
	}

	private static Context mContext;

	private static String BASE_URL;
	private static String localServerHost = "http://192.168.0.108";
	private static boolean useLocalServer = false;
	private static boolean initialized = false;

	static {
		BASE_URL = useLocalServer ? localServerHost + ":8080/tqir/tjtt/suremote" : "http://family.server.example:8080/tqir/tjtt/suremote";
	}
	private RequestSender requestSender;

	private void handleResponse(ResponseInfo<String> responseInfo, JoinCallback callback) {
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

	public static void init(Context context, String devKey) {
		mContext = context;
		if (!initialized) {
			IrDnaSdkHelper.initialize(mContext, devKey, 3, 3);
			initialized = true;
		}
	}

	public FamilyClient() {
		if (!initialized || mContext == null) {
			throw new RuntimeException("You must call init function first!!!");
		}
		requestSender = new RequestSender(mContext);
	}

	@Override
	public void getUserDynamic(long familyId, int page, final ItemsCallback callback) {
		String url = BASE_URL + "/get_use_data";
		JSONObject param = new JSONObject();
		param.put("family_id", familyId);
		param.put("page", page);

		Log.e("FamilyClient", "getUserDynamic.....url=" + url + ",param=" + param);
		requestSender.postRequest(url, param, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String s) {
				Log.e("FamilyFragment", "getUseData..errcode=" + e.getExceptionCode() + ",msg=" + e.getMessage());
				callback.onResult(-1, null);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (responseInfo == null || responseInfo.result == null) {
					callback.onResult(-2, null);
					return;
				}
				Log.e("FamilyFragment", "getUseData ..result=" + responseInfo.result);
				ApiResponse apiResponse = parseJson(responseInfo.result, ApiResponse.class);
				if (apiResponse == null) {
					callback.onResult(-2, null);
					return;
				}
				if (apiResponse.getErrcode() == 0) {
					Items items = apiResponse.getData(Items.class);
					if (items == null) {
						callback.onResult(-2, null);
					} else {
						callback.onResult(0, items);
					}
				} else {
					callback.onResult(apiResponse.getErrcode(), null);
				}
			}
		});
	}

	@Override
	public void addFriend(long memberId, long friendId, final ResultCallback callback) {
		String url = BASE_URL + "/addFriend";
		JSONObject param = new JSONObject();
		param.put("member_id", memberId);
		param.put("friend_id", friendId);
		Log.e("FamilyClient", "addFriend.....url=" + url + ",param=" + param);
		requestSender.postRequest(url, param, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String s) {
				Log.e("FamilyClient", "addFriend..errcode=" + e.getExceptionCode() + ",msg=" + e.getMessage());
				callback.onResult(-2);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ApiResponse res = parseJson(responseInfo.result, ApiResponse.class);
				if (res == null) {
					callback.onResult(-2);
				} else {
					callback.onResult(res.getErrcode());
				}
			}
		});
	}

	public void quitFamily(long memberId, long familyId, final JoinCallback callback) {
		String url = BASE_URL + "/quitFamily";
		JSONObject param = new JSONObject();
		param.put("member_id", memberId);
		param.put("family_id", familyId);
		Log.e("FamilyClient", "quitFamily.....url=" + url + ",param=" + param);
		requestSender.postRequest(url, param, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String s) {
				Log.e("FamilyClient", "quitFamily..errcode=" + e.getExceptionCode() + ",msg=" + e.getMessage());
				callback.onJoined(-2);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				handleResponse(responseInfo, callback);
			}
		});
	}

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
		requestSender.postRequest(url, param, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String s) {
				Log.e("FamilyClient", "joinFamily..errcode=" + e.getExceptionCode() + ",msg=" + e.getMessage());
				callback.onJoined(-2);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				handleResponse(responseInfo, callback);
			}
		});
	}

	@Override
	public void loadFamilies(long memberId, final FamiliesCallback callback) {
		String url = BASE_URL + "/loadFamilies";
		JSONObject param = new JSONObject();
		param.put("member_id", memberId);
		LogUtil.e("FamilyClient", "loadFamilies.....url=" + url + ",param=" + param);
		requestSender.postRequest(url, param, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException exception, String msg) {
				Log.e("FamilyClient", "loadFamilies..errcode=" + exception.getExceptionCode() + ",msg=" + exception.getMessage());
				callback.onResult(-1, null);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (responseInfo.statusCode == 200 && responseInfo.result != null) {
					ApiResponse res = parseJson(responseInfo.result, ApiResponse.class);
					if (res == null) {
						callback.onResult(-2, null);
					} else {
						if (res.getErrcode() == 0) {
							List<Family> families = res.getData(new TypeReference<ArrayList<Family>>() {
							});
							if (families == null) {
								families = new ArrayList<Family>();
							}
							callback.onResult(0, families);
						} else {
							callback.onResult(res.getErrcode(), null);
						}
					}
				}
			}
		});
	}

	@Override
	public void loadFamiliesByUserId(long userId, final FamiliesCallback callback) {
		String url = BASE_URL + "/loadFamiliesByUserId";
		JSONObject param = new JSONObject();
		param.put("user_id", userId);
		LogUtil.e("FamilyClient", "loadFamiliesByUserId.....url=" + url + ",param=" + param);
		requestSender.postRequest(url, param, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException exception, String msg) {
				Log.e("FamilyClient", "loadFamiliesByUserId..errcode=" + exception.getExceptionCode() + ",msg=" + exception.getMessage());
				callback.onResult(-1, null);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (responseInfo.statusCode == 200 && responseInfo.result != null) {
					ApiResponse res = parseJson(responseInfo.result, ApiResponse.class);
					if (res == null) {
						callback.onResult(-2, null);
					} else {
						if (res.getErrcode() == 0) {
							List<Family> families = res.getData(new TypeReference<ArrayList<Family>>() {
							});
							if (families == null) {
								families = new ArrayList<Family>();
							}
							callback.onResult(0, families);
						} else {
							callback.onResult(res.getErrcode(), null);
						}
					}
				}
			}
		});
	}

	@Override
	public void loadFamily(long familyId, final FamilyCallback callback) {
		String url = BASE_URL + "/loadFamily";
		JSONObject param = new JSONObject();
		param.put("family_id", familyId);
		LogUtil.e("FamilyClient", "loadFamily.....url=" + url + ",param=" + param);
		requestSender.postRequest(url, param, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String s) {
				Log.e("FamilyClient", "loadFamily..errcode=" + e.getExceptionCode() + ",msg=" + e.getMessage());
				callback.onResult(-1, null);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (responseInfo.statusCode == 200 && responseInfo.result != null) {
					ApiResponse res = parseJson(responseInfo.result, ApiResponse.class);
					if (res == null) {
						callback.onResult(-2, null);
					} else {
						if (res.getErrcode() == 0) {
							Family family = res.getData(Family.class);
							callback.onResult(0, family);
						} else {
							callback.onResult(res.getErrcode(), null);
						}
					}
				}
			}
		});
	}

	@Override
	public void genCode(long memberId, final CodeCallback callback) {
		String url = BASE_URL + "/genCode";
		JSONObject param = new JSONObject();
		param.put("member_id", memberId);
		Log.e("FamilyClient", "genCode.....url=" + url + ",param=" + param);
		requestSender.postRequest(url, param, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String s) {
				Log.e("FamilyClient", "genCode..errcode=" + e.getExceptionCode() + ",msg=" + e.getMessage());
				callback.onResult(-1, null);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (responseInfo.statusCode == 200 && responseInfo.result != null) {
					ApiResponse res = parseJson(responseInfo.result, ApiResponse.class);
					if (res == null) {
						callback.onResult(-2, null);
					} else {
						if (res.getErrcode() == 0) {
							String code = res.getData(String.class);
							callback.onResult(0, code);
						} else {
							callback.onResult(res.getErrcode(), null);
						}
					}
				}
			}
		});
	}

	@Override
	public void getFriendIdByCode(String code, final MemberCallback callback) {
		String url = BASE_URL + "/getFriendId";
		JSONObject param = new JSONObject();
		param.put("code", code);
		Log.e("FamilyClient", "getFriendIdByCode.....url=" + url + ",param=" + param);
		requestSender.postRequest(url, param, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String s) {
				Log.e("FamilyClient", "getFriendIdByCode..errcode=" + e.getExceptionCode() + ",msg=" + e.getMessage());
				callback.onResult(-1, null);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (responseInfo.statusCode == 200 && responseInfo.result != null) {
					ApiResponse res = parseJson(responseInfo.result, ApiResponse.class);
					if (res == null) {
						callback.onResult(-2, null);
					} else {
						if (res.getErrcode() == 0) {
							FamilyMemberInfo memberInfo = res.getData(FamilyMemberInfo.class);
							callback.onResult(0, memberInfo);
						} else {
							callback.onResult(res.getErrcode(), null);
						}
					}
				}
			}
		});
	}

	@Override
	public void getFriends(long memberId, final MembersCallback callback) {
		String url = BASE_URL + "/getFriends";
		JSONObject param = new JSONObject();
		param.put("member_id", memberId);
		Log.e("FamilyClient", "getFriends.....url=" + url + ",param=" + param);
		requestSender.postRequest(url, param, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String s) {
				Log.e("FamilyClient", "getFriends..errcode=" + e.getExceptionCode() + ",msg=" + e.getMessage());
				callback.onResult(-1, null);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (responseInfo.statusCode == 200 && responseInfo.result != null) {
					ApiResponse res = parseJson(responseInfo.result, ApiResponse.class);
					if (res == null) {
						callback.onResult(-2, null);
					} else {
						if (res.getErrcode() == 0) {
							List<FriendInfo> friends = res.getData(new TypeReference<ArrayList<FriendInfo>>() {
							});
							if (friends == null) {
								friends = new ArrayList<FriendInfo>();
							}
							callback.onResult(0, friends);
						} else {
							callback.onResult(res.getErrcode(), null);
						}
					}
				}
			}
		});
	}

	@Override
	public void peekFamily(String code, final PeekCallback callback) {
		String url = BASE_URL + "/peekFamily";
		JSONObject param = new JSONObject();
		param.put("code", code);

		LogUtil.e("FamilyClient", "peekFamily.....url=" + url + ",param=" + param);

		requestSender.postRequest(url, param, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException exception, String msg) {
				Log.e("FamilyClient", "peekFamily..errcode=" + exception.getExceptionCode() + ",msg=" + exception.getMessage());
				callback.onPeeked(-1, null);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (responseInfo.statusCode == 200 && responseInfo.result != null) {
					ApiResponse res = parseJson(responseInfo.result, ApiResponse.class);
					if (res == null) {
						callback.onPeeked(-2, null);
					} else {
						if (res.getErrcode() == 0) {
							Family family = res.getData(Family.class);
							callback.onPeeked(0, family);
						} else {
							callback.onPeeked(res.getErrcode(), null);
						}
					}
				}
			}
		});
	}

	public void signUp(long userId, String userName, String userPhoto, final SignUpCallback callback) {
		String url = BASE_URL + "/signUp4Icontrol";

		JSONObject param = new JSONObject();
		param.put("user_id", userId);
		param.put("name", userName);
		param.put("portrait_url", userPhoto);

		LogUtil.e("FamilyClient", "signUp4Icontrol.....url=" + url + ",param=" + param);

		requestSender.postRequest(url, param, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String s) {
				Log.e("FamilyClient", "signUp..errcode=" + e.getExceptionCode() + ",msg=" + e.getMessage());
				callback.onResult(-1, null);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (responseInfo.statusCode == 200 && responseInfo.result != null) {
					ApiResponse res = parseJson(responseInfo.result, ApiResponse.class);
					if (res == null) {
						callback.onResult(-2, null);
					} else {
						if (res.getErrcode() == 0) {
							FriendInfo friendInfo = res.getData(FriendInfo.class);
							callback.onResult(0, friendInfo);
						} else {
							callback.onResult(res.getErrcode(), null);
						}
					}
				}
			}
		});
	}

}
