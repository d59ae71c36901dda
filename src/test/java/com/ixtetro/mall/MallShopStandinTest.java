/*
 * Runs one order flow from start to end against a local server, as a logged-in user. The mall data
 * arrives through the bridge, and its first two goods are ordered on the pay screen. The first
 * order is refused until an address is saved, then ends unpaid; the second is marked paid directly
 * in the server's store. The order list then must show one order sent and one paying, and
 * receiving, commenting and cancelling must update the statuses. Each step that waits on the
 * server goes through waitFor. Small helpers open a pay screen and wait for its total, peek at
 * started screens, force a list's layout and read a row's status.
 */
package com.ixtetro.mall;

import static com.ixtetro.icontrol.smart.SmartDevicesStandinTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.CommentActivity;
import com.ixtetro.icontrol.GeneratedOrderInfoActivity;
import com.ixtetro.icontrol.MyOrdersActivity;
import com.ixtetro.icontrol.ReceiptInformationActivity;
import com.ixtetro.mall.model.GoodsInfo;
import com.ixtetro.mall.view.MallOrderPayActivity;
import com.ixtetro.mall.view.OrderProductsAdapter;
import com.ixtetro.remote.entity.User;
import com.ixtetro.task.data.ReceiptInfo;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.Accounts;
import standin.UsesStandins;
import standin.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Category(UsesStandins.class)
public class MallShopStandinTest {

