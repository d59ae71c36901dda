/*
 * Two filters over pushed ads: validate removes entries from the given list, while filter builds a
 * new list by type, time window and Wi-Fi need. The remaining methods pick the goods ad, test for
 * GIF images, decide the market by language and open links; several are aliases that only call
 * another method.
 */
package com.elnotra.util;

import android.app.Activity;
import android.content.Context;

import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.model.Advertisement;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Which pushed ads may be shown, and where an ad or goods link leads.
 */
public class AdValidator {

    /** Drops the deleted ads and those whose end has passed. */
    public static void validate(List<Advertisement> ads) {
        // Taken once, so every ad is judged against the same instant.
        Date now = new Date();
        // Removal goes through the iterator so the list can shrink while it is walked; a read-only
        // list throws UnsupportedOperationException. Null entries are removed too.
        Iterator<Advertisement> it = ads.iterator();
        while (it.hasNext()) {
            Advertisement ad = it.next();
            // An ad ending exactly now is kept, because before is strict; an ad with no end never
            // expires.
            if (ad == null || ad.isDeleted() || (ad.getEnd() != null && ad.getEnd().before(now))) {
                it.remove();
            }
        }
    }

    /**
     * The ads of the given type that are running now; an ad for Wi-Fi only is left out while
     * Wi-Fi is off.
     */
    public static List<Advertisement> filter(List<Advertisement> ads, int type) {
        Date now = new Date();
        // The input list is left untouched; null entries are skipped.
        List<Advertisement> valid = new ArrayList<Advertisement>();
        for (Advertisement ad : ads) {
            if (ad == null || ad.getType() != type || ad.isDeleted()) {
                continue;
            }
            // Both ends of the window are inclusive, and a null begin or end leaves that side
            // open; for example an ad beginning tomorrow is skipped today.
            if ((ad.getBegin() != null && ad.getBegin().after(now)) || (ad.getEnd() != null && ad.getEnd().before(now))) {
                continue;
            }
            // Wi-Fi state is read anew for each such ad at the time of the call.
            if (ad.isWifiOnly() && !ConnectionUtil.isWifiConnected()) {
                continue;
            }
            valid.add(ad);
        }
        return valid;
    }

    public static boolean isGif(Advertisement ad) {
        String url = ad == null ? null : ad.getImg_url();
        // The suffix test ignores case, so "a.GIF" counts while "a.gif?x=1" does not; a null ad or
        // url gives false.
        return url != null && url.toLowerCase().endsWith(".gif");
    }

    public static boolean isGifAd(Advertisement ad) {
        return isGif(ad);
    }

    /** Chinese-language phones buy through Tmall, JD and Taobao. */
    public static boolean isDomesticMarket(Context context) {
        Language language = Language.getSystemDefault();
        // Decided by the system language alone.
        return language == Language.SIMPLIFIED_CHINESE || language == Language.TRADITIONAL_CHINESE;
    }

    public static boolean isSupported(Context context) {
        return isDomesticMarket(context);
    }

    /** The preset goods ad of an order type, or null when the app sells no such goods. */
    public static Advertisement getGoodsDetail(int orderType) {
        // Returns whatever preset message VariableManager holds for the order type.
        return VariableManager.getInstance().getPresetMessage(orderType);
    }

    public static Advertisement findByType(int type) {
        return getGoodsDetail(type);
    }

    public static void openLink(Context context, String link) {
        AppUtils.openUri(context, link);
    }

    /** Opens the ad's page, else its shop link for this phone's language. */
    public static void openAd(Activity activity, Advertisement ad) {
        if (ad == null) {
            return;
        }
        String link = ad.getAd_link();
        // An empty or null ad_link falls back to the localized link; when both are empty nothing
        // is opened.
        if (link == null || link.length() == 0) {
            link = ad.getLocalizedLink(activity);
        }
        if (link != null && link.length() > 0) {
            AppUtils.openUri(activity, link);
        }
    }

    public static void showAd(Activity activity, Advertisement ad) {
        openAd(activity, ad);
    }
}
