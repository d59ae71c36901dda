/*
 * Shows an old-user task page in a WebView with JavaScript on, the app version appended to the
 * user agent, and a MallInterface exposed to the page under that name. The activity talks back to
 * the page by loading javascript: URLs. It calls refreshOldUserTask on resume once a package name
 * has been set, and addressConfirmed after the receipt screen returns RESULT_OK. Page progress is
 * shown in a bar that hides at 100.
 */
package com.ixtetro.task.old.child;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.AppUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.ActivityWebChromeClient;
import com.ixtetro.icontrol.BaseActivity;
import com.ixtetro.icontrol.LocalAssetWebViewClient;
import com.ixtetro.icontrol.ReceiptInformationActivity;
import com.ixtetro.mall.MallInterface;
import com.ixtetro.mall.OnMallActionListener;
import com.ixtetro.task.data.ReceiptInfo;

/**
 * A child task page of the old user tasks ("intent_param_url"), with the mall bridge. The page
 * installs or opens an app through the bridge, which records its package here; coming back
 * refreshes the tasks. Closing the task through the bridge answers RESULT_OK.
 */
public class OldTaskChildActivity extends BaseActivity implements OnMallActionListener {

    WebView mWebView;
    ProgressBar mMyProgressBar;

    MallInterface mallInterface;
    String pkgname;

    /**
     * The client is built during field initialisation with this activity. Its progress callback
     * uses mMyProgressBar, so that bar must be set before onCreate starts loading the page.
     */
    private ActivityWebChromeClient chromeClient = new ActivityWebChromeClient(this) {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            mMyProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            mMyProgressBar.setProgress(newProgress);
        }
    };

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_old_task_child);
        ButterKnife.bind(this);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The WebView's own user agent is kept, and "; icontrol " plus the app's versionName is
        // appended to it.
        settings.setUserAgentString(settings.getUserAgentString() + "; icontrol "
                + AppUtils.getSelfPackageInfo(IControlApplication.getAppContext()).versionName);
        mWebView.setWebViewClient(new LocalAssetWebViewClient(null));
        mWebView.setWebChromeClient(chromeClient);
        // The bridge receives this activity both as its host and as its action listener, along
        // with the WebView it drives.
        mallInterface = new MallInterface(this, this, mWebView);
        mWebView.addJavascriptInterface(mallInterface, "MallInterface");

        String url = getIntent().getStringExtra("intent_param_url");
        if (url != null && url.length() > 0) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pkgname is still null on the first resume after onCreate, so the refresh only happens
        // after the page has named an app. Nothing here clears it again, so every later resume
        // refreshes the tasks.
        if (pkgname != null) {
            mWebView.loadUrl("javascript:refreshOldUserTask()");
        }
    }

    @Override
    public void tabChange(int position) {
    }

    @Override
    public void onTaskClick(ReceiptInfo receiptInfo, int operation) {
        // The operation argument is not used. A null receiptInfo opens the receipt screen without
        // the extra.
        Intent intent = new Intent(this, ReceiptInformationActivity.class);
        if (receiptInfo != null) {
            intent.putExtra(ReceiptInformationActivity.EXTRA_RECEIPT_INFO, JSON.toJSONString(receiptInfo));
        }
        startActivityForResult(intent, ReceiptInformationActivity.REQUEST_CODE_RECEIPT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The page is told only after a confirmed receipt screen; a cancelled one leaves the page
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == ReceiptInformationActivity.REQUEST_CODE_RECEIPT) {
            mWebView.loadUrl("javascript:addressConfirmed()");
        }
        // 5173: the file chosen for the page's file input
        if (requestCode == 5173) {
            chromeClient.handleActivityResult(resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bridge is shut down before the WebView it points at is destroyed.
        if (mallInterface != null) {
            mallInterface.onDestroy();
        }
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            // The WebView is detached from its parent and its interface removed before destroy, so
            // no page call reaches the bridge during teardown.
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.removeJavascriptInterface("MallInterface");
            mWebView.destroy();
        }
    }
}
