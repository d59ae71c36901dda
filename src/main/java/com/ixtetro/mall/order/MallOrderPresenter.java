/*
 * Drives the mall order screen: it keeps the chosen goods, quantity, address and costs, queries
 * prices, creates orders and reacts to the outcome. Pricing runs refreshOrder, then getUmoney
 * through PriceQueryCallback while the gold count is unknown, then queryPrice, whose
 * OrderCostCallback stores priceDetail and posts 8011. Submitting runs showDialog, one of two
 * submit methods and a creation callback that stores createdOrder and posts 8001. The callbacks
 * write presenter fields and post events, and onEventMainThread turns those events into view
 * updates, payment, navigation and toasts, so each field must be set before its event is posted.
 */
package com.ixtetro.mall.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.pay.PayManager;
import com.elnotra.entity.OrderSnapshotPayData;
import com.elnotra.entity.UserType;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.UserTags;
import com.elnotra.util.VariableManager;
import com.elnotra.view.AlertDialogHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.EntryCallback;
import com.ixtetro.callback.ItemDetailCallback;
import com.ixtetro.callback.ItemLoadCallback;
import com.ixtetro.callback.ItemResultCallback;
import com.ixtetro.client.MallClient;
import com.ixtetro.client.UserClient;
import com.ixtetro.icontrol.GeneratedOrderInfoActivity;
import com.ixtetro.mall.model.ChargeResult;
import com.ixtetro.mall.model.GoodsInfo;
import com.ixtetro.mall.model.GoodsItem;
import com.ixtetro.mall.model.GoodsSummary;
import com.ixtetro.mall.model.OrderCost;
import com.ixtetro.mall.model.OrderSnapshot;
import com.ixtetro.mall.model.OrderSubmit;
import com.ixtetro.mall.model.OrderSummary;
import com.ixtetro.mall.model.SeckillGoods;
import com.ixtetro.mall.model.UserAssets;
import com.ixtetro.mall.view.MallProductView;
import com.ixtetro.mall.view.MallView;
import com.ixtetro.task.data.ReceiptInfo;
import com.ixtetro.zoreorder.product.ProductInfo;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MallOrderPresenter implements MallView {

    /**
     * Main product; its id is the first goods item in both the price request and the order
     * request.
     */
    GoodsInfo goods;
    /**
     * Non-null means a flash-sale purchase: pricing is skipped and orders go through
     * createFlashSaleOrder.
     */
    private SeckillGoods flashSale;
    /**
     * Last money choice passed to refreshOrder, reused when quantity, extra goods or login change
     * the order.
     */
    boolean pendingRefresh;
    double usedUmoney;
    /**
     * Gold score from getUmoney; -1 means not loaded yet, which makes refreshOrder fetch it before
     * pricing.
     */
    int goldCount = -1;
    ReceiptInfo mAddress;
    /**
     * Server cost of the current basket, written by OrderCostCallback; a flash sale never sets it,
     * so buildOrderRequest may only run on the non-flash path.
     */
    OrderCost priceDetail;
    OrderSnapshot freeOrderInfo;
    /**
     * Set by the creation callbacks before they post 8001; mPrePayParams is only filled by the
     * callbacks that receive a ChargeResult.
     */
    OrderSummary createdOrder;
    ChargeResult mPrePayParams;

    com.ixtetro.mall.view.MallProductView view;
    Activity mActivity;
    /**
     * Set through setBuyEnabled; when payment fails it chooses between opening the unpaid-order
     * screen and cancelling the order.
     */
    private boolean priceHidden;
    /**
     * Set to 0 by showEmpty and to 1 by showError; 1 picks the platform-1 submit and payment by
     * prepay parameters.
     */
    private int payType = 0;
    /**
     * Units of the main product; the step methods keep it between 1 and 999.
     */
    private int quantity = 1;
    private List<GoodsInfo> extraGoods;

    public MallOrderPresenter(com.ixtetro.mall.view.MallProductView view, Activity mActivity) {
        this.view = view;
        this.mActivity = mActivity;
    }

    /**
     * An address is required first, and a missing one gives a toast; with an address the order is
     * ready once a server price or a flash sale exists, so a non-flash order waits silently until
     * the price query has finished.
     */
    private boolean isOrderReady() {
        if (mAddress == null) {
            TrackingEvents.trackOrderClickAddressPrompt();

            ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.ixtetro_address_null));
            return false;
        } else {
            return priceDetail != null || flashSale != null;
        }
    }

    /**
     * Needs createdOrder to be set; runs on event 8031.
     */
    private void removeOrderRecord() {
        PayManager.getInstance(IControlApplication.getAppContext()).removeOrderRecord(createdOrder.getOrder_id());
    }

    private void payByOrder(OrderSummary order) {
        TrackingEvents.trackPayConfirmClicked();
        PayManager.getInstance(IControlApplication.getAppContext()).payOrder(mActivity, order.getMoney(), order.getOrder_id(), 0);
    }

    private void payByPrePayParams(ChargeResult prePayParams) {
        TrackingEvents.trackPayConfirmClicked();
        PayManager.getInstance(IControlApplication.getAppContext()).payByPrePayParams(mActivity, prePayParams);
    }

    /**
     * A flash sale shows its fixed offer at once. Otherwise a loading view opens and pricing runs,
     * fetching the gold score first while goldCount is still -1. A failed getUmoney leaves
     * goldCount at -1, so the next refresh asks again.
     */
    final void refreshOrder(boolean useUmoney) {
        pendingRefresh = useUmoney;
        if (flashSale != null) {
            view.showOrder(flashSale);
        } else {
            view.showLoading(IControlApplication.getAppContext().getString(R.string.public_loading));
            if (goldCount != -1) {
                queryPrice(useUmoney);
            } else {
                // With no logged-in user the query uses id 0.
                long userId = VariableManager.getInstance().getCurrentUser() != null ? VariableManager.getInstance().getCurrentUser().getId() : 0;
                MallClient mallClient = new MallClient(IControlApplication.getAppContext());
                mallClient.getUmoney(userId, new PriceQueryCallback(this, useUmoney));
            }
        }
    }

    /**
     * Builds the cost request: the main product at the current quantity, then one unit of each
     * extra goods item, plus the user's gold. For example, quantity 3 with two extras gives the
     * items main x3, extra1 x1 and extra2 x1.
     */
    final void queryPrice(boolean useUmoney) {
        UserAssets userAssets = new UserAssets();
        userAssets.setGolds(quantity);
        // Umoney is only sent when the user chose to use it; otherwise 0 goes to the server.
        userAssets.setUmoney(useUmoney ? usedUmoney : 0);
        userAssets.setGolds(goldCount);
        userAssets.setUser_id(VariableManager.getInstance().getCurrentUser() != null ? VariableManager.getInstance().getCurrentUser().getId() : 0);

        List<GoodsItem> goods_ = new ArrayList<>();
        GoodsItem mainGoods = new GoodsItem();
        mainGoods.setId(goods.getId());
        mainGoods.setNum(quantity);
        goods_.add(mainGoods);

        if (extraGoods != null && extraGoods.size() > 0) {
            for (GoodsInfo goodsInfo : extraGoods) {
                GoodsItem goodsItem = new GoodsItem();
                goodsItem.setId(goodsInfo.getId());
                goodsItem.setNum(1);
                goods_.add(goodsItem);
            }
        }
        userAssets.setGoods(goods_);
        // The result arrives in OrderCostCallback, which posts 8011 on success and 8012 on
        // failure.
        PayManager.getInstance(IControlApplication.getInstance()).queryOrderCost(userAssets, new OrderCostCallback(this));
    }

    /**
     * A flash sale sends a fixed total of price plus postage, so price 10 and postage 5 give 15,
     * and OrderLoadCallback handles the result. Any other order sends the full request built from
     * priceDetail, and OrderDetailCallback handles the result.
     */
    private void submitOrder(String notes) {
        if (flashSale != null) {
            PayManager.getInstance(IControlApplication.getAppContext()).createFlashSaleOrder(goldCount, flashSale.getPrice() + flashSale
                    .getPostage(), VariableManager.getInstance().getCurrentUser().getId(), goods.getId(), mAddress.getId(), notes, flashSaleOrderCallback);
        } else {
            OrderSubmit orderSubmit = buildOrderRequest(notes);
            orderSubmit.setPlatform(0);
            PayManager.getInstance(IControlApplication.getAppContext()).createOrder(orderSubmit, orderCreateCallback);
        }
    }

    /**
     * Needs a logged-in user, an address and priceDetail; showDialog checks these before either
     * submit method runs. Money and umoney are copied from the server's cost result and not
     * recomputed. The goods list is built the same way as in queryPrice, so the order matches the
     * basket that was priced.
     */
    private OrderSubmit buildOrderRequest(String notes) {
        OrderSubmit orderSubmit = new OrderSubmit();
        orderSubmit.setUser_id(VariableManager.getInstance().getCurrentUser().getId());
        orderSubmit.setMoney(priceDetail.getAccrued());
        orderSubmit.setGolds(goldCount);
        orderSubmit.setAddr_id(mAddress.getId());
        if (UserClient.getCurrentUser(IControlApplication.getInstance()) != null)
            orderSubmit.setLogin_token(UserClient.getCurrentUser(IControlApplication.getInstance()).getLoginToken());
        // The push token is only attached when the registration id is non-empty.
        if (PushAgent.getInstance(IControlApplication.getInstance()).getRegistrationId() != null && !PushAgent.getInstance(IControlApplication.getInstance())
                .getRegistrationId().equals(""))
            orderSubmit.setPush_token(PushAgent.getInstance(IControlApplication.getInstance()).getRegistrationId());
        orderSubmit.setRemarks(notes);
        // Callers set the platform again afterwards: 0 in submitOrder and 1 in
        // submitOrderAltPlatform.
        orderSubmit.setPlatform(0);
        orderSubmit.setUmoney(priceDetail.getUsed_umoney());

        List<GoodsItem> goods_ = new ArrayList<>();
        GoodsItem mainGoods = new GoodsItem();
        mainGoods.setId(goods.getId());
        mainGoods.setNum(quantity);
        goods_.add(mainGoods);

        if (extraGoods != null && extraGoods.size() > 0) {
            for (GoodsInfo goodsInfo : extraGoods) {
                GoodsItem goodsItem = new GoodsItem();
                goodsItem.setId(goodsInfo.getId());
                goodsItem.setNum(1);
                goods_.add(goodsItem);
            }
        }

        orderSubmit.setGoods(goods_);

        return orderSubmit;
    }

    /**
     * Works like submitOrder but marks the order as platform 1. Its flash-sale branch uses
     * OrderResultCallback, which also keeps the prepay parameters that payment with payType 1
     * reads.
     */
    private void submitOrderAltPlatform(String notes) {
        if (flashSale != null) {
            PayManager.getInstance(IControlApplication.getAppContext()).createFlashSaleOrder(goldCount, flashSale.getPrice() + flashSale
                    .getPostage(), VariableManager.getInstance().getCurrentUser().getId(), goods.getId(), mAddress.getId(), notes, flashSalePlatformCallback);
        } else {
            OrderSubmit orderSubmit = buildOrderRequest(notes);
            orderSubmit.setPlatform(1);
            PayManager.getInstance(IControlApplication.getAppContext()).createOrder(orderSubmit, orderCreateCallback);
        }
    }

    @Override
    public void showProduct(GoodsInfo goods, SeckillGoods flashSale, int count, boolean useUmoney) {
        this.goods = goods;
        this.flashSale = flashSale;
        quantity = count;
        refreshOrder(useUmoney);
    }

    @Override
    public void showLoading() {
        long userId = VariableManager.getInstance().getCurrentUser() != null ? VariableManager.getInstance().getCurrentUser().getId() : 0;
        MallClient mallClient = new MallClient(IControlApplication.getAppContext());
        mallClient.getUmoney(userId, new PriceRecordCallback(this));
    }

    @Override
    public void hideLoading() {
        if (mAddress != null)
            view.showTaskDetail(mAddress);
        PayManager.getInstance(IControlApplication.getAppContext()).loadReceipt(new AddressCallback(this));
    }

    @Override
    public void showEmpty() {
        payType = 0;
    }

    @Override
    public void showError() {
        payType = 1;
    }

    @Override
    public void showRetry() {
        if (quantity != 999) {
            quantity++;
            view.showCount(quantity);
            refreshOrder(pendingRefresh);
        }
    }

    @Override
    public void showNetworkError() {
        if (quantity != 1) {
            quantity--;
            view.showCount(quantity);

            refreshOrder(pendingRefresh);
        }
    }

    @Override
    public void showDialog(View v, String notes) {
        if (isOrderReady()) {
            if (VariableManager.getInstance().getCurrentUser() == null) {
                EventBus.getDefault().post(new Event(8021));
                return;
            }
            view.showLoading(IControlApplication.getAppContext().getString(R.string.submit_order));
            // payType 1 sends the order as platform 1; any other value uses platform 0.
            if (payType == 1) {
                submitOrderAltPlatform(notes);
            } else {
                submitOrder(notes);
            }
        }
    }

    @Override
    public void showTask(ReceiptInfo address) {
        mAddress = address;
        // Persists the address through PayManager as well as keeping it in this presenter.
        PayManager.getInstance(IControlApplication.getAppContext()).saveAddress(mAddress);
        view.showTaskDetail(mAddress);
    }

    @Override
    public void showProductList(List<GoodsInfo> extraGoods) {
        this.extraGoods = extraGoods;
        refreshOrder(pendingRefresh);
    }

    @Override
    public void setRefreshing(boolean userUmoney) {
        refreshOrder(userUmoney);
    }

    @Override
    public void setBuyEnabled(boolean priceHidden) {
        this.priceHidden = priceHidden;
    }

    @Override
    public void showMessage(String goodsNum) {
        if (goodsNum.length() != 0) {
            int quantity = Integer.parseInt(goodsNum);
            if (quantity != 0 && quantity < 999) {
                this.quantity = quantity;
                view.showCount(this.quantity);
                refreshOrder(pendingRefresh);
            } else {
                ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string
                        .num_of_buy_goods_out_of_range));
            }
        }
    }

    @Override
    public void onEventMainThread(Event event) {
        view.dismissLoading();
        switch (event.getId()) {
            // order created
            case 8001:
                // A zero-amount order needs no payment and goes straight to the paid flow through
                // 8006. Otherwise payType picks payment by order id, or by the prepay parameters
                // returned at creation.
                if (createdOrder.getMoney() == 0) {
                    EventBus.getDefault().post(new Event(8006));
                } else {
                    if (payType == 0)
                        payByOrder(createdOrder);
                    else payByPrePayParams(mPrePayParams);
                }
                break;
            // order creation failed
            case 8002:
                Toast.makeText(mActivity, R.string.generate_order_failed, Toast.LENGTH_SHORT).show();
                break;
            // zero-price order paid
            case 8006:
                VariableManager.getInstance().setBuyed();
                UserTags.INSTANCE.addUserTag(UserType.GET_ZERO_PRICE_GOODS.value());

                // OrderInfoCallback posts 8014 with the order details on success and 8015
                // otherwise.
                PayManager.getInstance(mActivity.getApplicationContext()).loadOrderInfo(createdOrder.getOrder_id(), zeroPriceOrderCallback);
                ToastUtil.showShortToast(mActivity, mActivity.getString(R.string.order_pay_sucess));
                break;
            // payment failed
            case 8007:
                ToastUtil.showShortToast(mActivity, mActivity.getString(R.string.order_pay_fail_retry));
                // When prices are shown, the unpaid order is packed with its address, goods and
                // prepay parameters and handed to GeneratedOrderInfoActivity, so it can be paid
                // there. When prices are hidden, the order is cancelled instead.
                if (!priceHidden) {
                    OrderSnapshotPayData orderPayData = new OrderSnapshotPayData();
                    if (createdOrder != null) {
                        OrderSnapshot orderInfo = new OrderSnapshot();
                        orderPayData.setmPrePayParams(mPrePayParams);
                        orderInfo.setExpress(mAddress);
                        orderInfo.setPay_type(payType);

                        // Summaries come from the extra goods when that list is non-empty, and
                        // otherwise from the main product alone.
                        List<GoodsSummary> goodsSummaries = new ArrayList<>();
                        if (extraGoods != null && extraGoods.size() > 0) {
                            for (GoodsInfo goodsInfo : extraGoods) {
                                GoodsSummary gs = new GoodsSummary();
                                gs.setGoods_id(goodsInfo.getId());
                                gs.setGoods_name(goodsInfo.getName());
                                gs.setGoods_pic(goodsInfo.getPic());
                                gs.setGoods_tag(goodsInfo.getTag());
                                gs.setOrigin_price(goodsInfo.getPrice());
                                gs.setPostage(goodsInfo.getPostage());
                                if (!priceHidden) {
                                    gs.setPrice(goodsInfo.getPrice());
                                }
                                goodsSummaries.add(gs);
                            }
                        } else {
                            GoodsSummary gs = new GoodsSummary();
                            gs.setGoods_id(goods.getId());
                            gs.setGoods_name(goods.getName());
                            gs.setGoods_pic(goods.getPic());
                            gs.setGoods_tag(goods.getTag());
                            gs.setOrigin_price(goods.getPrice());
                            gs.setPostage(goods.getPostage());
                            if (!priceHidden) {
                                gs.setPrice(goods.getPrice());
                            }
                            goodsSummaries.add(gs);
                        }
                        orderInfo.setGoods(goodsSummaries);
                        // The price fields come from priceDetail, which a flash-sale order never
                        // sets; its money is then the created order's.
                        if (priceDetail != null)
                            orderInfo.setOrigin_total(priceDetail.getOrigin_total());
                        orderInfo.setOrder_id(createdOrder.getOrder_id());
                        orderInfo.setOrder_name(createdOrder.getOrder_name());
                        orderInfo.setMoney(priceDetail != null ? priceDetail.getAccrued() : createdOrder.getMoney());

                        orderInfo.setTime(new Date());
                        if (priceDetail != null)
                            orderInfo.setUmoney(priceDetail.getUsed_umoney());

                        orderPayData.setOrderInfo(orderInfo);
                        // The order is passed as fastjson text, and this activity then finishes,
                        // so the order screen replaces it in the back stack.
                        Intent intent = new Intent(mActivity, GeneratedOrderInfoActivity.class);
                        intent.putExtra("un_order_info", JSON.toJSONString(orderPayData));
                        intent.putExtra("from", "MALL");
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                } else {
                    long userId = VariableManager.getInstance().getCurrentUser() != null ? VariableManager.getInstance().getCurrentUser().getId() : 0;
                    // A logged-out user is sent as id 0.
                    PayManager.getInstance(IControlApplication.getAppContext()).cancelOrder(userId, createdOrder.getOrder_id());
                }
                break;
            // price loaded
            case 8011:
                // OrderCostCallback stored priceDetail before posting this event, so the view gets
                // the new cost.
                view.showGoods(priceDetail, usedUmoney, quantity);
                break;
            // price query failed
            case 8012:
                Toast.makeText(mActivity, R.string.get_payment_failed, Toast.LENGTH_SHORT).show();
                break;
            case 8013:
                view.showGoods(priceDetail, usedUmoney, quantity);
                break;
            // info of the paid zero-price order loaded
            case 8014:
                // Marks the stored free-order info as bought, then opens the order screen with the
                // snapshot that OrderInfoCallback loaded.
                ProductInfo productInfo = VariableManager.getInstance().getFreeOrderInfo();
                productInfo.setFreeBuy(true);
                VariableManager.getInstance().saveFreeOrderInfo(productInfo);
                UserTags.INSTANCE.addUserTag(UserType.GET_ZERO_PRICE_GOODS.value());
                Intent intent = new Intent(mActivity, GeneratedOrderInfoActivity.class);
                intent.putExtra("order_info", JSON.toJSONString(freeOrderInfo));
                mActivity.startActivity(intent);
                mActivity.finish();
                break;
            case 8018:
                // Rechecks umoney and score, repricing only if they changed.
                showLoading();
                break;
            // too many orders
            case 8020:
                Toast.makeText(mActivity, R.string.ixtetro_gen_order_too_offen, Toast.LENGTH_SHORT).show();
                break;
            // user not logged in
            case 8021:
                // LoginCallback handles the dialog's result and reprices on success.
                AlertDialogHelper dialogHelper = new AlertDialogHelper(mActivity, new LoginCallback(this));
                dialogHelper.setTitle(R.string.layout_mote_account_not_login);
                dialogHelper.show();
                break;
            case 8031:
                removeOrderRecord();
                break;
            // address outside the delivery area
            case 8111:
                // The creation callbacks send the province followed by the city, so province A and
                // city B give "AB", or an empty string when there is no address; null is still
                // shown as empty text.
                String province = (String) event.getObject();
                if (province != null) {
                    Toast.makeText(mActivity, IControlApplication.getInstance().getString(R.string.address_not_reach_error, province), Toast
                            .LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, IControlApplication.getInstance().getString(R.string.address_not_reach_error, ""), Toast
                            .LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Field initialisers run before the constructor body wherever they are placed, so these
     * callbacks exist before any submit. Flash sales on platform 0 use OrderLoadCallback and on
     * platform 1 OrderResultCallback; both non-flash paths use OrderDetailCallback.
     */
    private ItemResultCallback flashSalePlatformCallback = new OrderResultCallback(this);
    private ItemDetailCallback orderCreateCallback = new OrderDetailCallback(this);
    private EntryCallback zeroPriceOrderCallback = new OrderInfoCallback(this);
    private ItemLoadCallback flashSaleOrderCallback = new OrderLoadCallback(this);
}
