/*
 * Serves bundled copies of script and stylesheet libraries from the app's assets in place of
 * network fetches for any URL containing "shopdemo", and passes load errors on to a
 * WebErrorListener. Both shouldInterceptRequest overloads share one path: the URL is matched
 * against JS_ASSETS by findJsAsset, and only if that fails against CSS_ASSETS by findCssAsset. A
 * match is opened from assets and returned with a fixed MIME type and utf-8. No match, or an
 * IOException, falls back to the default WebViewClient behaviour. Link taps stay in the WebView
 * only for http URLs containing "shopdemo"; other links go to an ACTION_VIEW intent.
 */
package com.ixtetro.icontrol;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.net.URL;

public class LocalAssetWebViewClient extends WebViewClient {

    /**
     * May be null; both error callbacks check it before use.
     */
    private WebErrorListener errorListener;
    /**
     * Asset paths that findJsAsset searches in order; the first entry containing the requested
     * file name wins.
     */
    private static final String[] JS_ASSETS = {
            "h5/js/bootstrap.js",
            "h5/js/clipboard.min.js",
            "h5/js/echo.min.js",
            "h5/js/jquery.js",
            "h5/js/jquery.waypoints.min.js",
            "h5/js/spin.min.js",
            "h5/js/toastr.min.js",
            "h5/js/slick.min.js",
            "h5/js/g2.js",
            "h5/js/iscroll-probe.min.js",
            "h5/js/requestAnimationFrame.min.js",
            "h5/js/json2-min.js"
    };

    private static final String[] CSS_ASSETS = {
            "h5/css/bootstrap.css",
            "h5/css/toastr.min.css",
            "h5/css/jquery.raty.css",
            "h5/css/slick.css",
            "h5/css/slick-theme.css"
    };

    public LocalAssetWebViewClient(WebErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Takes the last path segment, which excludes the query string, and needs it non-empty and
     * containing "css". It then returns the first asset whose path contains that name, so
     * "/static/slick.css" gives "h5/css/slick.css". A bare segment "css" matches the first entry,
     * "h5/css/bootstrap.css". A malformed URL throws inside the try and gives null.
     */
    private String findCssAsset(String url) {
        try {
            URL parsedUrl = new URL(url);
            String fileName = parsedUrl.getPath().substring(parsedUrl.getPath().lastIndexOf("/") + 1);
            if (fileName.length() != 0 && fileName.contains("css")) {
                String[] cssAssets = CSS_ASSETS;
                int length = CSS_ASSETS.length;

                for (int i = 0; i < length; ++i) {
                    String asset = cssAssets[i];
                    if (asset.contains(fileName)) {
                        return asset;
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same matching as findCssAsset but on "js", so "/lib/jquery.js" gives "h5/js/jquery.js" and
     * "json2-min.js" also qualifies. Any name contained in an earlier entry resolves to that
     * entry.
     */
    private String findJsAsset(String url) {
        try {
            URL parsedUrl = new URL(url);
            String fileName = parsedUrl.getPath().substring(parsedUrl.getPath().lastIndexOf("/") + 1);
            if (fileName.length() != 0 && fileName.contains("js")) {
                String[] jsAssets = JS_ASSETS;
                int length = JS_ASSETS.length;

                for (int i = 0; i < length; ++i) {
                    String asset = jsAssets[i];
                    if (asset.contains(fileName)) {
                        return asset;
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (errorListener != null) {
            errorListener.onReceivedError();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (errorListener != null) {
            errorListener.onReceivedError();
        }
    }

    /**
     * The WebResourceRequest overload exists from API 21; older devices reach the String overload
     * below instead.
     */
    @TargetApi(21)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // The substring test looks at the whole URL, query included, so "shopdemo" anywhere in it
        // turns on asset lookup.
        if (!url.contains("shopdemo")) {
            return super.shouldInterceptRequest(view, request);
        } else {
            // Scripts are tried first; stylesheets are checked only when no script asset matched.
            String asset = findJsAsset(url);
            if (asset != null) {
                try {
                    return new WebResourceResponse("application/x-javascript", "utf-8",
                            view.getContext().getAssets().open(asset));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                asset = findCssAsset(url);
                if (asset != null) {
                    try {
                        return new WebResourceResponse("text/css", "utf-8",
                                view.getContext().getAssets().open(asset));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached when neither list matches or opening the asset failed, so the page fetches
            // the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Same flow as the request overload, keyed on the raw URL string.
        if (!url.contains("shopdemo")) {
            return super.shouldInterceptRequest(view, url);
        } else {
            String asset = findJsAsset(url);
            if (asset != null) {
                try {
                    return new WebResourceResponse("application/x-javascript", "utf-8",
                            view.getContext().getAssets().open(asset));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                asset = findCssAsset(url);
                if (asset != null) {
                    try {
                        return new WebResourceResponse("text/css", "utf-8",
                                view.getContext().getAssets().open(asset));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return super.shouldInterceptRequest(view, url);
        }
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true below means the WebView never navigates on its own. The "http" prefix
        // also covers https. Matching pages load in place, and every other link, such as tel: or a
        // foreign site, is handed to an ACTION_VIEW intent. An unparsable or unhandled link is
        // silently dropped by the empty catch.
        if (url.startsWith("http") && url.contains("shopdemo")) {
            view.loadUrl(url);
        } else {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
            }
        }
        return true;
    }


}
