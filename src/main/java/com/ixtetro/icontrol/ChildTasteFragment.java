/*
 * The family id travels from newInstance through the arguments to onCreate, which builds the page
 * URL from it. onCreateView inflates the layout, and initViews configures the WebView, loads that
 * URL and starts a sync for the family. The page gets a JavaScript bridge, downloads go to
 * WebDownloadListener, and load progress drives a progress bar through WebProgressChromeClient.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.igenhao.wlokky.R;
import com.elnotra.app.JsInterface;
import com.ixtetro.family.util.SyncThrottle;

import java.util.UnknownFormatFlagsException;

/**
 * Shows a web page for one family in a WebView. The result of SyncThrottle decides whether the
 * page or noTasteLayout is visible.
 */
public class ChildTasteFragment extends Fragment {

    RelativeLayout noTasteLayout;

    protected WebView mWebView;

    String url;

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private long familyId;

    /**
     * The family id goes in the arguments so it is restored when the fragment is recreated.
     */
    public static ChildTasteFragment newInstance(long familyId) {
        ChildTasteFragment fragment = new ChildTasteFragment();
        Bundle args = new Bundle();
        args.putLong("familyid", familyId);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View view) {
        // The views come from the freshly inflated layout, so this method runs after inflation and
        // before the view is returned.
        noTasteLayout = (RelativeLayout) view.findViewById(R.id.layout_no_taste);
        mWebView = (WebView) view.findViewById(R.id.webView);


        // url is set only in onCreate when arguments exist. A fragment created without newInstance
        // throws here, from onCreateView.
        if (url == null || url.equals(""))
            throw new UnknownFormatFlagsException("Not fount available url = \"" + url + "\"");
        WebSettings settings = mWebView.getSettings();
        // JsInterface below can only be reached by the page when JavaScript is enabled.
        settings.setJavaScriptEnabled(true);
        // DOM storage lets the page keep its localStorage data.
        settings.setDomStorageEnabled(true);
        //设置应用缓存开启
        settings.setAppCacheEnabled(true);
        //设置应用缓存路径
        settings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        //加载本地缓存，或者网络缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Lets page script open windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The bridge is built with this fragment's activity and WebView; its other two arguments
        // are null.
        JsInterface jsInterface = new JsInterface(getActivity(), mWebView, null, null);
        // The page reaches this object under the global name jsInterface.
        mWebView.addJavascriptInterface(jsInterface, "jsInterface");
        mWebView.setWebViewClient(new LocalAssetWebViewClient(null));

        mWebView.setDownloadListener(new WebDownloadListener(this));
        mWebView.loadUrl(url);
        ProgressBar mProgressBar = (ProgressBar) view.findViewById(R.id.myProgressBar);
        // The same progress bar goes to both the chrome client and the sync callback below.
        mWebView.setWebChromeClient(new WebProgressChromeClient(this, mProgressBar));

        // The callback may arrive off the UI thread; LoadResultCallback posts its result back to
        // the UI thread.
        SyncThrottle.syncIfStale(familyId, new LoadResultCallback(this, mProgressBar));

    }

    @Override
    public void onAttach(Context context) {
        // onAttach and onDetach add nothing beyond the base behaviour.
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // For example, with familyId 42 the query becomes familyid=42.
            familyId = getArguments().getLong("familyid");
            // The page receives the family id as the familyid query parameter.
            url = "https://h5.shop.example/h5/app/icontrol/children_taste/index.html?familyid=" + familyId;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_child_taste, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
