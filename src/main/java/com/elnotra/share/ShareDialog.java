/*
 * Every share method ends in the seven-argument share, which builds a plain-text ACTION_SEND
 * intent and opens it in a chooser titled with the share title. The callback runs only if starting
 * the chooser did not throw. shareCharity takes its link from the preset message store.
 */
package com.elnotra.share;

import android.app.Activity;
import android.content.Intent;

import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

/**
 * Shares a page through the system's share sheet, which offers the apps on the phone that can
 * send text (chat, mail, social apps): the title is the subject, the text and link the body.
 * The callback hears of the share once the sheet has been opened.
 */
public class ShareDialog {

    /** The preset message holding the charity page's link. */
    static final int CHARITY_MESSAGE = 10010;

    /**
     * Used only by shareCharity; the other methods use the activity passed to them.
     */
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void share(Activity activity, String title, String content, String url, String imgUrl, int iconRes, ShareCallback callback) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Null content becomes empty, and a non-empty url follows after one space, or stands alone
        // if the text is empty. Example: "Hi" and "u" give "Hi u", while null content and "u" give
        // "u".
        String text = content == null ? "" : content;
        if (url != null && url.length() > 0) {
            text = text.length() > 0 ? text + " " + url : url;
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(Intent.createChooser(intent, title));
        } catch (Exception e) {
            Logger.e("ShareDialog", "share......no app can share: " + e);
            return;
        }
        if (callback != null) {
            callback.onShareSuccess(activity);
        }
    }

    public void share(Activity activity, ShareContent content, int flag, ShareCallback callback) {
        // The share sheet gets the content's title, text and link, and the icon is always
        // logo_135.
        share(activity, content.title, content.content, content.linkUrl, content.imgUrl, R.drawable.logo_135, callback);
    }

    public void shareToPlatforms(Activity activity, String title, String content, String url, String imgUrl, int iconRes, ShareCallback callback) {
        share(activity, title, content, url, imgUrl, iconRes, callback);
    }

    public void shareToBigData(Activity activity, String title, String content, String url, String imgUrl, int iconRes, ShareCallback callback) {
        share(activity, title, content, url, imgUrl, iconRes, callback);
    }

    /**
     * The app name serves as both subject and text, and the callback is null, so no one hears of
     * the share; getPresetMessage must return a message for 10010.
     */
    public void shareCharity() {
        String title = activity.getString(R.string.app_name);
        share(activity, title, title, VariableManager.getInstance().getPresetMessage(CHARITY_MESSAGE).getAd_link(), null, R.drawable.logo_135, null);
    }
}
