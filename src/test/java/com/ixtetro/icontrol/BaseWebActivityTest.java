/*
 * Checks which URL each web screen loads and how LocalAssetWebViewClient routes links.
 * BaseWebActivity takes its URL from an extra, and WebActivity takes the ad_link field of a JSON
 * extra. The client loads shop pages in the WebView itself and sends other schemes out as
 * ACTION_VIEW intents.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.igenhao.wlokky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    @Test
    public void theWebPageScreenLoadsItsUrl() {
        Intent intent = new Intent().putExtra("intent_param_url", "http://localhost/page.html");
        BaseWebActivity activity = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        // Robolectric's WebView shadow records loads instead of fetching them, so getLastLoadedUrl
        // shows what the screen asked for.
        assertEquals("http://localhost/page.html", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void theAdPageLoadsTheAdsLink() {
        // The ad extra is a JSON string, and only its ad_link field decides the page.
        Intent intent = new Intent().putExtra("advertisement", "{\"ad_link\":\"http://localhost/ad.html\"}");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("http://localhost/ad.html", shadowOf(activity.mWebView).getLastLoadedUrl());
    }

    @Test
    public void onlyShopPagesStayInTheViewAndOtherLinksGoToAnotherApp() {
        BaseWebActivity activity = Robolectric.buildActivity(BaseWebActivity.class).setup().get();
        // The client is built with null and never attached; it is called directly on the
        // activity's WebView, so the intent checked afterwards has to come from that view's
        // activity.
        LocalAssetWebViewClient client = new LocalAssetWebViewClient(null);

        assertTrue(client.shouldOverrideUrlLoading(activity.mWebView, "http://localhost/shopdemo/list"));
        assertEquals("http://localhost/shopdemo/list", shadowOf(activity.mWebView).getLastLoadedUrl());
        // The shop path is loaded in place, so no activity may be started for it.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // tel:123 is also reported as handled, but by passing it to another app rather than
        // loading it.
        assertTrue(client.shouldOverrideUrlLoading(activity.mWebView, "tel:123"));
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("tel:123", other.getDataString());
    }
}
