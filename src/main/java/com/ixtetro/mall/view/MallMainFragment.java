/*
 * Shows the mall web page in a WebView inside a fragment, with a header, a retry layout and a
 * JavaScript bridge. onCreateView binds the views and then calls initWebView, which sets up the
 * WebView's settings, user agent and clients, loads the fixed URL and asks the bridge for mall
 * data. Native results go back into the page by loading javascript: URLs such as addressConfirmed
 * and refreshOldUserTask. The EventBus registration lasts from onCreate to onDestroy, so event 107
 * reloads the page at once or, through needsReload, at the next onResume. Errors from the web
 * client, or a page title containing "error", replace the WebView with the retry layout.
 */
package com.ixtetro.mall.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.elnotra.ThrottledClickListener;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.AppUtils;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.ActivityWebChromeClient;
import com.ixtetro.icontrol.LocalAssetWebViewClient;
import com.ixtetro.icontrol.PersonalActivity;
import com.ixtetro.icontrol.ReceiptInformationActivity;
import com.ixtetro.icontrol.WebErrorListener;
import com.ixtetro.mall.MallInterface;
import com.ixtetro.mall.OnMallActionListener;
import com.ixtetro.task.data.ReceiptInfo;

import de.greenrobot.event.EventBus;

public class MallMainFragment extends Fragment implements WebErrorListener, OnMallActionListener {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.txtview_title)
    TextView mTxtviewTitle;
    @BindView(R.id.rlayout_user_icon)
    RelativeLayout mRlayoutUserIcon;
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayout_left_btn;
    @BindView(R.id.rlayout_header)
    RelativeLayout rlayoutHeader;
    @BindView(R.id.btnRetry)
    Button mBtnRetry;
    @BindView(R.id.errorLaout)
    LinearLayout mErrorLaout;

    Unbinder unbinder;

    View rootView;
    /**
     * Page loaded on first setup and again by every retry click; the download listener's own url
     * parameter shadows this field inside that callback.
     */
    String url = "https://h5.shop.example/h5/mall/index.html";
    MallInterface mallInterface;
    /**
     * Set when event 107 arrives while the fragment is not resumed; onResume clears it after one
     * reload, so repeated events collapse into a single deferred reload.
     */
    Boolean needsReload = false;
    /**
     * Kept as a field so onActivityResult can hand file-chooser results back to the same client
     * instance.
     */
    private ActivityWebChromeClient chromeClient;

    private ActivityWebChromeClient newChromeClient() {
        return new ActivityWebChromeClient(getActivity()) {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
                // Case-insensitive match, so a title "404 Error" becomes "404 error" and triggers
                // the error page; null or empty titles are skipped by the isEmpty check.
                if (title.toLowerCase().contains("error")) {
                    showErrorPage();
                }
            }
        }

        };
    }

    /**
     * Needs the bound views and an attached activity, so it may only run after ButterKnife.bind in
     * onCreateView.
     */
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();


        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(true);
        // Geolocation data is kept in the app-private "database" directory.
        String dir = getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationDatabasePath(dir);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);

        // 单列方式显示
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Appends "; icontrol ", the app's version name, " ; malltab " and the host intent's tab
        // extra, which is 0 when the extra is absent.
        settings.setUserAgentString(settings.getUserAgentString() + "; icontrol "
                + AppUtils.getSelfPackageInfo(IControlApplication.getAppContext()).versionName + " ; malltab "
                + getActivity().getIntent().getIntExtra("intent_param_tab_mall_web", 0));

        // The client is given this fragment as its WebErrorListener.
        mWebView.setWebViewClient(new LocalAssetWebViewClient(this));

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Only http and https downloads are handed to an external ACTION_VIEW activity;
                // other schemes and null URLs are ignored.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });

        mWebView.loadUrl(url);
        chromeClient = newChromeClient();
        mWebView.setWebChromeClient(chromeClient);

        mallInterface = new MallInterface(getActivity(), this, mWebView);

        // Scripts in the page reach the bridge through the global name "MallInterface".
        mWebView.addJavascriptInterface(mallInterface, "MallInterface");

        mallInterface.getMallDataByNative();
    }

    final void showErrorPage() {
        // Null checks are needed because this can run from web callbacks after ButterKnife's
        // unbind has cleared the bound fields.
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
        }
        if (mErrorLaout != null) {
            mErrorLaout.setVisibility(View.VISIBLE);
        }
        if (mBtnRetry != null) {
            // The listener is replaced on each call rather than added again.
            mBtnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mErrorLaout.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                    // Loading about:blank first clears the failed content before the mall URL is
                    // requested again.
                    mWebView.loadUrl("about:blank");
                    mWebView.loadUrl(url);
                }
            });
        }
    }

    public MallMainFragment() {
        // Required empty public constructor
    }

    public static MallMainFragment newInstance() {
        return new MallMainFragment();
    }


    @Override
    public void onTaskClick(ReceiptInfo receiptInfo, int type) {
        // The receipt is sent as a fastjson string; with a null receipt the activity starts
        // without the extra, and its result comes back through onActivityResult.
        Intent intent = new Intent(getContext(), ReceiptInformationActivity.class);
        if (receiptInfo != null)
            intent.putExtra(ReceiptInformationActivity.EXTRA_RECEIPT_INFO, JSON.toJSONString(receiptInfo));
        startActivityForResult(intent, ReceiptInformationActivity.REQUEST_CODE_RECEIPT);
    }

    @Override
    public void tabChange(int tab) {
    }

    /**
     * Hides the whole header, including the title and user icon, not only the back button.
     */
    public void hideBackBtn() {
        if (rlayoutHeader != null)
            rlayoutHeader.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A confirmed address is reported to the page by calling its addressConfirmed function.
        if (resultCode == Activity.RESULT_OK && requestCode == ReceiptInformationActivity.REQUEST_CODE_RECEIPT) {
            mWebView.loadUrl("javascript:addressConfirmed()");
        }

        // 5173: result meant for the web chrome client
        if (requestCode == 5173) {
            // Code 5173 is consumed here and never reaches super; every other request code,
            // including the receipt request, also goes to super.
            chromeClient.handleFileChooserResult(resultCode, data);
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so events can arrive while no view exists; the event
        // handler therefore checks mWebView for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mall_main, container, false);
        // The binding must come before any use of the bound fields below.
        unbinder = ButterKnife.bind(this, rootView);
        mTxtviewTitle.setText(R.string.ixtetro_shop);
        mRlayoutUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), PersonalActivity.class));
            }
        });

        rlayout_left_btn.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Runs on every view creation, so a recreated view gets a fresh configuration and page
        // load.
        initWebView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mWebView != null) {
            // The WebView is detached from its parent before it is stopped and destroyed.
            ViewParent vp = mWebView.getParent();
            if (vp != null) {
                ViewGroup vg = (ViewGroup) vp;
                vg.removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();

            try {
                // Any failure while destroying the WebView is ignored so that teardown carries on.
                mWebView.destroy();
            } catch (Throwable e) {

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Releases the bridge created in initWebView.
        mallInterface.onDestroy();
    }

    public void onEventMainThread(Event event) {
        // 107: the mall page should be reloaded
        if (event.getId() == 107) {
            // A resumed fragment reloads at once; otherwise the reload waits for onResume.
            if (isResumed()) {
                if (mWebView != null)
                    mWebView.reload();
            } else {
                needsReload = true;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onReceivedError() {
        showErrorPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsReload && mWebView != null) {
            mWebView.reload();
            needsReload = false;
        }
        // Runs on every resume, so the page's task state is refreshed each time the fragment comes
        // back.
        mWebView.loadUrl("javascript:refreshOldUserTask()");
        if (getActivity().getIntent().getIntExtra("intent_param_tab_mall_web", -1) == 2) {
            mWebView.loadUrl("javascript:gotoOldUserTaskTab()");
            //用完归零
            getActivity().getIntent().putExtra("intent_param_tab_mall_web", -1);
        }
    }

    /**
     * Tabs 0 and 2 set a white status bar and tab 1 sets color_1d82d2; other values, or a detached
     * or removing fragment, leave the bar unchanged.
     */
    public void showAppTab(int tab) {
        if (getActivity() != null && !isDetached() && !isRemoving())
            if (tab == 0) {
                StatusBarHelper.setStatusBarColor(getActivity(), ContextCompat.getColor(IControlApplication.getAppContext(), R.color.white));
            } else if (tab == 1) {
                StatusBarHelper.setStatusBarColor(getActivity(), ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_1d82d2));
            } else if (tab == 2) {
                StatusBarHelper.setStatusBarColor(getActivity(), ContextCompat.getColor(IControlApplication.getAppContext(), R.color.white));
            }
    }
}
