package com.igenhao.wlokky;

import static com.igenhao.wlokky.StartAccountJobs.answer;
import static com.igenhao.wlokky.StartAccountJobs.type;
import static com.igenhao.wlokky.StartAccountJobs.waitFor;
import static com.igenhao.wlokky.StartApp.click;
import static com.igenhao.wlokky.StartApp.current;
import static com.igenhao.wlokky.StartApp.open;
import static com.igenhao.wlokky.StartApp.row;
import static com.igenhao.wlokky.StartApp.screen;
import static com.ixtetro.icontrol.RemoteMatchTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ixtetro.freegoods.model.FreeGoodsTask;
import com.ixtetro.freegoods.view.FreeGoodsDetailActivity;
import com.ixtetro.freegoods.view.GetFreeGoodsTicketsActivity;
import com.ixtetro.freegoods.view.MyJoinFreeGoodsIssuesActivity;
import com.ixtetro.icontrol.CommentActivity;
import com.ixtetro.icontrol.GeneratedOrderInfoActivity;
import com.ixtetro.icontrol.MyOrdersActivity;
import com.ixtetro.icontrol.ReceiptInformationActivity;
import com.ixtetro.mall.MallInterface;
import com.ixtetro.mall.view.MallOrderPayActivity;
import com.ixtetro.remote.entity.User;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Accounts;
import standin.server.LocalServer;

