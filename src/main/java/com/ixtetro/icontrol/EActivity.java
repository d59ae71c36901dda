/*
 * Hosts a full-screen WebView that shows one of two fixed web pages, chosen by the integer extra
 * "flg", with JavaScript, DOM storage, database and app cache enabled. onCreate builds the layout
 * in code, configures the settings and loads the page. It then attaches a client that keeps http
 * and https links inside the WebView and hands other schemes to an outside app. The back key walks
 * WebView history before leaving, and onDestroy clears all cookies and the WebView cache.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class EActivity extends Activity implements View.OnClickListener {
	
	private WebView             webView;
	private int                 urlType;

	@Override
	public void onClick(View view) {
		finish();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// A value of 1 or 2 selects one of the two pages. A value of 0 (the default when the extra
		// is absent) or any other value loads nothing and leaves a blank white screen.
		urlType = intent.getIntExtra("flg", 0);
		LinearLayout layout = new LinearLayout(this);
		layout.setBackgroundColor(Color.WHITE);
		layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		setContentView(layout);
		webView = new WebView(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layout.addView(webView,layoutParams);
		WebSettings set = webView.getSettings();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Remote debugging of the page is on only when the app is built debuggable; this
			// method exists only from KitKat onward.
			WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		}
		set.setJavaScriptEnabled(true);
		set.setJavaScriptCanOpenWindowsAutomatically(true);
		set.setUseWideViewPort(true);
		set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		set.setDisplayZoomControls(false);
		set.setJavaScriptEnabled(true);
		set.setAllowFileAccess(false);
		set.setBuiltInZoomControls(true);
		set.setSupportZoom(true);
		set.setLoadWithOverviewMode(true);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Known densities map to a zoom level: 240, xhigh (320) and tv (213) give FAR, 160 gives
		// MEDIUM and 120 gives CLOSE. A 480 dpi screen matches none of them and falls through to
		// MEDIUM.
		int mDensity = metrics.densityDpi;
		if (mDensity == 240) {
			set.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (mDensity == 160) {
			set.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (mDensity == 120) {
			set.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
			set.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (mDensity == DisplayMetrics.DENSITY_TV) {
			set.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else {
			set.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		}

		// This replaces the SINGLE_COLUMN value set earlier, so NARROW_COLUMNS is the algorithm in
		// effect.
		set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		set.setDomStorageEnabled(true);

		set.setAllowFileAccess(false);
		set.setAppCacheEnabled(true);
		set.setDomStorageEnabled(true);
		set.setAppCachePath(getApplication().getCacheDir().getAbsolutePath());
		set.setDatabaseEnabled(true);
		set.setJavaScriptEnabled(true);
		if(urlType == 1) {
			String url = "https://cdn.vendor.example/resourcelabel/word/Jx3vIlZwq7yyGj9REez.html";
			webView.loadUrl(url);
		}
		if(urlType == 2) {
			String url = "https://cdn.vendor.example/resourcelabel/word/0d1M0Uu04hMXR9IozXP.html";
			webView.loadUrl(url);
		}
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public final void onPageFinished(WebView webView, String getUrl) {
				super.onPageFinished(webView, getUrl);
			}

			@Override
			public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError error) {
				super.onReceivedError(webView, webResourceRequest, error);
			}

			@Override
			public final boolean shouldOverrideUrlLoading(WebView view, String url) {
				try {
					// A URL without a scheme yields null here, and contains then throws. A missing
					// handler app makes startActivity throw. In both cases the catch finishes the
					// activity and returns false.
					String scheme = Uri.parse(url).getScheme();
					// Non-http schemes are handed to another app
					if (!scheme.contains("http")) {
						Intent api_level_9_and_above = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						api_level_9_and_above.addCategory(Intent.CATEGORY_BROWSABLE);
						// With component and selector cleared, the system resolves the target from
						// ACTION_VIEW plus the browsable category alone.
						api_level_9_and_above.setComponent(null);
						api_level_9_and_above.setSelector(null);
						api_level_9_and_above.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(api_level_9_and_above);
					} else {
						view.loadUrl(url);
					}
				} catch (Exception e) {
					e.printStackTrace();
					finish();
					return false;
				}
				return true;
			}
		});
	}

	@Override
	protected void onDestroy() {
		// CookieSyncManager.getInstance requires createInstance to run first. The cookie store is
		// process-wide, so this clears cookies for every WebView in the app.
		CookieSyncManager.createInstance(getApplicationContext());
		CookieManager cm = CookieManager.getInstance();
		cm.removeAllCookie();
		CookieSyncManager.getInstance().sync();
		if (webView !=null) {
			webView.setWebChromeClient(null);
			webView.setWebViewClient(null);
			webView.getSettings().setJavaScriptEnabled(false);
			webView.clearCache(true);
			webView = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back navigates inside the WebView while it has history; back with no history calls
		// onBackPressed, which can finish the activity. Any other key gets its usual handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (!this.webView.canGoBack()) {
			onBackPressed();
			// After onBackPressed, the default key handling still runs through super.
			return super.onKeyDown(keyCode, event);
		}
		webView.goBack();
		return true;
	}
}
