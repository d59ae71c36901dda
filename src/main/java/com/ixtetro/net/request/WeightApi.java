/*
 * Wraps HTTP endpoints for weight records and family members: each method posts a body to baseUrl
 * plus an endpoint name through the HttpRequester and answers through a one-method callback. Every
 * response is parsed by PlugClient.parseResponse into an ApiResponse, and only errcode 10000 lets
 * the data field be converted. A transport failure or unparseable response is reported as 10001,
 * other server codes pass through unchanged, and data-carrying callbacks get null whenever the
 * code is not 10000. The constructor creates the requester that every call depends on.
 */
package com.ixtetro.net.request;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.member.FamilyMemberWeight;
import com.ixtetro.member.WeightRecord;

import java.util.List;
import com.ixtetro.icontrol.log.IxtetroSdk;

public class WeightApi
{
	/**
	 * Static, so each constructor call replaces the context seen by every WeightApi instance.
	 */
	private static Context context;

	private static boolean useTestServer = IxtetroSdk.isTestMode();
	/**
	 * Built once at class initialization from the test-mode flag and not reassigned here, so every
	 * endpoint shares this prefix, e.g. baseUrl + "delete_member".
	 */
	private static String baseUrl = (useTestServer ? IxtetroSdk.localServerUrl : "http://server.example") + ":8080/smarthome/shtj/balance/";

	public WeightApi(Context context)
	{
		this.context = context;
		// Every request method dereferences requester, so it has to be set here before any call.
		requester = new HttpRequester(context);
	}

	/**
	 * 分页获取指定家庭成员的测量记录
	 * @param member_id
	 * @param page
	 * @param page_size
	 * @param callback
	 */
	public void getSingleMemberWeight(long member_id, int page, int page_size, WeightRecordsCallback callback)
	{
		// Page and page size are forwarded as given; no range check is made here.
		String url = baseUrl + "get_single_member_weight";
		JSONObject p = new JSONObject();
		p.put("member_id", member_id);
		p.put("page", page);
		p.put("page_size", page_size);
		requester.post(url, p, new RequestCallBack<String>()
		{

			@Override public void onFailure(HttpException error, String msg)
			{
				// The error and message are not inspected; any transport failure becomes code
				// 10001 with no list.
				callback.onResult(10001, null);
			}

			@Override public void onSuccess(ResponseInfo<String> responseInfo)
			{
				// parseResponse may yield null, which the else branch maps to 10001.
				ApiResponse result = PlugClient.parseResponse(responseInfo.result, ApiResponse.class);
				if(result != null && result.getErrcode()==10000){
					// The fastjson TypeReference keeps the generic element type, so the data field
					// becomes a List of WeightRecord rather than untyped JSON.
					List<WeightRecord> data = result.getData(new TypeReference<List<WeightRecord>>(){});
					callback.onResult(10000, data);
				}else {
					// Example: a reply with errcode 10002 reaches the callback as 10002 with null
					// data, while an unparseable body arrives as 10001.
					callback.onResult(result ==null ? 10001 : result.getErrcode(),null);
				}

			}
		});
	}
	/**
	 * 将某个（不匹配的）测量记录匹配给一个人体
	 * @param match_id
	 * @param member_id
	 * @param callback
	 */
	public void matchWeightToMember(long match_id, long member_id, MatchCallback callback)
	{
		String url = baseUrl + "match_weight_to_member";
		JSONObject p = new JSONObject();
		// The match_id argument is posted under the key measure_id.
		p.put("measure_id", match_id);
		p.put("member_id", member_id);
		requester.post(url, p, new RequestCallBack<String>()
		{

			@Override public void onFailure(HttpException error, String msg)
			{
				callback.onResult(10001);
			}

			@Override public void onSuccess(ResponseInfo<String> responseInfo)
			{
				// Only the code is reported; any data in the reply is ignored.
				ApiResponse result = PlugClient.parseResponse(responseInfo.result, ApiResponse.class);
				if(result != null && result.getErrcode()==10000){
					callback.onResult(10000);
				}else {
					callback.onResult(result ==null ? 10001 : result.getErrcode());
				}

			}
		});
	}

