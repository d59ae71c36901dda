/*
 * Exercises the free-goods flow against a local server: earning a ticket from a share task,
 * spending it on a round, seeing the round in the joined records, claiming a win through the
 * address and orders screens, and showing a review image for each task status. Each test logs in
 * its own account. joinWithATicket walks the tickets screen and opens a goods round with its join
 * sheet showing, and joined reads the latest toast to tell whether a join went through. Every
 * check that depends on a server answer is polled with waitFor, and server rows are read or
 * planted directly through LocalServer's store.
 */
package com.ixtetro.freegoods;

import static com.ixtetro.icontrol.smart.SmartDevicesStandinTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.igenhao.wlokky.R;
import com.ixtetro.freegoods.model.FreeGoodsTask;
import com.ixtetro.freegoods.view.FreeGoodsDetailActivity;
import com.ixtetro.freegoods.view.GetFreeGoodsTicketsActivity;
import com.ixtetro.freegoods.view.MyJoinFreeGoodsIssuesActivity;
import com.ixtetro.icontrol.MyOrdersActivity;
import com.ixtetro.icontrol.ReceiptInformationActivity;
import com.ixtetro.remote.entity.User;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Accounts;
import standin.UsesStandins;
import standin.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Category(UsesStandins.class)
public class FreeGoodsStandinTest {

    @Test
    public void aTicketFromASharedTaskJoinsARoundThatShowsInMyRecords() {
        Accounts.logIn("bo@freegoods.example", "Bo", "secret");
        FreeGoodsDetailActivity detail = joinWithATicket("105");
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet is expected to open filled with 1.0, the same ticket count that
        // joinWithATicket waits for before it opens the round.
        assertEquals("1.0", ((EditText) sheet.findViewById(R.id.editViewUmoney)).getText().toString());
        sheet.findViewById(R.id.btn_bottom).performClick();
        waitFor(() -> joined(detail));

        // my records: the round, joined once
        MyJoinFreeGoodsIssuesActivity records = Robolectric.buildActivity(MyJoinFreeGoodsIssuesActivity.class).setup().get();
        ListView issues = records.findViewById(R.id.listview);
        // The adapter may still be null while the records load, so it is checked before its count
        // is read.
        waitFor(() -> issues.getAdapter() != null && issues.getAdapter().getCount() == 1);
        // Builds row 0 fresh, with no recycled view, to read the name shown for the joined round.
        assertEquals("Remote cover", ((TextView) issues.getAdapter().getView(0, null, issues).findViewById(R.id.goodsName)).getText().toString());
    }

