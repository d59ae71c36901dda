/*
 * Shows a coupon search web page in a WebView, loading a URL taken from an intent extra or rebuilt
 * from the launching URI. Load progress drives a progress bar. Once loading reaches 100, and on
 * each later resume, a share link reported on the clipboard is passed to the page's
 * searchWithProductTitle function and the clipboard is cleared. A MallInterface bridge lets the
 * page call back into the activity: onTaskClick opens the receipt form, and a successful result
 * from that form calls the page's addressConfirmed. The activity adds itself to the application's
 * activity stack in onCreate, removes itself on back and on destroy, and tears the WebView down on
 * destroy.
 */
package com.ixtetro.coupon;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.AppUtils;
import com.elnotra.util.ClipboardHelper;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.ActivityWebChromeClient;
import com.ixtetro.icontrol.BaseActivity;
import com.ixtetro.icontrol.LocalAssetWebViewClient;
import com.ixtetro.icontrol.ReceiptInformationActivity;
import com.ixtetro.mall.MallInterface;
import com.ixtetro.mall.OnMallActionListener;
import com.ixtetro.task.data.ReceiptInfo;

/**
 * 优惠券查找类
 */
public class CouponSearchActivity extends BaseActivity implements OnMallActionListener {

    @BindView(R.id.webView)
    WebView mWebView;

    String url;
    MallInterface mallInterface;

    @BindView(R.id.myProgressBar)
    ProgressBar mMyProgressBar;
    /**
     * Last progress value reported by the chrome client; onResume reads it to tell whether the
     * page has fully loaded, and its starting value of 0 keeps a resume before the first full load
     * from searching.
     */
    int mProgress = 0;

    private ActivityWebChromeClient chromeClient = new ActivityWebChromeClient(this) {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            mProgress = newProgress;
            // At 100 the bar is set to GONE. Below 100 it is re-shown only if it is INVISIBLE, so
            // a bar that a completed load set to GONE stays hidden on later loads.
            if (newProgress == 100) {
                mMyProgressBar.setVisibility(View.GONE);
                searchPendingProduct();
            } else {
                if (View.INVISIBLE == mMyProgressBar.getVisibility()) {
                    mMyProgressBar.setVisibility(View.VISIBLE);
                }
                mMyProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * JSON.toJSONString turns the clipboard text into one quoted, escaped JavaScript string
     * literal, so text such as a"b arrives as the single argument "a\"b". Clearing the clipboard
     * afterwards stops the same text from being searched again on the next resume or page load.
     */
    final void searchPendingProduct() {
        if (ClipboardHelper.getInstance().isTaobaoShareLink()) {
            final String taobaoCode = ClipboardHelper.getInstance().readClipText();
            // 剪贴板内容作为JS字符串字面量转义后传入
            mWebView.loadUrl("javascript:searchWithProductTitle(" + JSON.toJSONString(taobaoCode) + ")");
            ClipboardHelper.getInstance().clearClip();
        }
    }

    private void initWebView() {

        url = getIntent().getStringExtra("intent_param_url");

        if (url == null || url.equals("")) {    // 通过Scheme Router打开
            Uri uri = getIntent().getData();
            url = "http://" + uri.getHost() + uri.getPath() + "?" + uri.getQuery();
        }

        if (url != null && !url.equals("")) {

            // Only a URL that begins with a quote is changed, and then every quote in it is
            // removed, not just the leading one.
            if (url.startsWith("\"")) {
                url = url.replace("\"", "");
            }

            WebSettings webSettings = mWebView.getSettings();

            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDatabaseEnabled(true);
            // Mode 0 is Context.MODE_PRIVATE, so the geolocation database directory is private to
            // the app.
            webSettings.setGeolocationDatabasePath(this.getApplicationContext().getDir("database", 0).getPath());
            webSettings.setGeolocationEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // 在UA后追加应用版本标识
            String strAgent = webSettings.getUserAgentString();
            // The app's version name is appended after "; icontrol " so the page can read it from
            // the user agent.
            strAgent = strAgent + "; icontrol " + AppUtils.getSelfPackageInfo(IControlApplication.getAppContext()).versionName;
            webSettings.setUserAgentString(strAgent);


            mWebView.setWebViewClient(new LocalAssetWebViewClient(null));
            // Downloads are handed to another app through ACTION_VIEW, but only for http and https
            // URLs; any other scheme is ignored.
            mWebView.setDownloadListener(new DownloadListener() {
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype,
                                            long contentLength) {

                    if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {

                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                    }
                }
            });

            mWebView.loadUrl(url);
            mWebView.setWebChromeClient(chromeClient);

            // The activity passes itself as both context and action listener, so page calls reach
            // tabChange and onTaskClick. The bridge is registered under the same name that
            // onDestroy removes.
            mallInterface = new MallInterface(this, this, mWebView);
            mWebView.addJavascriptInterface(mallInterface, "MallInterface");
        } else {
            Toast.makeText(CouponSearchActivity.this, "Not fount available url = \"" + url + "\"", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void tabChange(int tabIndex) {

    }

    @Override
    public void onTaskClick(ReceiptInfo receiptInfo, int firstRechargeDobigalAmount) {

        Intent intent = new Intent(this, ReceiptInformationActivity.class);
        if (receiptInfo != null) {
            String strAddr = JSON.toJSONString(receiptInfo);
            intent.putExtra(ReceiptInformationActivity.INTENT_PARAM_RECEIPT_INFO, strAddr);
        }
        startActivityForResult(intent, ReceiptInformationActivity.REQUEST_CODE_RECEIPT_INFO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The receipt form's result reaches the page only on RESULT_OK; cancelling leaves the page
        // unchanged.
        if (resultCode == RESULT_OK) {

            if (requestCode == ReceiptInformationActivity.REQUEST_CODE_RECEIPT_INFO) {

                mWebView.loadUrl("javascript:addressConfirmed()");
            }
        }
        // 交给 WebChromeClient 处理
        if (requestCode == 5173) {
            // Request code 5173 goes to the chrome client and returns before the superclass sees
            // it.
            chromeClient.handleActivityResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        IControlApplication.getOrCreateInstance().removeStackActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        IControlApplication.getOrCreateInstance().addStackActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);         // 必须要设置这个在 setContentView 之前
        setContentView(R.layout.activity_coupon_search);
        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(IControlApplication.getAppContext(), R.color.white));
        // Binding has to follow setContentView so that mWebView and mMyProgressBar are set before
        // initWebView uses them.
        ButterKnife.bind(this);

        initWebView();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        IControlApplication.getOrCreateInstance().removeStackActivity(this);

        if (mWebView != null) {

            // The WebView is detached from its parent before destroy, and the bridge's own cleanup
            // runs while the WebView still exists.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            if (mallInterface != null) {
                mallInterface.onDestroy();
            }

            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);

            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.removeJavascriptInterface("MallInterface");
            // Any Throwable from destroy is swallowed so teardown never aborts onDestroy.
            try {
                mWebView.destroy();
            } catch (Throwable ex) {
            }
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // The search runs only after a completed load, so the page script that defines
        // searchWithProductTitle has already loaded when it is called.
        if (mProgress == 100) {
            searchPendingProduct();
        }
    }
}