	/**
	 * Uses the same code-only reporting as matchWeightToMember: 10000, 10001 for transport or
	 * parse failure, or the server's own errcode.
	 */
	public void deleteWeightRecord(long member_id, DeleteRecordCallback callback)
	{
		String url = baseUrl + "delete_weight_record";
		JSONObject p = new JSONObject();
		p.put("measure_id", member_id);
		requester.post(url, p, new RequestCallBack<String>()
		{

			@Override public void onFailure(HttpException error, String msg)
			{
				callback.onResult(10001);
			}

			@Override public void onSuccess(ResponseInfo<String> responseInfo)
			{
				ApiResponse result = PlugClient.parseResponse(responseInfo.result, ApiResponse.class);
				if(result != null && result.getErrcode()==10000){
					callback.onResult(10000);
				}else {
					callback.onResult(result ==null ? 10001 : result.getErrcode());
				}

			}
		});
	}
	/**
	 * 将某个测量记录设为手工测量
	 * @param measure_id
	 * @param callback
	 */
	public void setWeightRecordManual(long measure_id,  ManualWeightCallback callback)
	{
		String url = baseUrl + "set_weight_record_manual";
		JSONObject p = new JSONObject();
		p.put("measure_id", measure_id);
		requester.post(url, p, new RequestCallBack<String>()
		{

			@Override public void onFailure(HttpException error, String msg)
			{
				callback.onResult(10001);
			}

			@Override public void onSuccess(ResponseInfo<String> responseInfo)
			{
				ApiResponse result = PlugClient.parseResponse(responseInfo.result, ApiResponse.class);
				if(result != null && result.getErrcode()==10000){
					callback.onResult(10000);
				}else {
					callback.onResult(result ==null ? 10001 : result.getErrcode());
				}

			}
		});
	}
	/**
	 * 删除一个家庭成员信息
	 * @param member_id
	 * @param callback
	 */
	public void deleteMember(long member_id, DeleteMemberCallback callback)
	{
		String url = baseUrl + "delete_member";
		JSONObject p = new JSONObject();
		p.put("member_id", member_id);
		requester.post(url, p, new RequestCallBack<String>()
		{

			@Override public void onFailure(HttpException error, String msg)
			{
				callback.onResult(10001);
			}

			@Override public void onSuccess(ResponseInfo<String> responseInfo)
			{
				ApiResponse result = PlugClient.parseResponse(responseInfo.result, ApiResponse.class);
				if(result != null && result.getErrcode()==10000){
					callback.onResult(10000);
				}else {
					callback.onResult(result ==null ? 10001 : result.getErrcode());
				}

			}
		});
	}
	/**
	 * 保存一个家庭成员信息
	 * @param member
	 * @param callback
	 */
	public void saveMember(FamilyMember member, ScaleUserSaveCallback callback)
	{
		String url = baseUrl + "save_member";
		// The FamilyMember object itself is handed to the requester as the body instead of a
		// hand-built JSONObject.
		requester.post(url, member, new RequestCallBack<String>()
		{

			@Override public void onFailure(HttpException error, String msg)
			{
				// Failures report 0L as the second value, so callers must check the code before
				// using it.
				callback.onAddUserResult(10001,0L);
			}

			@Override public void onSuccess(ResponseInfo<String> responseInfo)
			{
				ApiResponse result = PlugClient.parseResponse(responseInfo.result, ApiResponse.class);
				if(result != null && result.getErrcode()==10000){
					// The data field is cast straight to Long with no TypeReference, unlike the
					// list endpoints.
					callback.onAddUserResult(10000,(Long) result.getData());
				}else {
					callback.onAddUserResult(result ==null ? 10001 : result.getErrcode(),0L);
				}

			}
		});
	}
	/**
	 * 获取所有用户未匹配的记录
	 * @param player_id
	 * @param callback
	 */
	public void getAllNoMatchedWeight(String player_id, NoMatchedWeightCallback callback)
	{
		String url = baseUrl + "get_all_no_matched_weight";
		JSONObject p = new JSONObject();
		// The player_id argument is sent under the key user_token, as in getMembers and
		// getMembersInfoWeight.
		p.put("user_token", player_id);
		requester.post(url, p, new RequestCallBack<String>()
		{

			@Override public void onFailure(HttpException error, String msg)
			{
				callback.onResult(10001,null);
			}

			@Override public void onSuccess(ResponseInfo<String> responseInfo)
			{
				ApiResponse result = PlugClient.parseResponse(responseInfo.result, ApiResponse.class);
				if(result != null && result.getErrcode()==10000){
					List<WeightRecord> data = result.getData(new TypeReference<List<WeightRecord>>(){});
					callback.onResult(10000, data);
				}else {
					callback.onResult(result ==null ? 10001 : result.getErrcode(),null);
				}

			}
		});
	}
	/**
	 * 根据用户帐号获取所有家庭成员记录
	 * @param player_id
	 * @param callback
	 */
	public void getMembers(String player_id, FamilyMemberCallback callback)
	{
		String url = baseUrl + "get_members";
		JSONObject p = new JSONObject();
		p.put("user_token", player_id);
		requester.post(url, p, new RequestCallBack<String>()
		{

			@Override public void onFailure(HttpException error, String msg)
			{
				// This callback's method is onInfos rather than onResult, but it follows the same
				// code and null-list convention.
				callback.onInfos(10001,null);
			}

			@Override public void onSuccess(ResponseInfo<String> responseInfo)
			{
				ApiResponse result = PlugClient.parseResponse(responseInfo.result, ApiResponse.class);
				if(result != null && result.getErrcode()==10000){
					List<FamilyMember> data = result.getData(new TypeReference<List<FamilyMember>>(){});
					callback.onInfos(10000, data);
				}else {
					callback.onInfos(result ==null ? 10001 : result.getErrcode(),null);
				}

			}
		});
	}
	/**
	 * 根据用户帐号获取家庭成员信息及测量记录
	 * @param player_id
	 * @param callback
	 */
	public void getMembersInfoWeight(String player_id, MemberInfoWeightCallback callback)
	{
		String url = baseUrl + "get_members_info_weight";
		JSONObject p = new JSONObject();
		p.put("user_token", player_id);
		requester.post(url, p, new RequestCallBack<String>()
		{

			@Override public void onFailure(HttpException error, String msg)
			{
				callback.onResult(10001,null);
			}

			@Override public void onSuccess(ResponseInfo<String> responseInfo)
			{
				ApiResponse result = PlugClient.parseResponse(responseInfo.result, ApiResponse.class);
				if(result != null && result.getErrcode()==10000){
					// Converted with a TypeReference like the other list endpoints; any code other
					// than 10000 gives the callback null instead.
					List<FamilyMemberWeight> data = result.getData(new TypeReference<List<FamilyMemberWeight>>(){});
					callback.onResult(10000, data);
				}else{
					callback.onResult(result == null ? 10001 : result.getErrcode(),null);
				}

			}
		});
	}
	/**
	 * Created in the constructor and used by every request method of this instance; declared last
	 * but assigned before any method can run.
	 */
	private HttpRequester requester;

}
