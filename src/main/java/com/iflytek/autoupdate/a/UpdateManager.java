/*
 * Sends the update-check request and turns the server's reply into a callback on the
 * IFlytekUpdateListener. checkUpdate decides from Wi-Fi state, the "update_wifi" flag and
 * forceUpdate whether to ask at all. buildRequestParams then adds app and device fields, buildJson
 * nests them under "header", and sendRequest encrypts the UTF-8 bytes and posts them. Each sent
 * request is recorded in pendingRequests under its request id. The HTTP layer calls back
 * onResponse or onError, and a response is delivered only while its id is still pending, so
 * cancel, which removes the entry, suppresses a late reply.
 */
package com.iflytek.autoupdate.a;

import android.content.Context;

import com.iflytek.autoupdate.IFlytekUpdateListener;
import com.iflytek.autoupdate.UpdateInfo;
import com.iflytek.autoupdate.c.a.RequestFactory;
import com.iflytek.autoupdate.c.c.HttpRequest;
import com.iflytek.autoupdate.c.d.ResponseCallback;
import com.iflytek.autoupdate.e.CryptoUtils;
import com.iflytek.autoupdate.e.Logger;
import com.iflytek.autoupdate.e.NetworkUtils;
import com.iflytek.autoupdate.e.ParamsEncoder;
import com.iflytek.autoupdate.e.RequestParams;
import com.iflytek.autoupdate.e.ResponseParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责发起请求查询新版信息
 */
public class UpdateManager implements ResponseCallback {
	
	/**
	 * Singleton; the listener and AppInfo given to later getInstance calls are ignored, so
	 * setListener is the way to replace the listener.
	 */
	private static UpdateManager instance = null;
		
	private HttpRequest currentRequest;
	private IFlytekUpdateListener listener;
	private AppInfo appInfo;
	/**
	 * Requests awaiting a reply, keyed by request id; entries leave on response, error or cancel.
	 */
	private HashMap<Long, PendingRequest> pendingRequests = new HashMap<Long, PendingRequest>();
		
	private UpdateManager(IFlytekUpdateListener listener, AppInfo info) {
		this.listener = listener;
		this.appInfo = info;
	}
	
	public static UpdateManager getInstance(IFlytekUpdateListener listener, AppInfo info) {
		if (instance == null) {
			instance = new UpdateManager(listener, info);
		}
		return instance;
	}
	
	private void notifyResult(int errorCode, UpdateInfo info) {
		if(listener != null) {
			listener.onResult(errorCode, info);
		}
	}

	
	private void notifyError(int errorCode, long requestId, int subType) {
		if(listener != null) {
			listener.onResult(errorCode, null);
		}
	}
	
	public void cancel() {
		if(currentRequest != null) {
			PendingRequest pendingRequest = pendingRequests.get(currentRequest.getRequestId());
			if (pendingRequest != null) {
				pendingRequests.remove(currentRequest.getRequestId());
			}
			currentRequest.cancel();
		}
	}
	
	/**
	 * Returns -1 when no listener is set or the check is skipped, otherwise the id of the sent
	 * request. Example: on mobile data with update_wifi absent (default true) and forceUpdate
	 * false, the listener gets 20002 with null info and nothing is sent.
	 */
	public long checkUpdate(Context context, boolean forceUpdate, RequestParams requestParams) {
		long requestId = -1;
		if (listener != null) {
			if (NetworkUtils.isWifi(context) || !requestParams.getBoolean("update_wifi", true) || forceUpdate) {
				String params = buildRequestParams(context, forceUpdate, requestParams);
				requestId = sendRequest(4, params);
			} else {
				listener.onResult(20002, null);
			}
		}
		
		return requestId;
	}
	
	private byte[] encodeRequestBody(String params) {
		byte[] result = null;
		try {
			result = params.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			// Falls back to the platform default charset only if UTF-8 is reported unsupported.
			result = params.getBytes();
		}
		
		// The body is encrypted before sending; onResponse reverses this with CryptoUtils.decrypt.
		return CryptoUtils.encrypt(result);
	}
	
