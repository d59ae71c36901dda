/*
 * Client for the user account endpoints under one base URL: login, registration, password and name
 * changes, phone and email verification, and push-token upload. Each request method builds a
 * JSONObject or User body, posts it through HttpClient, and passes a matching callback that turns
 * the reply into a result code for the caller's listener. The logged-in User is cached in a static
 * field and kept in SharedPreferences. Uploaded push tokens are kept in a separate preferences
 * file with a timestamp that decides whether a new upload is due.
 */
package com.ixtetro.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtetro.callback.LoginApi;
import com.ixtetro.callback.AuthDataCallback;
import com.ixtetro.callback.PushTokenSetCallback;
import com.ixtetro.callback.PasswordRetrievedCallback;
import com.ixtetro.callback.NameResetCallback;
import com.ixtetro.callback.MessageCallback;
import com.ixtetro.callback.PhoneCodeRequestedCallback;
import com.ixtetro.callback.PhoneVerifiedCallback;
import com.ixtetro.callback.CodeVerifiedCallback;
import com.ixtetro.callback.PasswordChangedCallback;
import com.ixtetro.callback.RegisteredCallback;
import com.ixtetro.callback.EmailVerifiedCallback;
import com.ixtetro.callback.PasswordEditedCallback;
import com.ixtetro.icontrol.log.HttpClient;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.push.PushTokenManager;
import com.ixtetro.remote.entity.User;

import java.util.Date;

public class UserClient implements LoginApi {

	private final Context mContext;
	/**
	 * Shared by every UserClient instance and by the static methods. It is null until a user is
	 * saved or loaded from preferences, and logout resets it.
	 */
	private static User currentUser;
	private HttpClient httpClient;
	/**
	 * Evaluated once when the class loads, so the test-mode choice made at that moment applies to
	 * every request for the life of the process.
	 */
	private static final String baseUrl = IxtetroSdk.isTestMode()? IxtetroSdk.localServerUrl+":8080/tqir/tjtt/user":IxtetroSdk.irdnaServerUrl+"/tqir/tjtt/user";

	public UserClient(final Context context) {
		this.mContext = context;
		httpClient = new HttpClient(context);
	}

	public static void saveCurrentUser(final User user, final Context context) {
		currentUser = user;
		final SharedPreferences pref = context.getSharedPreferences("USER_SAVING", Context.MODE_PRIVATE);
		// clear() wipes every key in the "USER_SAVING" file before the user JSON is written, and
		// commit() writes synchronously.
		pref.edit().clear().putString("USER_SAVING", JSON.toJSONString(user)).commit();
	}

