/*
 * Web screen that puts the mall JavaScript bridge into BaseWebActivity's WebView and is itself the
 * bridge's listener. onCreate enables JavaScript, registers MallInterface under the name the pages
 * call, then loads the start URL. When a page asks for an address, onTaskClick opens the receipt
 * screen, and a confirmed result calls the page's addressConfirmed function. onDestroy releases
 * the bridge before the base class tears down.
 */
package com.ixtetro.mall.view;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.BaseWebActivity;
import com.ixtetro.icontrol.ReceiptInformationActivity;
import com.ixtetro.mall.MallInterface;
import com.ixtetro.mall.OnMallActionListener;
import com.ixtetro.task.data.ReceiptInfo;

/**
 * Shows a mall page ("intent_param_url") with the mall's JavaScript bridge, MallInterface.
 */
public class MallBrowserActivity extends BaseWebActivity implements OnMallActionListener {

    MallInterface mallInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mallInterface = new MallInterface(this, this, mWebView);
        mWebView.addJavascriptInterface(mallInterface, "MallInterface");
        // Loaded here rather than by BaseWebActivity, so that the first page already has the bridge.
        String url = getIntent().getStringExtra("intent_param_url");
        // No URL, or an empty one, leaves the WebView blank.
        if (url != null && url.length() > 0) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected String getPageUrl() {
        return null;
    }

    @Override
    public void tabChange(int position) {
    }

    @Override
    public void onTaskClick(ReceiptInfo receiptInfo, int operation) {
        Intent intent = new Intent(this, ReceiptInformationActivity.class);
        if (receiptInfo != null) {
            // The current address, if there is one, goes along as JSON so the receipt screen gets
            // it.
            intent.putExtra(ReceiptInformationActivity.EXTRA_RECEIPT_INFO, JSON.toJSONString(receiptInfo));
        }
        startActivityForResult(intent, ReceiptInformationActivity.REQUEST_CODE_RECEIPT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed receipt result reaches the page; a cancel sends it nothing.
        if (resultCode == RESULT_OK && requestCode == ReceiptInformationActivity.REQUEST_CODE_RECEIPT) {
            mWebView.loadUrl("javascript:addressConfirmed()");
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, while the WebView still exists.
        if (mallInterface != null) {
            mallInterface.onDestroy();
        }
        super.onDestroy();
    }
}