	private long sendRequest(int requestType, String params) {
		// Each send replaces currentRequest, so cancel only reaches the most recent request.
		// checkUpdate passes request type 4.
		currentRequest = RequestFactory.create(System.currentTimeMillis(), requestType, false, appInfo.context);
		long requestId = currentRequest.getRequestId();
		currentRequest.setCallback(this);
		String url = AppInfo.getVersionUrl();
		byte[] requestBody = encodeRequestBody(params);
		PendingRequest pendingRequest = new PendingRequest(this);
		pendingRequest.request = currentRequest;
		// The entry is stored before send; if a reply arrived before the put, onResponse would
		// find no entry and drop it.
		pendingRequests.put(requestId, pendingRequest);
		currentRequest.send(url, requestBody);

		return requestId;
	}
	
	private String buildRequestParams(Context context, boolean forceUpdate, RequestParams requestParams) {
		String result = null;
		try {
			requestParams.put(RequestKeys.VERSION_NAME, appInfo.getVersionName(), false);
			requestParams.put(RequestKeys.VERSION_CODE, appInfo.getVersionCode(), false);
			requestParams.put(RequestKeys.DEVICE_ID, appInfo.getDeviceId(context), false);
			requestParams.put(RequestKeys.IMEI, appInfo.getImei(context), false);
			// forceUpdate maps UPDATE_MODE to "0", a normal check to "1".
			if (forceUpdate) {
				requestParams.put(RequestKeys.UPDATE_MODE, "0", false);
			} else {
				requestParams.put(RequestKeys.UPDATE_MODE, "1", false);
			}
			JSONObject obj = buildJson(requestParams.getParams(), true);
			result = obj.toString();
			Logger.info(AppInfo.TAG, result);
		} catch (Exception e) { 
			result = null;
		}
		
		return result;
	}
	
	/**
	 * Copies every parameter into a header object, adds the encoded device info under
	 * "deviceinfo", and places the header under "header" in an outer object. With needDeviceInfo
	 * true the outer {"header":{...}} is returned; with false only the inner header, which still
	 * holds deviceinfo. A JSONException stops the copying, and whatever was built so far is
	 * returned.
	 */
	public JSONObject buildJson(HashMap<String, String> params, boolean needDeviceInfo) {
		JSONObject obj = new JSONObject();
		JSONObject header = new JSONObject();
		Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
		try {
			while (iter.hasNext()) {
				Map.Entry<String, String> next = iter.next();
				header.put(next.getKey(), next.getValue());
			}
			String deviceInfo = ParamsEncoder.encode(appInfo.context);
			header.put("deviceinfo", deviceInfo);
			obj.put("header", header);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (needDeviceInfo) {
			return obj;
		} else {
			return header;
		}
	}

	
	@Override
	public void onError(int errorType, String errorDesc, HttpRequest httpRequest) {
		// The pending entry is dropped first so a later callback for the same id finds nothing.
		PendingRequest pendingRequest = pendingRequests.get(httpRequest.getRequestId());
		if (pendingRequest != null) {
			pendingRequests.remove(httpRequest.getRequestId());
		}
		
		Logger.debug(AppInfo.TAG, " errorCode :" + errorType);
		Logger.debug(AppInfo.TAG, " errorDetail :" + errorDesc);
		// In both branches the listener receives errorType as the code with null update info.
		if (errorType == -1) {
			notifyError(errorType, 0, 0);
		} else {
			notifyError(errorType, httpRequest.getRequestId(),
					httpRequest.getSubType());
		}

	}

	@Override
	public void onResponse(byte[] response, HttpRequest request) {
		// A reply whose id is no longer pending, because it was cancelled or already handled, is
		// silently ignored.
		PendingRequest pendingRequest = pendingRequests.get(request.getRequestId());
        if (pendingRequest != null) {
        	pendingRequests.remove(request.getRequestId());
        	
            // A null or empty body is reported as 20103 instead of being decrypted.
            if (response == null || response.length == 0) {
                notifyError(20103, request.getRequestId(), request.getSubType());
            } else {
            	
            	byte[] decryptData = CryptoUtils.decrypt(response);
            	
                String json = EncodingUtils.getString(decryptData, "utf-8");
                Logger.debug(AppInfo.TAG, "onResult " + json);

                // The code and the update info are parsed separately from the same decrypted JSON,
                // and both go to the listener.
                int errorCode = ResponseParser.parseCode(json);
                UpdateInfo updateInfo = ResponseParser.parseUpdateInfo(json);
                notifyResult(errorCode, updateInfo);
            }
        }
	}

	public void setListener(IFlytekUpdateListener listener2) {
		this.listener = listener2;
	}
	
}
