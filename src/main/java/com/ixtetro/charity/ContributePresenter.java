/*
 * Contract for a contribute presenter: submit, cancel, set amount and receive app events.
 */
package com.ixtetro.charity;

import com.elnotra.app.Event;

public interface ContributePresenter {

    void submitContribute();

    void cancelContribute();

        //EventBus
        void onEventMainThread(Event event);

        void setMoney(double money);
}
