/*
 * Handles a broadcast that carries an advertisement as JSON in the tqmessage extra. If the ad
 * names an app page, it launches that activity with the ad's page parameters; otherwise it opens a
 * web link through AdValidator, choosing between the default link and the English link by system
 * language. A missing extra, or JSON that parses to null, ends the handling without any action.
 */
package com.ixtetro.icontrol.baseremote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.AdValidator;
import com.elnotra.util.AppUtils;
import com.ixtetro.model.Advertisement;
import com.ixtetro.icontrol.entity.Language;

public class NoIrBackNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String jsonExtras = intent.getStringExtra("tqmessage");
        if (jsonExtras == null || TextUtils.isEmpty(jsonExtras)) {
            return;
        }
        Advertisement ad = JSON.parseObject(jsonExtras, Advertisement.class);
        if (ad == null) {
            return;
        }

        if (ad.getApp_page() != null && !TextUtils.isEmpty(ad.getApp_page())) {

            Intent i = new Intent();
            i.setClassName(context, ad.getApp_page());

            i = AppUtils.putJsonExtras(i, ad.getPage_params());
            // A receiver's context is not an activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            return;

        } else if ((ad.getLink() != null && !TextUtils.isEmpty(ad.getLink())) || (ad.getLink_en() != null && !TextUtils.isEmpty(ad.getLink_en()))) {

            // Reached when either link is non-empty; on a simplified or traditional Chinese system
            // only the default link is taken.
            String link = "";
            if (Language.getSystemDefault() == Language.SIMPLIFIED_CHINESE || Language.getSystemDefault() == Language.TRADITIONAL_CHINESE) {
                link = ad.getLink();
            } else {
                // non-Chinese systems prefer the English link, falling back to the default one
                link = ad.getLink_en();
                if (link == null || link.equals("")) {
                    link = ad.getLink();
                }
            }

            // Opens the link with the application context, not the receiver's context.
            AdValidator.openLink(IControlApplication.getOrCreateInstance(), link);
        }
    }
}
