/*
 * Checks ContributePresenterImpl against a view that records what it is shown. A zero amount is
 * rejected with money_num_not_valid before any order is made. An event with code 8001 carrying a
 * summary and a charge hands that same charge to showOrder. The later event with code 8007
 * produces contribute_error and never calls onContributeSuccess.
 */
package com.ixtetro.charity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.elnotra.app.Event;
import com.igenhao.wlokky.R;
import com.ixtetro.mall.model.ChargeResult;
import com.ixtetro.mall.model.OrderSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContributePresenterImplTest {

    /**
     * Message ids in the order shown: index 0 comes from validation and index 1 from payment.
     */
    private final List<Integer> messages = new ArrayList<>();
    private ChargeResult shownOrder;
    private boolean succeeded;

    private final ContributeView view = new ContributeView() {
        public void showLoading() {
        }

        public void hideLoading() {
        }

        public void showOrder(ChargeResult chargeResult) {
            shownOrder = chargeResult;
        }

        public void onContributeSuccess() {
            succeeded = true;
        }

        public void showMessage(int message) {
            messages.add(message);
        }
    };

    @Test
    public void aDonationNeedsAnAmountAndAnUnpaidOrderIsNoSuccess() {
        ContributePresenterImpl presenter = new ContributePresenterImpl(view);
        // An amount of 0 is refused on submit.
        presenter.setMoney(0);
        presenter.submitContribute();
        assertEquals(R.string.money_num_not_valid, (int) messages.get(0));

        ChargeResult charge = new ChargeResult();
        // The presenter passes the event's own ChargeResult object to the view, which assertSame
        // confirms.
        presenter.onEventMainThread(new Event(8001, new OrderSummary(), charge));
        assertSame(charge, shownOrder);
        // the payment stand-in answers unpaid
        presenter.onEventMainThread(new Event(8007));
        // The unpaid answer gives the second message, contribute_error, and success is never
        // reported.
        assertEquals(R.string.contribute_error, (int) messages.get(1));
        assertFalse(succeeded);
    }
}
