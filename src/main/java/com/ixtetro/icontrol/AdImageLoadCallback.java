/*
 * Stores the advertisements returned by a message load in the shared VariableManager, then queues
 * each one's image URL on the activity's image loader. The system language is read once before the
 * loop. Simplified or traditional Chinese picks img_url, and any other language picks img_url_en.
 * An entry is skipped if it is null, has a null id, or has a null or empty URL for that language,
 * and every entry is skipped while the loader is null. A null list does nothing.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;
import com.ixtetro.callback.ItemsCountCallback;
import com.ixtetro.model.Advertisement;
import com.ixtetro.icontrol.entity.Language;

import java.util.List;

class AdImageLoadCallback implements ItemsCountCallback {

    final IxtetroDeviceAddActivity activity;

    AdImageLoadCallback(IxtetroDeviceAddActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onItemsCount(List<Advertisement> ads, int total) {
        if (ads != null) {
            // All entries are saved before filtering, so ads without a usable image are still
            // cached.
            VariableManager.getInstance().saveIxtetroMessages(ads);
            Language language = Language.getSystemDefault();
            for (int i = 0; i < ads.size(); i++) {
                Advertisement message = ads.get(i);
                if (language == Language.SIMPLIFIED_CHINESE || language == Language.TRADITIONAL_CHINESE) {
                    if (message != null && message.getId() != null && message.getImg_url() != null && message.getImg_url().length() > 0 && activity.imageLoader != null) {
                        activity.imageLoader.addUrl(message.getImg_url());
                    }
                } else {
                    if (message != null && message.getId() != null && message.getImg_url_en() != null && message.getImg_url_en().length() > 0 && activity.imageLoader != null) {
                        activity.imageLoader.addUrl(message.getImg_url_en());
                    }
                }
            }
        }
    }
}
