/*
 * Calls the server's soft bp endpoints: listing one member's records page by page, deleting a
 * record, saving a record, and fetching member data for a user token. Every method posts through
 * the instance's HttpRequester and handles the reply the same way. It parses the reply with
 * PlugClient.parseResponse and treats errcode 10000 as success. Otherwise it reports the server's
 * code, or 10001 when the request failed or the body did not parse. The methods return nothing, so
 * results come back only through the supplied callback.
 */
package com.ixtetro.net.request;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.health.model.BpRecord;
import com.ixtetro.health.model.FamilyBpData;

import java.util.List;
import com.ixtetro.icontrol.log.IxtetroSdk;

public class SoftBpApi {

	private static boolean isDebug = IxtetroSdk.isTestMode();
	/**
	 * Built once at class load from the test-mode flag; each method appends its endpoint name to
	 * it.
	 */
	private static String REMOTE_INFO_URL = (isDebug ? IxtetroSdk.localServerUrl : "http://api.service.example") + ":8080/smarthome/shtj/bp/";

	/**
	 * Static and overwritten by every constructor call, so all instances share the most recent
	 * Context.
	 */
	private static Context context;
	private HttpRequester httpClient;
	
	public SoftBpApi(Context c) {
		context = c;
		httpClient = new HttpRequester(context);
	}
	
	/**
	 * Posts member_id, page and page_size; the paging values are sent as given, with no range
	 * check here.
	 */
	public void querySoftBpRecords(long memberId, int page, int perPage, final SoftBpRecordsCallback callback) {
		String url = REMOTE_INFO_URL + "get_single_member_soft_bp";
		JSONObject params = new JSONObject();
		params.put("member_id", memberId);
		params.put("page", page);
		params.put("page_size", perPage);
		httpClient.post(url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				callback.onRecords(10001, null);
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				ApiResponse res = PlugClient.parseResponse(info.result, ApiResponse.class);
				if (res != null && res.getErrcode() == 10000) {
					// The data is read as a JSON array of BpRecord; the TypeReference keeps the
					// List element type that a plain class token would lose.
					List<BpRecord> records = res.getData(new TypeReference<List<BpRecord>>() {});
					callback.onRecords(10000, records);
				} else {
					// A body that fails to parse gives a null res and is reported as 10001, the
					// same code as a network failure.
					callback.onRecords(res == null ? 10001 : res.getErrcode(), null);
				}
			}
		});
	}
	
	/**
	 * The record id is sent under the key measure_id, not record_id.
	 */
	public void deleteSoftBpRecord(long recordId, final DeleteCallback callback) {
		String url = REMOTE_INFO_URL + "delete_soft_bp_record";
		JSONObject params = new JSONObject();
		params.put("measure_id", recordId);
		httpClient.post(url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				callback.onDeleted(10001);
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				ApiResponse res = PlugClient.parseResponse(info.result, ApiResponse.class);
				if (res != null && res.getErrcode() == 10000) {
					// Any data in a successful reply is ignored; only the code is passed on.
					callback.onDeleted(10000);
				} else {
					callback.onDeleted(res == null ? 10001 : res.getErrcode());
				}
			}
		});
	}
	
	public void saveSoftBpRecord(BpRecord record, final SaveCallback callback) {
		String url = REMOTE_INFO_URL + "save_soft_bp_record";
		// The BpRecord object itself is posted instead of a hand-built JSONObject, so how
		// HttpRequester turns it into a body decides what the server receives.
		httpClient.post(url, record, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				callback.onSaved(10001);
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				ApiResponse res = PlugClient.parseResponse(info.result, ApiResponse.class);
				if (res != null && res.getErrcode() == 10000) {
					callback.onSaved(10000);
				} else {
					callback.onSaved(res == null ? 10001 : res.getErrcode());
				}
			}
		});
	}
			
	/**
	 * Looks members up by user_token rather than by a member id.
	 */
	public void getMembersInfo(String userToken, final MembersCallback callback) {
		String url = REMOTE_INFO_URL + "get_members_info_soft_bp";
		JSONObject params = new JSONObject();
		params.put("user_token", userToken);
		httpClient.post(url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				callback.onMembers(10001, null);
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				ApiResponse res = PlugClient.parseResponse(info.result, ApiResponse.class);
				if (res != null && res.getErrcode() == 10000) {
					// As in querySoftBpRecords, a TypeReference keeps the FamilyBpData element
					// type of the list.
					List<FamilyBpData> members = res.getData(new TypeReference<List<FamilyBpData>>() {});
					callback.onMembers(10000, members);
				} else {
					callback.onMembers(res == null ? 10001 : res.getErrcode(), null);
				}
			}
		});
	}
}
