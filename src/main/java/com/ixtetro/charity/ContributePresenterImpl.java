/*
 * Drives a contribution payment for a ContributeView. submitContribute checks the amount and asks
 * PayManager to create an order. Its callback turns the result code into an Event, which comes
 * back through onEventMainThread; there the presenter hides loading and either keeps the order and
 * passes the charge to the view, or shows a message. Later events query the payment result for the
 * stored order and report success or failure. cancelContribute cancels the stored order on a new
 * thread. money defaults to 1, and userId stays 0 unless a logged-in user with a token exists at
 * construction.
 */
package com.ixtetro.charity;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.pay.PayManager;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.ItemResultCallback;
import com.ixtetro.mall.model.ChargeResult;
import com.ixtetro.mall.model.OrderSummary;

public class ContributePresenterImpl implements ContributePresenter {

    /**
     * The starting amount, used until setMoney replaces it.
     */
    double money = 1;
    /**
     * Set only by a successful order event; while it is null, cancelContribute does nothing.
     */
    OrderSummary order;

    ContributeView view;

    long userId = 0;

    public ContributePresenterImpl(ContributeView view) {
        this.view = view;

        // All three checks must pass; otherwise userId stays 0 and is sent to createOrder as is.
        if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null && VariableManager.getInstance().getCurrentUser().getToken() != null) {
            userId = VariableManager.getInstance().getCurrentUser().getId();
        }
    }

    @Override
    public void submitContribute() {

        // Zero or negative amounts show a message and never reach PayManager or the loading
        // indicator.
        if (money <= 0) {
            view.showMessage(R.string.money_num_not_valid);
        } else {
            view.showLoading();

            // Only money and userId change between calls; every other argument is fixed.
            PayManager.getInstance(IControlApplication.getOrCreateInstance()).createOrder(0, 0.0, money, userId, 10000000L, 0, 1L, "", new ItemResultCallback() {

                @Override
                public void onItemResult(int retCode, OrderSummary ixtetroMallOrderSummary, ChargeResult charge) {
                    // The result codes map as follows: 0 to 8001 with the order and charge, 17004
                    // to 8020, 10704 to 8021, and anything else to 8002. The callback never
                    // touches the view; results reach it only through the events handled in
                    // onEventMainThread.
                    if (retCode == 0) {
                        Event event = new Event(8001, ixtetroMallOrderSummary, charge);
                        event.send();
                    } else if (retCode == 17004) {
                        Event event = new Event(8020);
                        event.send();
                    } else if (retCode == 10704) {
                        Event event = new Event(8021);
                        event.send();
                    } else {
                        Event event = new Event(8002);
                        event.send();
                    }
                }
            });
        }
    }

    @Override
    public void cancelContribute() {
        if (order != null) {
            // The cancel request runs on its own thread, and its outcome is not reported to the
            // view.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PayManager.getInstance(IControlApplication.getAppContext()).cancelOrder(userId,
                            order.getOrder_id());
                }
            }).start();
        }
    }

    public void handleOrder(ChargeResult charge) {
        view.showOrder(charge);
    }

    @Override
    public void onEventMainThread(Event event) {
        switch (event.getId()) {
            // The order is stored before handleOrder, so a later 8031 query and cancelContribute
            // can use its id.
            case 8001: {
                view.hideLoading();
                order = (OrderSummary) event.getObject();
                handleOrder((ChargeResult) event.getSecondObject());
                break;
            }
            case 8002: {
                view.hideLoading();
                view.showMessage(R.string.contribute_error);
                break;
            }
            case 8020: {
                view.hideLoading();
                view.showMessage(R.string.ixtetro_gen_order_too_offen);
                break;
            }
            // Shows the same message as 8002.
            case 8021: {
                view.hideLoading();
                view.showMessage(R.string.contribute_error);
                break;
            }
            // Relies on order having been set by an earlier 8001. The loading indicator stays
            // visible until a later event hides it.
            case 8031: {
                view.showLoading();
                PayManager.getInstance(IControlApplication.getAppContext()).queryPayResult(order.getOrder_id());
                break;
            }
            case 8006: {
                view.hideLoading();
                view.showMessage(R.string.contribute_success);
                view.onContributeSuccess();
                break;
            }
            case 8007: {
                view.hideLoading();
                view.showMessage(R.string.contribute_error);
                break;
            }
            // Ids not listed here are ignored, so the presenter can receive events meant for other
            // screens without effect.
            default:
                break;
        }
    }

    @Override
    public void setMoney(double money) {
        this.money = money;
    }
}
