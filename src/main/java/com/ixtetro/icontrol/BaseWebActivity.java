/*
 * Loads one URL into a WebView whose progress bar and title bar follow the page. The chrome client
 * hides the bar once progress reaches 100 and copies each page title it receives into the title
 * bar. Back presses, from the title bar's left button or from the device, step back through the
 * page history before they leave the screen. A file picked for the page's file input is handed to
 * the chrome client. Subclasses can override getPageUrl to supply a different address.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.igenhao.wlokky.R;

/**
 * Shows the web page named by "intent_param_url" under the title bar.
 */
public class BaseWebActivity extends IControlBaseActivity {

    protected static final String TAG = "BaseWebActivity";

    protected WebView mWebView;
    protected ProgressBar mProgressBar;
    protected ActivityWebChromeClient mChromeClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        mWebView = (WebView) findViewById(R.id.webview);
        mProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new LocalAssetWebViewClient(null));
        mChromeClient = new ActivityWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar stays visible for every value below 100; for example, at 40 it shows 40
                // and at 100 it disappears.
                mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitleText(title);
            }
        };
        mWebView.setWebChromeClient(mChromeClient);
        // The left button goes through onBackPressed, so it walks back the page history too
        // instead of closing the screen at once.
        setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String url = getPageUrl();
        // A null or empty URL leaves the WebView blank, and nothing else is loaded.
        if (url != null && url.length() > 0) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Subclasses override this to build the address themselves instead of reading the intent
     * extra.
     */
    protected String getPageUrl() {
        return getIntent().getStringExtra("intent_param_url");
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the file chosen for the page's file input goes back to the page
        if (requestCode == ActivityWebChromeClient.REQUEST_FILE_CHOOSER) {
            mChromeClient.handleActivityResult(resultCode, data);
            // Returning here keeps the chooser result from also reaching the superclass; every
            // other request code goes on to it.
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
