/*
 * Covers the web screens. BaseWebActivity is checked for loading the URL from its intent and for
 * handing a chosen file back to the page, WebActivity for loading the link inside its
 * advertisement JSON extra, and LocalAssetWebViewClient for keeping shop pages in the WebView
 * while sending other schemes to another app. Robolectric's WebView shadow records the last loaded
 * URL, which the tests read instead of rendering anything.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.igenhao.wlokky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    @Test
    public void theWebPageScreenLoadsItsUrl() {
        Intent intent = new Intent().putExtra("intent_param_url", "http://localhost/page.html");
        BaseWebActivity activity = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        assertEquals("http://localhost/page.html", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aFileChosenForThePagesFileInputReachesThePage() {
        Intent intent = new Intent().putExtra("intent_param_url", "http://localhost/page.html");
        BaseWebActivity activity = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        List<Uri[]> received = new ArrayList<>();
        // Calls the page's chrome client as the WebView would; received::add is the callback the
        // page waits on, and true means the activity took charge of the chooser.
        assertTrue(shadowOf(activity.mWebView).getWebChromeClient().onShowFileChooser(activity.mWebView, received::add, null));

        // The chooser intent that the activity started for a result is fed back with RESULT_OK and
        // the picked URI as its data.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://files/photo.jpg");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        // The callback runs once, with an array that holds only the picked URI.
        assertEquals(1, received.size());
        assertArrayEquals(new Uri[]{picked}, received.get(0));
    }

    @Test
    public void theAdPageLoadsTheAdsLink() {
        Intent intent = new Intent().putExtra("advertisement", "{\"ad_link\":\"http://localhost/ad.html\"}");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("http://localhost/ad.html", shadowOf(activity.mWebView).getLastLoadedUrl());
    }

    @Test
    public void onlyShopPagesStayInTheViewAndOtherLinksGoToAnotherApp() {
        BaseWebActivity activity = Robolectric.buildActivity(BaseWebActivity.class).setup().get();
        LocalAssetWebViewClient client = new LocalAssetWebViewClient(null);

        // A shop path is loaded into the same WebView, and no activity is started.
        assertTrue(client.shouldOverrideUrlLoading(activity.mWebView, "http://localhost/shopdemo/list"));
        assertEquals("http://localhost/shopdemo/list", shadowOf(activity.mWebView).getLastLoadedUrl());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Another scheme is still overridden, but it leaves the WebView through an ACTION_VIEW
        // intent that carries the same URI.
        assertTrue(client.shouldOverrideUrlLoading(activity.mWebView, "tel:123"));
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("tel:123", other.getDataString());
    }
}
