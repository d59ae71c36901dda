package com.ixtetro.freegoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.freegoods.view.FreeGoodsDetailActivity;
import com.ixtetro.freegoods.view.GetFreeGoodsTicketsActivity;
import com.ixtetro.freegoods.view.MyJoinFreeGoodsIssuesActivity;
import com.ixtetro.remote.entity.User;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.Accounts;
import standin.UsesStandins;

@RunWith(RobolectricTestRunner.class)
@Category(UsesStandins.class)
public class FreeGoodsStandinTest {

    @Test
    public void aTicketFromASharedTaskJoinsARoundThatShowsInMyRecords() {
        User user = Accounts.logIn("bo@freegoods.example", "Bo", "secret");

        // the share task: taken on, shared, then its ticket claimed
        GetFreeGoodsTicketsActivity tickets = Robolectric.buildActivity(GetFreeGoodsTicketsActivity.class).setup().get();
        ListView tasks = tickets.findViewById(R.id.listview);
        waitFor(() -> tasks.getAdapter() != null && tasks.getAdapter().getCount() == 2);
        tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.rightBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
        waitFor(() -> tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.rightBtn) != null
                && IControlApplication.getAppContext().getString(R.string.get_x_yuan_ticket, 1.0).equals(
                ((TextView) tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.rightBtn)).getText().toString()));
        tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.rightBtn).performClick();
        tickets.refresh();
        waitFor(() -> "1.0".equals(((TextView) tickets.findViewById(R.id.numOfTickets)).getText().toString()));

        // the round of the smart plug, joined with the ticket
        Intent round = new Intent(tickets, FreeGoodsDetailActivity.class).putExtra("productNum", "102");
        FreeGoodsDetailActivity detail = Robolectric.buildActivity(FreeGoodsDetailActivity.class, round).setup().get();
        waitFor(() -> detail.findViewById(R.id.btn_bottom) != null);
        waitFor(() -> {
            detail.findViewById(R.id.btn_bottom).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            return sheet != null && sheet.isShowing() && sheet.findViewById(R.id.editViewUmoney) != null;
        });
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("1.0", ((EditText) sheet.findViewById(R.id.editViewUmoney)).getText().toString());
        sheet.findViewById(R.id.btn_bottom).performClick();
        waitFor(() -> detail.getString(R.string.join_success, "10000001").equals(ShadowToast.getTextOfLatestToast()));

        // my records: the round, joined once
        MyJoinFreeGoodsIssuesActivity records = Robolectric.buildActivity(MyJoinFreeGoodsIssuesActivity.class).setup().get();
        ListView issues = records.findViewById(R.id.listview);
        waitFor(() -> issues.getAdapter() != null && issues.getAdapter().getCount() == 1);
        assertEquals("Wi-Fi smart plug", ((TextView) issues.getAdapter().getView(0, null, issues).findViewById(R.id.goodsName)).getText().toString());
    }

    private static void waitFor(BooleanSupplier done) {
        Accounts.await(done);
        assertTrue(done.getAsBoolean());
    }
}
