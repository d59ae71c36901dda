/*
 * Shows one of three fixed web pages in a WebView, chosen by the integer given to newInstance.
 * newInstance stores the type in the arguments under "orger_type", onCreate copies it into
 * pageType, and onCreateView inflates the layout and calls initWebView. That method builds the
 * URL, enables JavaScript, routes downloads and progress, then loads the page. Without arguments
 * pageType keeps its default 100003.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.elnotra.task.TaskManager;
import com.igenhao.wlokky.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link GoodsDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GoodsDetailFragment extends Fragment {
    /**
     * URL built and loaded by initWebView; it is rebuilt each time the view is created.
     */
    String url;
    protected WebView mWebView;
    /**
     * Default used when no arguments were set; it selects the first of the three URLs.
     */
    private int pageType = 100003;

    public GoodsDetailFragment() {
        // Required empty public constructor
    }

    private void initWebView(View view) {
        mWebView = (WebView) view.findViewById(R.id.webView);

        // Any type other than 100003 and 100004 falls through to the last URL, so for example 0
        // loads the usb detail page.
        if (pageType == 100003) {
            url = "http://h5.storefront.example/h5/ads/ad_socket_detail/home.html";
        } else if (pageType == 100004) {
            url = "http://h5.storefront.example/h5/ads/ad_switch/info.html";
        } else {
            url = "http://h5.storefront.example/h5/ads/ad_usb_detail/home.html";
        }

        // Each of the three built URLs contains "storefront", so this check passes for all of
        // them; the flag is then added only when TaskManager reports tasks enabled. Starting it
        // with "?" works because none of the URLs already has a query.
        if (url.contains("storefront") || url.contains("192.168.0")) {
            if (TaskManager.getInstance().isTaskEnabled()) {
                url = url + "?task_enable=1";
            }
        }

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new LocalAssetWebViewClient(null));

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only http and https download links are handed to another app; other schemes
                // are dropped.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
        mWebView.loadUrl(url);
        // The bar is final so the anonymous WebChromeClient below can capture it.
        final ProgressBar bar = (ProgressBar) view.findViewById(R.id.myProgressBar);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value makes it visible again if it was
                // hidden and sets the progress, so a later page load shows the bar once more.
                if (newProgress == 100) {
                    bar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment GoodsDetailFragment.
     */
    public static GoodsDetailFragment newInstance(int type) {
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        Bundle args = new Bundle();
        // This key must match the one read in onCreate, or the default page type is used.
        args.putInt("orger_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  view =  inflater.inflate(R.layout.fragment_goods_detail, container, false);
        initWebView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the type here, before onCreateView runs, lets initWebView see the chosen type.
        if (getArguments() != null) {
            pageType = getArguments().getInt("orger_type");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
