/*
 * Tests that MyTicketsAdatper rows show the coupon price to two decimals, with a status text
 * chosen from the used and overdue flags.
 */
package com.ixtetro.freegoods.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.igenhao.wlokky.R;
import com.ixtetro.mall.model.UserCoupon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MyTicketsAdatperTest {

    private static UserCoupon coupon(double price, boolean used, boolean overdue) {
        UserCoupon coupon = new UserCoupon();
        coupon.setPrice(price);
        coupon.setUsed(used);
        coupon.setOverdue(overdue);
        // Every coupon gets a deadline, though no assertion reads it.
        coupon.setDeadline(new Date(0));
        return coupon;
    }

    @Test
    public void rowsShowPriceAndStatusOverdueBeforeUsed() {
        Context context = RuntimeEnvironment.getApplication();
        MyTicketsAdatper adapter = new MyTicketsAdatper(context, Arrays.asList(
                coupon(5, false, false), coupon(2.5, true, false), coupon(1, true, true)));
        FrameLayout parent = new FrameLayout(context);

        View row = adapter.getView(0, null, parent);
        // A price of 5 shows as 5.00, and 2.5 shows as 2.50.
        assertEquals("5.00", ((TextView) row.findViewById(R.id.ticketValue)).getText().toString());
        assertEquals(context.getString(R.string.ticket_status_normal), status(row));
        View used = adapter.getView(1, null, parent);
        assertEquals("2.50", ((TextView) used.findViewById(R.id.ticketValue)).getText().toString());
        assertEquals(context.getString(R.string.ticket_status_used), status(used));
        // The third coupon is both used and overdue and shows overdue, so overdue takes
        // precedence. Passing row as the convertView shows that a reused row has its status
        // rewritten.
        assertEquals(context.getString(R.string.ticket_status_overdue), status(adapter.getView(2, row, parent)));
        // A null list gives a count of 0.
        assertEquals(0, new MyTicketsAdatper(context, null).getCount());
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.ticketStatus)).getText().toString();
    }
}
