/*
 * Opens an advertising link from the "intent_param_adlink" extra, and accepts only http or https
 * links. After tracking the click and closing system dialogs, it opens the link in a specific
 * installed app's web view activity. When that app is missing, whatever handles ACTION_VIEW opens
 * it.
 */
package com.ixtetro.bluetooth;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.AppUtils;
import com.elnotra.util.TrackingEvents;

public class JuTaoBaoReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		String link = intent.getStringExtra("intent_param_adlink");

		if (link != null && isWebLink(link)) {
			TrackingEvents.trackQuickRemoteDefaultAdClick("聚划算");
			context.sendBroadcast(new Intent(
					Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
			if (AppUtils.getPackageInfo(
					IControlApplication.getOrCreateInstance(),
					"com.taobao.ju.android") != null) {
				// The link is URL-encoded so that its own query characters stay inside the url
				// parameter of the deep link.
				Intent gintent = new Intent(Intent.ACTION_VIEW, Uri.parse(
						"jhs://go/ju/webview?url=" + Uri.encode(link)));
				gintent.addCategory(Intent.CATEGORY_BROWSABLE);
				gintent.setComponent(new ComponentName(
						"com.taobao.ju.android",
						"com.taobao.ju.android.ui.common.JuWindVaneActivity"));
				gintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(gintent);
			} else {
				Intent gintent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(link));
				gintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(gintent);
			}

		}
	}

	private static boolean isWebLink(String link) {
		// Schemes compare case-insensitively; a link without a scheme yields null and is rejected.
		String scheme = Uri.parse(link).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}
}