    @Test
    public void aFullRoundIsDrawnAndItsWinnerGetsThePrizeSentToTheirAddress() {
        // The user is kept so that the prize order can be found later by user id.
        User user = Accounts.logIn("di@freegoods.example", "Di", "secret");
        // a one-ticket round: the ticket takes all of it, past the warning
        FreeGoodsDetailActivity detail = joinWithATicket("106");
        // The first click submits the sheet; the latest dialog is then the confirmation, and its
        // btn_join carries the join on.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bottom).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_join).performClick();
        waitFor(() -> joined(detail));

        // my records: the win is offered, the prize goes to the address given
        MyJoinFreeGoodsIssuesActivity records = Robolectric.buildActivity(MyJoinFreeGoodsIssuesActivity.class).setup().get();
        // Waits until the latest dialog is one with btn_confirm, since dialogs left over from the
        // join can still be the latest while the records load.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        // Clears what was started so far, so the next peek sees only what the confirm click
        // starts.
        shadowOf(records).clearNextStartedActivities();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> shadowOf(records).peekNextStartedActivity() != null);
        Intent asked = shadowOf(records).getNextStartedActivity();
        ReceiptInformationActivity address = Robolectric.buildActivity(ReceiptInformationActivity.class, asked).setup().get();
        ((EditText) address.findViewById(R.id.txtview_user_name)).setText("Di");
        ((EditText) address.findViewById(R.id.txtview_telephone)).setText("13900002222");
        ((EditText) address.findViewById(R.id.txtview_detail_address)).setText("2 Hill Street");
        address.findViewById(R.id.btn_ok).performClick();
        // Confirms the alert raised by the OK button; the address screen finishes only after that,
        // which the next wait checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(address::isFinishing);
        // Built activities do not pass results to each other, so the address screen's result
        // intent is handed to the records screen by hand, along with the request intent it
        // answered.
        shadowOf(records).receiveResult(asked, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        waitFor(() -> shadowOf(records).peekNextStartedActivity() != null);
        assertEquals(MyOrdersActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());

        // the prize: paid by the round, and sent
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.listview_myorders);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Reads the user's first order row straight from the server's store and treats it as the
        // prize.
        JSONObject prize = LocalServer.get().store.find("order", "user_id", user.getId()).get(0);
        assertEquals("203", prize.getString("duobao_no"));
        // The money must be exactly zero, and express_status is expected to be 1 once the prize is
        // sent.
        assertEquals(0, prize.getDoubleValue("money"), 0);
        assertEquals(1, prize.getIntValue("express_status"));
    }

    @Test
    public void aTaskInReviewAndOneThatFailedItShowTheirOwnReviewImages() {
        User user = Accounts.logIn("ed@freegoods.example", "Ed", "secret");
        // Plants two ticket_task rows for this user: task 1 with status 6 and task 2 with status
        // 7. Rows 0 and 1 are then expected to show icon_check_ing and icon_check_lose, in that
        // order.
        LocalServer.get().store.table("ticket_task").add(new JSONObject().fluentPut("user_id", user.getId()).fluentPut("task_id", 1).fluentPut("status", 6));
        LocalServer.get().store.table("ticket_task").add(new JSONObject().fluentPut("user_id", user.getId()).fluentPut("task_id", 2).fluentPut("status", 7));
        GetFreeGoodsTicketsActivity tickets = Robolectric.buildActivity(GetFreeGoodsTicketsActivity.class).setup().get();
        ListView tasks = tickets.findViewById(R.id.listview);
        waitFor(() -> tasks.getAdapter() != null && tasks.getAdapter().getCount() == 2);
        // getCreatedFromResId gives the drawable resource the image was loaded from, so the check
        // does not depend on pixels.
        assertEquals(R.drawable.icon_check_ing, shadowOf(((ImageView) tasks.getAdapter().getView(0, null, tasks)
                .findViewById(R.id.reviewImgView)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_check_lose, shadowOf(((ImageView) tasks.getAdapter().getView(1, null, tasks)
                .findViewById(R.id.reviewImgView)).getDrawable()).getCreatedFromResId());
    }

    /** Earns the ticket of the share task and opens the round of the goods, its join sheet shown. */
    private static FreeGoodsDetailActivity joinWithATicket(String goodsId) {
        GetFreeGoodsTicketsActivity tickets = Robolectric.buildActivity(GetFreeGoodsTicketsActivity.class).setup().get();
        ListView tasks = tickets.findViewById(R.id.listview);
        waitFor(() -> tasks.getAdapter() != null && tasks.getAdapter().getCount() == 2);
        // The first click on row 0's button starts the share task, and the dialog's accept button
        // confirms it.
        tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.rightBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
        // The label the button should show once the 1.0 ticket can be claimed, formatted from the
        // same string resource so that the wait compares like with like.
        String claim = tickets.getString(R.string.get_x_yuan_ticket, 1.0);
        waitFor(() -> claim.equals(((TextView) tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.rightBtn)).getText().toString()));
        // The task is kept so its sub-task status can be watched after the claim click.
        FreeGoodsTask shared = (FreeGoodsTask) tasks.getAdapter().getItem(0);
        // A second click on the same button claims the ticket.
        tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.rightBtn).performClick();
        // the tickets are read again once the claim is answered
        waitFor(() -> shared.getSubTask().getStatus() == FreeGoodsTask.SUBTASK_STATUS_COMPLETE);
        // refresh runs only after the sub-task is complete, so the count read back includes the
        // claimed ticket.
        tickets.refresh();
        waitFor(() -> "1.0".equals(((TextView) tickets.findViewById(R.id.numOfTickets)).getText().toString()));

        // Opens the detail screen for the given goods id, passed in the productNum extra.
        Intent round = new Intent(tickets, FreeGoodsDetailActivity.class).putExtra("productNum", goodsId);
        FreeGoodsDetailActivity detail = Robolectric.buildActivity(FreeGoodsDetailActivity.class, round).setup().get();
        waitFor(() -> detail.findViewById(R.id.btn_bottom) != null);
        // Clicks the bottom button again on each poll until a sheet that is showing has the amount
        // field, since early clicks may come before the round has loaded.
        waitFor(() -> {
            detail.findViewById(R.id.btn_bottom).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            return sheet != null && sheet.isShowing() && sheet.findViewById(R.id.editViewUmoney) != null;
        });
        return detail;
    }

    /**
     * True once the latest toast begins with the join success text formatted with an empty
     * argument, that is, with its fixed leading part; a null toast means no toast has been shown
     * yet.
     */
    private static boolean joined(FreeGoodsDetailActivity detail) {
        String toast = ShadowToast.getTextOfLatestToast();
        return toast != null && toast.startsWith(detail.getString(R.string.join_success, ""));
    }
}
