/*
 * Shows an advertisement page in the web view of BaseWebActivity. The ad arrives as a JSON string
 * in the intent and is parsed into an Advertisement; if it has a link, the page's JavaScript is
 * enabled and given a JsInterface bridge built from the ad and the caller's "from" tag. Missing or
 * unusable data closes the activity at once.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.JsInterface;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.model.Advertisement;

public class AdActivity extends BaseWebActivity {

    Advertisement adMsg;

    protected void initViews() {
        String adMsgJson = getIntent().getStringExtra("intent_param_ad_data");
        Logger.d(TAG, "initViews...######....adMsgJson = " + adMsgJson);
        // Null or empty JSON leaves nothing to show, so the activity closes; finish() does not
        // return early, but nothing else runs in this branch.
        if (adMsgJson == null || "".equals(adMsgJson)) {
            finish();
        } else {


            adMsg = JSON.parseObject(adMsgJson, Advertisement.class);

            // The parse can yield null, and an ad without a link is treated the same as no ad.
            if (adMsg == null || adMsg.getAd_link() == null || adMsg.getAd_link().equals("")) {
                finish();
            } else {
                String from = getIntent().getStringExtra("intent_param_from");
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                JsInterface jsInterface = new JsInterface(this, mWebView, adMsg, from);
                // Page scripts reach the bridge as window.jsInterface, so the loaded page must
                // call it by that name.
                mWebView.addJavascriptInterface(jsInterface, "jsInterface");
            }
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        Logger.i(TAG, "AdActivity..........onCreate...." + this.toString());
        super.onCreate(savedInstanceState);
        // initViews runs after super.onCreate, so the base class has done its own setup before
        // mWebView is used.
        initViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.v(TAG, "AdActivity....onPause..");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume...................................................this = " + this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.v(TAG, "AdActivity....onStop..");
    }
}
