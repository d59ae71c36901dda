package com.ixtetro.icontrol;

import com.ixtetro.model.Advertisement;

/**
 * Opens the link of the pop-up ad handed in as "advertisement".
 */
public class WebActivity extends BaseWebActivity {

    @Override
    protected String getPageUrl() {
        Advertisement ad = (Advertisement) getIntent().getSerializableExtra("advertisement");
        return ad == null ? super.getPageUrl() : ad.getUrl();
    }
}
