/*
 * Checks that ActivityWebChromeClient opens a file chooser through its activity and gives the
 * picked file to the page's callback exactly once. It also checks that with no activity the client
 * declines and never touches the callback. Holder keeps the last value and counts deliveries, so a
 * second delivery would show up as calls of 2.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityWebChromeClientTest {

    /**
     * Records the last Uri array received and how many times onReceiveValue ran.
     */
    static class Holder implements ValueCallback<Uri[]> {
        Uri[] value;
        int calls;

        @Override
        public void onReceiveValue(Uri[] value) {
            this.value = value;
            calls++;
        }
    }

    @Test
    public void pickedFileReachesThePageOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityWebChromeClient client = new ActivityWebChromeClient(activity);
        Holder page = new Holder();

        // A null web view and null chooser params are enough for the call this test makes; only
        // the callback and the activity come into play.
        assertTrue(client.onShowFileChooser(null, page, null));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5173, started.requestCode);

        Uri file = Uri.parse("content://files/1");
        // The same result goes through both result entry points, yet the page must still see it
        // only once, which the calls count of 1 checks below.
        client.handleFileChooserResult(Activity.RESULT_OK, new Intent().setData(file));
        client.handleActivityResult(Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, page.value);
        assertEquals(1, page.calls);
    }

    @Test
    public void withoutAnActivityNoChooserOpens() {
        Holder page = new Holder();
        // A null activity makes onShowFileChooser return false and leaves value null and calls at
        // zero.
        assertFalse(new ActivityWebChromeClient(null).onShowFileChooser(null, page, null));
        assertNull(page.value);
        assertEquals(0, page.calls);
    }
}
