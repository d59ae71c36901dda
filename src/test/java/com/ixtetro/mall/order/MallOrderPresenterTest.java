package com.ixtetro.mall.order;

import static org.junit.Assert.assertEquals;

import com.ixtetro.mall.model.GoodsInfo;
import com.ixtetro.mall.model.OrderCost;
import com.ixtetro.mall.model.SeckillGoods;
import com.ixtetro.mall.view.MallProductView;
import com.ixtetro.task.data.ReceiptInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MallOrderPresenterTest {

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
        assertEquals(1, redraws);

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
}
