/*
 * Sends form-encoded POST requests. Each one carries the SDK token, plus a single params field
 * holding the parameter object serialised to JSON and encrypted by NetUtil. HttpUtils delivers the
 * results asynchronously to the RequestCallBack.
 */
package com.ixtetro.family.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.ixtetro.irdnasdk.IrDnaSdkHelper;
import com.ixtetro.util.NetUtil;

public class RequestSender {

	/**
	 * The 30 000 ms value given to HttpUtils applies to every request this sender makes.
	 */
	private HttpUtils httpUtils = new HttpUtils(30 * 1000);

	Context context;

	public RequestSender(Context context) {
		this.context = context;
	}

	/**
	 * If building or sending throws, the error reaches onFailure synchronously with a null
	 * HttpException. A null param sends only the token.
	 */
	public void postRequest(String url, Object param, RequestCallBack<String> callback) {
		try {
			RequestParams requestParams = new RequestParams();
			requestParams.addHeader("Accept-Encoding", "gzip");
			requestParams.addBodyParameter("token", IrDnaSdkHelper.getToken());
			if (param != null)
				requestParams.addBodyParameter("params", NetUtil.encryptString(context, JSON.toJSONString(param)));
			httpUtils.send(HttpMethod.POST, url, requestParams, callback);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onFailure(null, e.toString());
		}
	}

}
