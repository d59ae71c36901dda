/*
 * Chooses the page this web screen loads from the ad passed in the intent.
 */
package com.ixtetro.icontrol;

import com.alibaba.fastjson.JSON;
import com.ixtetro.model.Advertisement;

/**
 * Opens the link of the pop-up ad handed in, as JSON, under "advertisement".
 */
public class WebActivity extends BaseWebActivity {

    @Override
    protected String getPageUrl() {
        String json = getIntent().getStringExtra("advertisement");
        Advertisement ad = json == null ? null : JSON.parseObject(json, Advertisement.class);
        // A missing extra, or JSON that parses to null, falls back to the base class's page.
        return ad == null ? super.getPageUrl() : ad.getAd_link();
    }
}