    @Test
    public void goodsAreOrderedLeftUnpaidCancelledOrReceivedAndCommented() {
        // The returned user's id is used later to find this user's orders in the server's store.
        User user = Accounts.logIn("ann@shop.example", "Ann", "secret");

        // the mall page's data: the goods of the data file
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        final MallInterface bridge = new MallInterface(home, null, new WebView(home));
        // The data is fetched in the background; the wait ends once the bridge's stored JSON is
        // non-empty.
        bridge.getMallDataByNative();
        waitFor(() -> bridge.getMallData().length() > 0);
        // The goods array under data is read by position: index 0 is the USB emitter, index 1 is
        // used as the plug ordered second.
        JSONObject page = JSON.parseObject(bridge.getMallData()).getJSONObject("data");
        JSONObject usb = page.getJSONArray("goods").getJSONObject(0);
        JSONObject plug = page.getJSONArray("goods").getJSONObject(1);
        assertEquals("USB IR emitter", usb.getString("name"));

        // the order's goods row shows its price; ordered with no delivery address: refused
        MallOrderPayActivity pay = orderScreen(usb);
        // The adapter is given a one-item list parsed from the same goods JSON, so row 0 must show
        // its price through the much_money format.
        RecyclerView goodsRows = pay.findViewById(R.id.recycler_order_products);
        ((OrderProductsAdapter) goodsRows.getAdapter()).setList(Collections.singletonList(JSON.parseObject(usb.toJSONString(), GoodsInfo.class)));
        assertEquals(home.getString(R.string.much_money, "19.90"), ((TextView) row(goodsRows, 0).findViewById(R.id.txtview_money)).getText().toString());
        // With no address chosen, confirming is refused with the address-null toast.
        pay.findViewById(R.id.btn_confirm_pay).performClick();
        waitFor(() -> home.getString(R.string.ixtetro_address_null).equals(ShadowToast.getTextOfLatestToast()));

        // the address, saved on the server, then the order: payment ends unpaid
        pay.findViewById(R.id.layout_no_address).performClick();
        // This intent is kept so the address screen's result can be sent back to the pay screen as
        // the answer to that very request.
        Intent addressAsked = shadowOf(pay).getNextStartedActivity();
        ReceiptInformationActivity addressScreen = Robolectric.buildActivity(ReceiptInformationActivity.class, addressAsked).setup().get();
        ((EditText) addressScreen.findViewById(R.id.txtview_user_name)).setText("Ann");
        ((EditText) addressScreen.findViewById(R.id.txtview_telephone)).setText("13800001111");
        ((EditText) addressScreen.findViewById(R.id.txtview_detail_address)).setText("1 Lake Road");
        addressScreen.findViewById(R.id.btn_ok).performClick();
        // Saving asks for confirmation in a dialog; its positive button sends the address to the
        // server.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The address screen finishes only after the server answers, so the wait is needed before
        // its result intent can be read.
        waitFor(addressScreen::isFinishing);
        Intent address = shadowOf(addressScreen).getResultIntent();
        // An id above 0 shows that the server stored the address and assigned it an id.
        assertTrue(JSON.parseObject(address.getStringExtra(ReceiptInformationActivity.EXTRA_RECEIPT_INFO), ReceiptInfo.class).getId() > 0);
        shadowOf(pay).receiveResult(addressAsked, Activity.RESULT_OK, address);
        pay.findViewById(R.id.btn_confirm_pay).performClick();
        // opens only peeks, so the order screen's intent stays queued and is taken by
        // getNextStartedActivity below.
        waitFor(() -> opens(pay, GeneratedOrderInfoActivity.class));
        // Payment in this run fails, so the order must remain in the paying state.
        waitFor(() -> home.getString(R.string.order_pay_fail_retry).equals(ShadowToast.getTextOfLatestToast()));
        GeneratedOrderInfoActivity unpaid = Robolectric.buildActivity(GeneratedOrderInfoActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        TextView unpaidStatus = unpaid.findViewById(R.id.txtview_order_status);
        waitFor(() -> home.getString(R.string.order_status_pay_ing).equals(unpaidStatus.getText().toString()));

        // a second order, which the test pays for: the stand-in's warehouse sends it
        MallOrderPayActivity payPlug = orderScreen(plug);
        payPlug.findViewById(R.id.btn_confirm_pay).performClick();
        waitFor(() -> opens(payPlug, GeneratedOrderInfoActivity.class));
        // Index 1 of this user's orders is taken as the plug order, the second one created;
        // setting its pay_status to 1 is what the order list is expected to show as sent.
        JSONObject plugOrder = LocalServer.get().store.find("order", "user_id", user.getId()).get(1);
        plugOrder.put("pay_status", 1);

        // my orders: the sent one is received and commented, the unpaid one ("paying") cancelled
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.listview_myorders);
        // Both orders must be loaded before rows can be read; row 0 is the sent plug order, row 1
        // the unpaid one.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(home.getString(R.string.order_status_pay_send), status(list, 0));
        assertEquals(home.getString(R.string.order_status_pay_ing), status(list, 1));

        // Confirming receipt of the sent order must turn its status into success.
        row(list, 0).findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> home.getString(R.string.order_status_success).equals(status(list, 0)));
        // The comment button starts the comment screen; its intent is taken here and used to build
        // that screen.
        row(list, 0).findViewById(R.id.btn_remark).performClick();
        Intent commentAsked = shadowOf(orders).getNextStartedActivity();
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, commentAsked).setup().get();
        ((EditText) comment.findViewById(R.id.editview_comment)).setText("Works with every remote");
        comment.findViewById(R.id.btn_ok).performClick();
        waitFor(comment::isFinishing);
        // The comment is checked on the server's order JSON: once it is saved, comment_id must be
        // above 0.
        assertTrue(plugOrder.getLongValue("comment_id") > 0);

        // Cancelling the paying order must change its status to canceled.
        row(list, 1).findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> home.getString(R.string.order_status_canceled).equals(status(list, 1)));
    }

    /**
     * Opens the pay screen for one goods item, passed as JSON under the goods extra, and returns
     * it only once the confirm-pay text shows price plus postage. The total is compared as
     * String.valueOf of the sum: a price of 10.5 and a postage of 2 must read 12.5.
     */
    private static MallOrderPayActivity orderScreen(JSONObject goods) {
        Intent intent = new Intent(IControlApplication.getAppContext(), MallOrderPayActivity.class);
        intent.putExtra("goods", goods.toJSONString());
        MallOrderPayActivity pay = Robolectric.buildActivity(MallOrderPayActivity.class, intent).setup().get();
        TextView price = pay.findViewById(R.id.txtview_confirm_pay);
        double cost = goods.getDoubleValue("price") + goods.getDoubleValue("postage");
        waitFor(() -> String.valueOf(cost).equals(price.getText().toString()));
        return pay;
    }

    /** Whether the screen opened last is of the class. */
    private static boolean opens(Activity from, Class<?> screen) {
        // Peeking leaves the intent in the queue, so waitFor can poll this repeatedly without
        // consuming the screen it waits for.
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null && screen.getName().equals(next.getComponent().getClassName());
    }

    private static View row(RecyclerView list, int position) {
        // Without an exact measure and layout, the RecyclerView creates no view holders and
        // findViewHolderForAdapterPosition returns null; a 1080 by 4000 pixel area leaves room for
        // the rows these tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Lays the list out and reads the status text of the row at that position.
     */
    private static String status(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.txtview_order_status)).getText().toString();
    }
}
