/*
 * Loads mall goods through MallClient and turns the callback result into an Event. When the
 * activity passes events back, it hands the goods from a successful result to the view. The view
 * reference is the only state it holds.
 */
package com.ixtetro.zoreorder.freeexpress;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.ixtetro.callback.GoodsCallback;
import com.ixtetro.client.MallClient;
import com.ixtetro.mall.model.GoodsInfo;

import java.util.List;

public class ExpressFreePresenterImpl implements ExpressFreePresenter {
    ExpressFreeView view;

    public ExpressFreePresenterImpl(ExpressFreeView view) {
        this.view = view;
    }

    @Override
    public void loadProducts() {
        new MallClient(IControlApplication.getAppContext()).getMallGoods(new GoodsCallback() {
            @Override
            public void onGoods(int resultCode, List<GoodsInfo> goodsInfo) {
                // A resultCode of 0 sends event 32236 with the list; any other code sends 32237
                // with the same payload.
                if (resultCode == 0) {
                    new Event(32236, goodsInfo).send();
                } else {
                    new Event(32237, goodsInfo).send();
                }
            }
        });
    }

    @Override
    public void onEventMainThread(Event event) {
        // Only 32236 is acted on, and other ids, 32237 among them, pass through with no effect.
        // The unchecked cast assumes the payload is the list sent above.
        switch (event.getId()) {
            case 32236:
                List<GoodsInfo> products = (List<GoodsInfo>) event.getObject();
                view.showProducts(products);
                break;
        }
    }
}
