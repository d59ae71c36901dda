/*
 * Robolectric tests that drive the mall's web-page bridge and the shop and coupon pages, then read
 * back what the screens did. Each test builds an activity, calls a bridge method or a page hook,
 * and checks the intent Robolectric recorded on the activity's shadow: which screen was started
 * and with which extras. The first test passes a listener that copies each receipt and operation
 * it receives into the two fields, so its assertions read those fields after each bridge call. The
 * last two tests read the address each web page was loaded with and its mixed-content setting.
 */
package com.ixtetro.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elnotra.pay.PayManager;
import com.elnotra.util.ClipboardHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.coupon.CouponSearchActivity;
import com.ixtetro.icontrol.BaseActivity;
import com.ixtetro.icontrol.ReceiptInformationActivity;
import com.ixtetro.icontrol.TiQiaLoginActivity_;
import com.ixtetro.task.data.ReceiptInfo;
import com.ixtetro.mall.main.MallShopMainActivity;
import com.ixtetro.task.old.child.OldTaskChildActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MallInterfaceTest {

    /**
     * Overwritten on every onTaskClick, including with null, so it always holds the receipt from
     * the latest call rather than one left from an earlier call.
     */
    private ReceiptInfo task;
    private int operation;

    @Test
    public void aTaskPageOpensItsChildTaskAndConfirmsTheSavedAddress() {
        // setup() runs create, start and resume; a bare Activity is enough here because the test
        // only reads the intents started from it through its shadow.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallInterface bridge = new MallInterface(activity, new OnMallActionListener() {
            public void tabChange(int position) {
            }

            public void onTaskClick(ReceiptInfo receiptInfo, int op) {
                task = receiptInfo;
                operation = op;
            }
        }, new WebView(activity));

        // getNextStartedActivity removes the oldest recorded intent, so this assertion sees the
        // child-task screen and not anything started later.
        bridge.gotoChildTask("https://example.org/task");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OldTaskChildActivity.class.getName(), started.getComponent().getClassName());
        // The page's address must reach the child screen unchanged under the extra key
        // intent_param_url.
        assertEquals("https://example.org/task", started.getStringExtra("intent_param_url"));

        // The address is saved through the PayManager singleton; gotoConfirmAdressPage is expected
        // to hand exactly that receipt to the listener, tagged with the confirm-address request
        // code.
        ReceiptInfo saved = new ReceiptInfo();
        saved.setCity("Hangzhou");
        PayManager.getInstance(activity).saveAddress(saved);
        bridge.gotoConfirmAdressPage();
        assertEquals("Hangzhou", task.getCity());
        assertEquals(ReceiptInformationActivity.REQUEST_CODE_CONFIRM_ADDRESS, operation);

        // no saved address and nobody logged in: the address page opens empty
        PayManager.getInstance(activity).saveAddress(null);
        bridge.gotoConfirmAdressPage();
        // With the stored address set to null and nobody logged in, the listener is still called,
        // but with a null receipt, which replaces the one recorded before.
        assertNull(task);
    }

    @Test
    public void becomingVipWithNobodyLoggedInOpensTheLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener is null here, so this call must reach the login screen without calling it.
        new MallInterface(activity, null, new WebView(activity)).toBeVip(1);
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TiQiaLoginActivity_.class.getName(), login.intent.getComponent().getClassName());
        // The login intent carries 10008 under where_going_after_login; the default of 0 makes a
        // missing extra fail the check.
        assertEquals(10008, login.intent.getIntExtra("where_going_after_login", 0));
    }

    @Test
    public void theShopPagesFileInputGetsThePickedFile() {
        MallShopMainActivity shop = Robolectric.buildActivity(MallShopMainActivity.class).setup().get();
        WebView page = shop.findViewById(R.id.webView);
        Uri[][] picked = new Uri[1][];
        // The lambda stands in for the page's file callback and stores whatever array it is given
        // in the one-element holder; the chooser parameters are passed as null.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, files -> picked[0] = files, null);
        ShadowActivity.IntentForResult chooser = shadowOf(shop).getNextStartedActivityForResult();
        // Delivering RESULT_OK for the same intent the activity started lets it match the result
        // to the chooser and pass the picked address on to the page's callback.
        shadowOf(shop).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/1")));
        assertEquals(Uri.parse("content://files/1"), picked[0][0]);
    }

    @Test
    public void theShopPageLoadsOverHttpsWithNoInsecureScripts() {
        // started, not yet resumed: the resume's script call comes after the page's address
        WebView page = Robolectric.buildActivity(MallShopMainActivity.class).create().start().get().findViewById(R.id.webView);
        // The shop page must have been loaded with its https address before the resume's script
        // call.
        assertEquals("https://h5.shop.example/h5/mall/index.html", page.getOriginalUrl());
        // Compatibility mode is the expected mixed-content setting for this page.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.getSettings().getMixedContentMode());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void aCopiedShareLinkOpensTheCouponPageOverHttpsWithNoInsecureScripts() {
        // Under the zh-rCN qualifier, a copied share text with a link is expected to make the next
        // screen open the coupon page.
        ClipboardHelper.getInstance().copyText("【手淘】 http://m.tb.cn/h.1");
        Activity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Intent coupon = shadowOf(screen).getNextStartedActivity();
        // The clipboard helper is a singleton, so the link is cleared once the coupon intent has
        // been read, and later screens in the same run do not react to it again.
        ClipboardHelper.getInstance().clearClip();
        // Only create() is run, since the loaded address and settings are already fixed by then.
        WebView page = Robolectric.buildActivity(CouponSearchActivity.class, coupon).create().get().findViewById(R.id.webView);
        assertEquals("https://h5.mall.example/h5/coupon/coupon_search.html", page.getOriginalUrl());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.getSettings().getMixedContentMode());
    }
}
