/*
 * Checks that ExpressFreePresenterImpl shows products only for event 32236. Event 32237 with null
 * leaves the view untouched, and event 32236 passes its list to showProducts unchanged. The
 * one-element array lets the anonymous view record what it got.
 */
package com.ixtetro.zoreorder.freeexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elnotra.app.Event;
import com.ixtetro.mall.model.GoodsInfo;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

public class ExpressFreePresenterImplTest {

    @Test
    public void loadedProductsAreShownAndAFailedLoadShowsNothing() {
        final List<?>[] shown = new List<?>[1];
        ExpressFreePresenterImpl presenter = new ExpressFreePresenterImpl(new ExpressFreeView() {
            public void showProducts(List<GoodsInfo> products) {
                shown[0] = products;
            }
        });
        presenter.onEventMainThread(new Event(32237, null));
        assertNull(shown[0]);
        List<GoodsInfo> goods = Collections.singletonList(new GoodsInfo());
        presenter.onEventMainThread(new Event(32236, goods));
        assertEquals(goods, shown[0]);
    }
}
