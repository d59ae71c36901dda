/*
 * Starts browser activities from the application context. openInAppBrowser passes the URL as the
 * intent_param_url extra to CoolPlayWebBrowserActivity, and openExternalUrl sends an ACTION_VIEW
 * intent for the parsed URL. Both set FLAG_ACTIVITY_NEW_TASK, which Android requires when the
 * starting context is not an Activity.
 */
package com.elnotra.util;

import android.content.Intent;
import android.net.Uri;

import com.elnotra.app.IControlApplication;
import com.ixtetro.mall.view.CoolPlayWebBrowserActivity;

public class WebLauncher {

    public static void openInAppBrowser(String url) {
        Intent intent = new Intent(IControlApplication.getAppContext(), CoolPlayWebBrowserActivity.class);
        intent.putExtra("intent_param_url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IControlApplication.getAppContext().startActivity(intent);
    }

    public static void openExternalUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        IControlApplication.getAppContext().startActivity(intent);

    }
}
