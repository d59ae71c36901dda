/*
 * Drives the flash-sale order presenter through a recording MallProductView: redraws counts
 * showOrder calls, counts keeps each value given to showCount, and loadings counts showLoading
 * calls. The first test feeds counts and a missing address without an activity; the second needs
 * an activity, since the presenter opens the unpaid order screen from it after an order arrives
 * through OrderLoadCallback and then event 8007.
 */
package com.ixtetro.mall.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.entity.OrderSnapshotPayData;
import com.ixtetro.icontrol.GeneratedOrderInfoActivity;

import com.ixtetro.mall.model.GoodsInfo;
import com.ixtetro.mall.model.OrderCost;
import com.ixtetro.mall.model.OrderSummary;
import com.ixtetro.mall.model.SeckillGoods;
import com.ixtetro.mall.view.MallProductView;
import com.ixtetro.task.data.ReceiptInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MallOrderPresenterTest {

    /**
     * JUnit creates a new instance for each test, so these start empty and zero every time.
     */
    private final List<Integer> counts = new ArrayList<>();
    private int redraws;
    private int loadings;

    private final MallProductView view = new MallProductView() {
        public void showOrder(SeckillGoods seckillGoods) {
            redraws++;
        }

        public void showGoods(OrderCost orderCost, double originPrice, int stock) {
        }

        public void showTaskDetail(ReceiptInfo info) {
        }

        public void showCount(int stock) {
            counts.add(stock);
        }

        public void showLoading(String msg) {
            loadings++;
        }

        public void dismissLoading() {
        }
    };

    @Test
    public void aFlashSaleTakesCountsBelow999AndNeedsAnAddressToOrder() {
        MallOrderPresenter presenter = new MallOrderPresenter(view, null);
        presenter.showProduct(new GoodsInfo(), new SeckillGoods(), 1, false);
        // showProduct draws the order once.
        assertEquals(1, redraws);

        // Of 3, 999, 0 and the empty string only 3 reaches showCount, with one more redraw; the
        // others are refused without a redraw.
        presenter.showMessage("3");
        presenter.showMessage("999");
        presenter.showMessage("0");
        presenter.showMessage("");
        assertEquals(1, counts.size());
        assertEquals(3, (int) counts.get(0));
        assertEquals(2, redraws);

        // no delivery address yet: nothing is submitted
        presenter.showDialog(null, "");
        assertEquals(0, loadings);
    }

    @Test
    public void aFlashSaleOrderWhosePaymentFailsOpensAsUnpaidWithItsMoney() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallOrderPresenter presenter = new MallOrderPresenter(view, activity);
        presenter.showProduct(new GoodsInfo(), new SeckillGoods(), 1, false);
        // An empty receipt is set so the order has an address.
        presenter.showTask(new ReceiptInfo());
        OrderSummary order = new OrderSummary();
        order.setOrder_id(7);
        order.setMoney(14.9);
        // The loaded order's id 7 and money 14.9 are what the unpaid screen must carry.
        new OrderLoadCallback(presenter).onItemLoaded(0, order);

        // Event 8007 leads the presenter to open GeneratedOrderInfoActivity with the order as JSON
        // in un_order_info.
        presenter.onEventMainThread(new Event(8007));
        Intent unpaid = shadowOf(activity).getNextStartedActivity();
        assertEquals(GeneratedOrderInfoActivity.class.getName(), unpaid.getComponent().getClassName());
        OrderSnapshotPayData shown = JSON.parseObject(unpaid.getStringExtra("un_order_info"), OrderSnapshotPayData.class);
        assertEquals(7, shown.getOrderInfo().getOrder_id());
        // The money is a double, so it is compared within 0.001.
        assertEquals(14.9, shown.getOrderInfo().getMoney(), 0.001);
    }
}
