/*
 * Declares what the activity asks of its presenter: start a product load and receive bus events.
 */
package com.ixtetro.zoreorder.freeexpress;

import com.elnotra.app.Event;

public interface ExpressFreePresenter {
    void loadProducts();

    void onEventMainThread(Event event);

}