/**
 * The shop's jobs from the start (not a test; `mvn -B test -Dtest=StartShopJobs`): from the main
 * screen's discover tab, whose mall page (a web page, whose scripts are not here) calls the app
 * through its bridge, MallInterface, as its buttons do: two goods ordered (the first refused with no
 * address), both left unpaid; in my orders one, paid by this run, received and commented, the
 * other cancelled; a ticket earned and a free-goods round joined, shown in my records. A picture of
 * each screen in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = standin.ir.ShadowConsumerIrManager.class)
public class StartShopJobs {

    @Test
    public void shopJobs() throws Exception {
        StartApp.toMainScreen();
        User user = Accounts.logIn("mei@shop.example", "Mei", "secret1");
        click(current().findViewById(R.id.rlayout_discover));
        // The bridge is taken from the WebView shadow's registry under the name "MallInterface",
        // so later calls stand in for the page's buttons.
        WebView page = find(current().getWindow().getDecorView(), WebView.class);
        MallInterface mall = (MallInterface) shadowOf(page).getJavascriptInterface("MallInterface");
        waitFor(() -> mall.getMallData().length() > 0);
        // The goods list is read from data.goods in the bridge's mall data JSON; indexes 0 and 1
        // below pick the two goods that are bought.
        JSONArray goods = JSON.parseObject(mall.getMallData()).getJSONObject("data").getJSONArray("goods");
        System.out.println("[start] the mall's goods: " + goods.size());

        // buy the USB emitter: refused with no address, then unpaid
        mall.buyProduct(goods.getJSONObject(0).toJSONString(), "");
        StartApp.settle();
        MallOrderPayActivity order = (MallOrderPayActivity) current();
        // The order screen fills its price asynchronously, and the check compares the exact text
        // "24.9".
        waitFor(() -> "24.9".equals(((TextView) order.findViewById(R.id.txtview_confirm_pay)).getText().toString()));
        click(order.findViewById(R.id.btn_confirm_pay));
        screen("no-address");
        // With no address, confirming must show the ixtetro_address_null toast instead of placing
        // the order.
        assertEquals(order.getString(R.string.ixtetro_address_null), ShadowToast.getTextOfLatestToast());
        click(order.findViewById(R.id.layout_no_address));
        ReceiptInformationActivity address = (ReceiptInformationActivity) current();
        type(R.id.txtview_user_name, "Mei");
        type(R.id.txtview_telephone, "13700003333");
        type(R.id.txtview_detail_address, "3 River Lane");
        click(address.findViewById(R.id.btn_ok));
        screen();
        // Saving the address brings up an alert, and its positive button is what lets the address
        // screen finish.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(address::isFinishing);
        answer(address);
        screen("address");
        // The same order screen is confirmed again, now with an address, and must lead to the
        // generated-order screen.
        click(order.findViewById(R.id.btn_confirm_pay));
        waitFor(() -> current() instanceof GeneratedOrderInfoActivity);
        screen("unpaid");

        // buy the smart plug (to the same address), unpaid; this run pays for it
        mall.buyProduct(goods.getJSONObject(1).toJSONString(), "");
        StartApp.settle();
        MallOrderPayActivity plug = (MallOrderPayActivity) current();
        waitFor(() -> "59.0".equals(((TextView) plug.findViewById(R.id.txtview_confirm_pay)).getText().toString()));
        screen();
        click(plug.findViewById(R.id.btn_confirm_pay));
        // The wait requires both the generated-order screen on top and the plug's order screen
        // finishing, so the next step does not start from a screen that is still closing.
        waitFor(() -> current() instanceof GeneratedOrderInfoActivity && current() != null && plug.isFinishing());
        LocalServer.get().store.find("order", "user_id", user.getId()).get(1).put("pay_status", 1);

        // my orders: the plug sent, then received and commented; the emitter paying, then cancelled
        mall.goMyOrderPage();
        StartApp.settle();
        MyOrdersActivity orders = (MyOrdersActivity) current();
        RecyclerView list = orders.findViewById(R.id.listview_myorders);
        // Exactly two orders must load before any row is touched.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        screen();
        // Row 0 is confirmed as received; its remark button appears only after that, which the
        // wait below checks.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_confirm));
        waitFor(() -> list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_remark).isShown());
        screen("received");
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_remark));
        CommentActivity comment = (CommentActivity) current();
        type(R.id.editview_comment, "Easy to set up");
        screen();
        click(comment.findViewById(R.id.btn_ok));
        waitFor(comment::isFinishing);
        answer(comment);
        // Row 1 is cancelled, and the wait compares its status text with the order_status_canceled
        // string.
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_cancel));
        waitFor(() -> orders.getString(R.string.order_status_canceled).equals(
                ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtview_order_status)).getText().toString()));
        screen("commented-cancelled");
        current().onBackPressed();
        StartApp.settle();

        // a ticket from the share task (nothing in the app opens the tickets page: the system opens it)
        open(new Intent(current(), GetFreeGoodsTicketsActivity.class));
        ListView tasks = current().findViewById(R.id.listview);
        waitFor(() -> tasks.getAdapter() != null && tasks.getAdapter().getCount() > 0);
        // Row 0's right button is tapped twice: the first tap opens a dialog that is accepted, and
        // the label then turns into the claim text formatted with 1.0.
        click(row(tasks, 0).findViewById(R.id.rightBtn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept));
        String claim = current().getString(R.string.get_x_yuan_ticket, 1.0);
        waitFor(() -> claim.equals(((TextView) row(tasks, 0).findViewById(R.id.rightBtn)).getText().toString()));
        // The task is captured before the claiming tap so that its subtask status can be polled
        // afterwards.
        FreeGoodsTask shared = (FreeGoodsTask) tasks.getAdapter().getItem(0);
        click(row(tasks, 0).findViewById(R.id.rightBtn));
        // the tickets are read again once the claim is answered
        waitFor(() -> shared.getSubTask().getStatus() == FreeGoodsTask.SUBTASK_STATUS_COMPLETE);
        ((GetFreeGoodsTicketsActivity) current()).refresh();
        waitFor(() -> "1.0".equals(((TextView) current().findViewById(R.id.numOfTickets)).getText().toString()));
        screen();
        current().onBackPressed();
        StartApp.settle();

        // the remote cover's round, joined with the ticket; then my records
        mall.goDuobaoPage("105");
        StartApp.settle();
        FreeGoodsDetailActivity round = (FreeGoodsDetailActivity) current();
        waitFor(() -> round.findViewById(R.id.btn_bottom) != null);
        screen();
        // The page's bottom button is clicked again on every poll until a dialog with the
        // editViewUmoney field is showing.
        waitFor(() -> {
            round.findViewById(R.id.btn_bottom).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.editViewUmoney) != null;
        });
        screen("join");
        // This btn_bottom belongs to the dialog, not to the page behind it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_bottom));
        // String.valueOf turns a missing toast into "null" so startsWith cannot throw. The
        // expected prefix is join_success formatted with an empty string.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(round.getString(R.string.join_success, "")));
        System.out.println("[start] toast: " + ShadowToast.getTextOfLatestToast());
        mall.goMyDuobaoPage();
        StartApp.settle();
        ListView records = current().findViewById(R.id.listview);
        // Exactly one joined record must load before the activity type is asserted.
        waitFor(() -> records.getAdapter() != null && records.getAdapter().getCount() == 1);
        screen();
        assertTrue(current() instanceof MyJoinFreeGoodsIssuesActivity);
    }
}