	public static User getCurrentUser(final Context context) {
		// Lazily restores the cached user from preferences. If the stored JSON fails to parse, the
		// error is printed and null is returned, and the next call tries again.
		if (currentUser == null) {
			final SharedPreferences pref = context.getSharedPreferences("USER_SAVING", Context.MODE_PRIVATE);
			final String userString = pref.getString("USER_SAVING", null);
			if (userString != null) {
				try {
					currentUser = JSON.parseObject(userString, User.class);
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		}
		return currentUser;
	}

	/**
	 * 判断token是否需要刷新,如果token没有保存过,或者超过7天没有刷新过,或者token与要刷新的token不一致
	 */
	private boolean needTokenRefresh(String mipush_token, String xmpush_token, String hmpush_token) {
		// Defaults to true, so a missing record, an unparseable record or any exception all lead
		// to an upload.
		boolean needRefresh = true;
		try {
			SharedPreferences pref = mContext.getSharedPreferences("tokens_SAVING", Context.MODE_PRIVATE);
			String saving = pref.getString("tokens_SAVING", null);
			if (saving != null) {
				JSONObject tokens = JSONObject.parseObject(saving);
				long save_time = tokens.getLongValue("save_time");
				// 7*24*3600*1000 is 604,800,000 ms, which fits in an int. A record saved 8 days
				// ago fails this test and forces a refresh.
				if ((new Date().getTime()) - save_time <= 7*24*3600*1000) {//7天内的信息不刷新
					String mitoken = tokens.getString("push_token");
					// A null current token counts as unchanged, while a non-null token must equal
					// the saved value. saveTokens leaves out empty tokens, so an empty token meets
					// a missing key: "".equals(null) is false, and a refresh follows.
					if (mipush_token == null || mipush_token.equals(mitoken)) {
						String xmtoken = tokens.getString("xm_token");
						if (xmpush_token == null || xmpush_token.equals(xmtoken)) {
							String hmtoken = tokens.getString("hw_token");
							if (hmpush_token == null || hmpush_token.equals(hmtoken)) {
								needRefresh = false;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return needRefresh;
	}

	/**
	 * 
	 * 刷新pushtoken
	 */
	public void refreshPushTokens(long user_id) {
		// Passes false, so the upload always happens and needTokenRefresh is not consulted.
		uploadPushTokens(user_id,false);
	}

	public void resetName(long userId, String name, final NameResetCallback listener) {
		String url = baseUrl + "/reset_name";
		JSONObject params = new JSONObject();
		params.put("user_id", userId);
		params.put("name", name);

		httpClient.request(url, params, new ResetNameCallback(this, listener));
	}

	public void setPushToken(long userId, String token, String xmpush_token, String hmpush_token,
			final PushTokenSetCallback listener) {
		Logger.e("UserClient", "setPushToken user_id=" + userId);
		String url = baseUrl + "/setPushToken";
		JSONObject params = new JSONObject();
		params.put("user_id", userId);
		params.put("push_token", token);
		params.put("hw_token", hmpush_token);
		params.put("xm_token", xmpush_token);

		httpClient.request(url, params, new SetPushTokenCallback(this, listener));
	}

	public void retrievePassword(User user, final PasswordRetrievedCallback listener) {
		String url = baseUrl + "/retrievePw";

		// The whole User is the request body, as in login and register, rather than a JSONObject
		// of selected fields.
		httpClient.request(url, user, new RetrievePasswordCallback(this, listener));
	}

	public void editPassword(final User user, final PasswordEditedCallback listener) {
		String url = baseUrl + "/edit";
		JSONObject params = new JSONObject();
		params.put("user_id", user.getId());
		params.put("old_psw", user.getPassword());
		// old_psw comes from getPassword and new_psw from getNew_pw, so the caller must set both
		// on the User first.
		params.put("new_psw", user.getNew_pw());

		httpClient.request(url, params, new EditPasswordCallback(this, listener));
	}

	public void resetLogin(String login_token, final MessageCallback listener) {
		String url = baseUrl + "/reset_login";
		JSONObject params = new JSONObject();
		params.put("login_token", login_token);

		httpClient.request(url, params, new ResetLoginCallback(this, listener));
	}

	@Override
	public void login(String phone, String email, String password, final AuthDataCallback listener) {
		String url = baseUrl + "/loginv2";

		User user = new User();
		user.setEmail(email);
		user.setPhone(phone);
		user.setPassword(password);

		httpClient.request(url, user, new LoginCallback(this, listener));
	}

	public void register(String phone, String email, String name, String password, final RegisteredCallback listener) {
		String url = baseUrl + "/register";

		User user = new User();
		user.setPhone(phone);
		user.setEmail(email);
		user.setName(name);
		user.setPassword(password);

		httpClient.request(url, user, new RegisterCallback(this, listener));
	}

	@Override
	public void logout(User user) {
		final SharedPreferences pref = mContext.getSharedPreferences("USER_SAVING", Context.MODE_PRIVATE);
		// Clears the saved user on disk and in memory, so getCurrentUser returns null until a new
		// user is saved. The push-token record in "tokens_SAVING" is left in place.
		pref.edit().clear().commit();
		currentUser = null;
	}

	public void verifyEmail(String email, final EmailVerifiedCallback listener) {
		String url = baseUrl + "/email_verify";

		JSONObject params = new JSONObject();
		params.put("email", email);

		httpClient.request(url, params, new VerifyEmailCallback(this, listener));

	}

	public void requestPhoneCode(String phone, final PhoneCodeRequestedCallback listener) {

		String url = baseUrl + "/phoneCode";

		JSONObject params = new JSONObject();
		params.put("phone", phone);

		httpClient.request(url, params, new RequestPhoneCodeCallback(this, listener));
	}

	public void verifyPhone(String phone, final PhoneVerifiedCallback listener) {
		String url = baseUrl + "/phone_verify";

		JSONObject params = new JSONObject();
		params.put("phone", phone);

		httpClient.request(url, params, new PhoneVerifyCallback(this, listener));
	}

	public void verifyCode(String phone, String verify_code, final CodeVerifiedCallback listener) {
		String url = baseUrl + "/verifyCode";

		JSONObject params = new JSONObject();
		params.put("phone", phone);
		params.put("code", verify_code);

		httpClient.request(url, params, new VerifyCodeCallback(this, listener));
	}

	public void changePhonePassword(String phone, String new_password, final PasswordChangedCallback listener) {
		String url = baseUrl + "/phone_change_psw";

		JSONObject params = new JSONObject();
		params.put("phone", phone);
		params.put("new_psw", new_password);

		httpClient.request(url, params, new ChangePhonePasswordCallback(this, listener));

	}

	/**
	 * 
	 * 刷新pushtoken
	 */
	public void uploadPushTokens(long user_id, boolean checkTokenRefresh) {
		// Exceptions from reading the tokens or starting the request are caught and dropped here.
		try {
			String token = PushTokenManager.getUmengToken();
			String xmtoken = PushTokenManager.getXiaomiToken();
			String hmtoken = PushTokenManager.getHuaweiToken();
			// With false the upload is unconditional. With true it happens only when the saved
			// tokens are missing, older than seven days or different. PushTokenCallback saves the
			// three tokens only after the server answers 0.
			if (!checkTokenRefresh || needTokenRefresh(token, xmtoken, hmtoken)) {
				setPushToken(user_id, token, xmtoken, hmtoken, new PushTokenCallback(this, token, xmtoken, hmtoken));
			}
		} catch (Exception e) {
		}

	}

	// 保存device的token
	protected void saveTokens(String token, String xmtoken, String hmtoken) {
		try {
			SharedPreferences pref = mContext.getSharedPreferences("tokens_SAVING", Context.MODE_PRIVATE);
			JSONObject tokens = new JSONObject();
			// Null or empty tokens are left out of the record, so needTokenRefresh later reads
			// null for that key.
			if (!TextUtils.isEmpty(token)) {
				tokens.put("push_token", token);
			}
			if (!TextUtils.isEmpty(xmtoken)) {
				tokens.put("xm_token", xmtoken);
			}
			if (!TextUtils.isEmpty(hmtoken)) {
				tokens.put("hw_token", hmtoken);
			}
			// The save time in epoch milliseconds starts the seven-day window checked by
			// needTokenRefresh. Each save replaces the whole record.
			tokens.put("save_time", new Date().getTime());
			pref.edit().putString("tokens_SAVING", tokens.toJSONString()).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
