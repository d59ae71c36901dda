/*
 * Blocking probes against a box on the network: checking an install session, listing its packages
 * to find a helper package, and uploading a bundled APK. Each method resets its static result
 * flag, sends an xUtils request and waits on a one-count latch that the callback releases after
 * writing the flag. The flag's value is then returned, and a thrown exception yields false.
 */
package com.elnotra.ott;

import android.os.Environment;

import com.elnotra.app.IControlApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class OttDeviceProbe {

	/**
	 * Result flags written by the callbacks and read after the latch opens; being static, they are
	 * shared by every call of the matching method.
	 */
	static boolean ottListFound = false;

	static boolean sessionValid = false;

	static boolean installOk = false;

	/**
	 * Copies in 1024-byte chunks until read returns -1, then closes both streams; exceptions are
	 * only printed.
	 */
	private static void copyStreamToFile(InputStream in, java.io.File outFile) {
		try {
			OutputStream out = new FileOutputStream(outFile);
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf, 0, buf.length)) != -1) {
				out.write(buf, 0, len);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends a GET with session set to the literal text null. A successful reply gives false; only
	 * a failure whose exception code is 408 gives true.
	 */
	public static boolean checkSession(String ip) {
		boolean ret = false;
		final CountDownLatch latch = new CountDownLatch(1);
		try {
			sessionValid = false;
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("query", "checkSessionId");
			params.addQueryStringParameter("session", "null");

			HttpUtils hu = createHttpUtils();
			hu.send(HttpRequest.HttpMethod.GET, "http://" + ip + ":6095/phoneAppInstallV2", params,
					new RequestCallBack<String>() {
						public void onFailure(HttpException error, String msg) {
							int code = error.getExceptionCode();
							if (code == 408) {
								sessionValid = true;
							}
							latch.countDown();
						}

						public void onSuccess(ResponseInfo<String> responseInfo) {
							sessionValid = false;
							latch.countDown();
						}
					});
			latch.await();
			ret = sessionValid;
		} catch (Exception e) {
			latch.countDown();
			sessionValid = false;
		}
		return ret;
	}

	/**
	 * Requests the package list with the current time as the r parameter, so every URL differs.
	 * True when the JSON array holds an entry whose package equals the helper name; a parse error
	 * is swallowed, keeping whatever the loop had set.
	 */
	public static boolean checkInstalledServer(String ip) {
		boolean ret = false;
		final CountDownLatch latch = new CountDownLatch(1);
		try {
			ottListFound = false;
			long timeMillis = System.currentTimeMillis();
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("action", "list");
			params.addQueryStringParameter("r", String.valueOf(timeMillis));

			HttpUtils hu = createHttpUtils();
			hu.send(HttpRequest.HttpMethod.GET, "http://" + ip + ":12104", params, new RequestCallBack<String>() {
				public void onFailure(HttpException error, String msg) {
					ottListFound = true;
					latch.countDown();
				}

				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						List<DeviceAppInfo> entries = JSON.parseArray(responseInfo.result, DeviceAppInfo.class);
						for (DeviceAppInfo entry : entries) {
							if (entry.getPkg().equals("com.ixtetro.icontrolTvHelper")) {
								ottListFound = true;
							}
						}
					} catch (Exception e) {
					}
					latch.countDown();
				}
			});
			latch.await();
			ret = ottListFound;
		} catch (Exception e) {
			latch.countDown();
			ottListFound = false;
		}
		return ret;
	}

	/**
	 * Copies the bundled Server.apk asset to external storage, then posts it as the Filedata
	 * multipart field with the session as a query parameter; any HTTP success counts as installed.
	 */
	public static boolean installServerApk(String ip, String session) {
		boolean ret = false;
		final CountDownLatch latch = new CountDownLatch(1);
		try {
			installOk = false;
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("session", session);
			String savePath = Environment.getExternalStorageDirectory() + "/Server.apk";
			File fdelete = new File(savePath);
			if (fdelete.exists()) {
				fdelete.delete();
			}
			File file19 = new File(savePath);
			InputStream is = IControlApplication.getAppContext().getAssets().open("Server.apk");

			copyStreamToFile(is, file19);
			// copyStreamToFile swallows its errors; when the file is absent afterward, false is
			// returned without sending.
			if (!file19.exists()) {
				installOk = false;
				return false;
			}
			// 指定某个文件
			params.addBodyParameter("Filedata", file19);
			HttpUtils hu = new HttpUtils();
			hu.send(HttpRequest.HttpMethod.POST, "http://" + ip + ":6095/phoneAppInstallV2", params,
					new RequestCallBack<String>() {
						public void onFailure(HttpException error, String msg) {
							installOk = false;
							latch.countDown();
						}

						public void onSuccess(ResponseInfo<String> responseInfo) {
							installOk = true;
							latch.countDown();
						}
					});
			latch.await();
			ret = installOk;
		} catch (Exception e) {
			latch.countDown();
			installOk = false;
		}
		return ret;
	}

	/**
	 * Client setup for the two GET probes: zero cache expiry and up to three retries.
	 */
	private static HttpUtils createHttpUtils() {
		HttpUtils hu = new HttpUtils();
		hu.configCurrentHttpCacheExpiry(0);
		hu.configRequestRetryCount(3);
		return hu;
	}

}
