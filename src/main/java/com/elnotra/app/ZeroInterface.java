/*
 * Narrow page bridge that exposes only isZeroFreeEnable. It reports true when the stored
 * free-order product exists and supports free orders, the same test JsInterface uses.
 */
package com.elnotra.app;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.elnotra.util.VariableManager;
import com.ixtetro.zoreorder.product.ProductInfo;

// 封装web调用原生函数的java类
public class ZeroInterface {

    private Context ctx;
    private Activity mActivity;
    private WebView mWebView;
    private int adType = 0;

    public ZeroInterface(Activity activity, WebView webView) {
        this.ctx = activity.getApplication();
        this.mActivity = activity;
        this.mWebView = webView;
    }



    @JavascriptInterface
    public boolean isZeroFreeEnable() {

        // A null product, meaning no free-order info stored, makes the method return false.
        ProductInfo mCurrentProductInfo = VariableManager.getInstance().getFreeOrderInfo();
        if (mCurrentProductInfo != null && mCurrentProductInfo.isFreeSupport() ) {
            return true;
        }
        return false;
    }

}
