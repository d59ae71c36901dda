/*
 * One process-wide instance, tied to the application context, forwards order, payment and address
 * requests to the mall and task servers and turns their answers into numbered events. Order
 * creation and queries pass the caller's callback straight to MallClient, while cancel, delete,
 * pay state, order status and prepay requests answer only through events. payingOrderId links a
 * started payment to its later result: payOrder and startPayment set it, and a confirmed payment
 * or cancellation clears it through removeOrderRecord. The receipt address is cached as JSON in
 * the variable preferences and read before any server call.
 */
package com.elnotra.pay;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.CountCallback;
import com.ixtetro.callback.ChargeResultCallback;
import com.ixtetro.callback.EntryCallback;
import com.ixtetro.callback.FailCallback;
import com.ixtetro.callback.FailureCallback;
import com.ixtetro.callback.ItemDetailCallback;
import com.ixtetro.callback.ItemLoadCallback;
import com.ixtetro.callback.ItemResultCallback;
import com.ixtetro.callback.PageCallback;
import com.ixtetro.callback.GoodsCallback;
import com.ixtetro.callback.ExchangeRecordsCallback;
import com.ixtetro.callback.StateCallback;
import com.ixtetro.callback.StringResultCallback;
import com.ixtetro.callback.ReceiptInfoCallback;
import com.ixtetro.callback.ToggleCallback;
import com.ixtetro.callback.WrapperCallback;
import com.ixtetro.client.MallClient;
import com.ixtetro.client.TaskHttpApi;
import com.ixtetro.mall.model.ChargeResult;
import com.ixtetro.mall.model.OrderSubmit;
import com.ixtetro.mall.model.UserAssets;
import com.ixtetro.remote.entity.User;
import com.ixtetro.task.data.ReceiptInfo;

/**
 * Orders and payments of the mall, the memberships and the donations, over MallClient; the
 * user's receipt (delivery) address, kept in the preferences and fetched from the task server.
 * Results reach the screens as events: 8006 paid, 8007 unpaid, 8018/8019 order cancelled or not,
 * 8024/8025 an order's pay status or its failure, 8026/8027 WeChat prepay parameters or their
 * failure, 8028/8029 order deleted or not.
 *
 * The payment apps (Alipay, WeChat) are not on this machine: the payment step is a stand-in that
 * ends every payment unpaid (event 8007). What the server says about an order stays as it says.
 */
public class PayManager {

    /**
     * Key of the cached address JSON; removing it sends the next loadReceipt to the server.
     */
    private static final String PREF_RECEIPT_INFO = "variables_receipt_info";

    /** Texts of an order's pay status: 0 unpaid, 1 paid, 2 paying, 3 expired, 4 cancelled. */
    public static final int[] PAY_STATUS_TEXTS = {R.string.order_status_pay_ing, R.string.order_status_pay_success,
            R.string.order_status_pay_ing, R.string.order_status_canceled, R.string.order_status_canceled};

    /**
     * Created by the first getInstance call and never replaced; later calls ignore their context.
     */
    private static PayManager instance;

    private final Context mContext;
    private final MallClient mallClient;
    /** The order whose payment was last started and not yet settled, 0 when none. */
    private long payingOrderId;

    private PayManager(Context context) {
        // Prefers the application context, which lives as long as the process, so the singleton
        // does not hold an activity; the given context is kept only when that returns null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mallClient = new MallClient(mContext);
    }

    public static synchronized PayManager getInstance(Context context) {
        // Synchronized on the class, so two threads asking at once still get one instance.
        if (instance == null) {
            instance = new PayManager(context);
        }
        return instance;
    }

    // ---------------------------------------------------------------- orders

    /** A mall order (gen_order_v2); the callback gets the order and the WeChat prepay parameters. */
    public void createOrder(OrderSubmit orderSubmit, ItemDetailCallback callback) {
        mallClient.genOrderV2(orderSubmit, callback);
    }

    /** An order to pay through Alipay: the callback gets the order. */
    public void createOrder(int golds, double umoney, double money, long userId, long goodsId, int numOfGoods, long addrId, String remarks, ItemLoadCallback callback) {
        // The two overloads differ only in callback type, which picks genOrder or genWxOrder;
        // passing a bare null as the callback is ambiguous and does not compile.
        mallClient.genOrder(golds, umoney, money, userId, goodsId, numOfGoods, addrId, remarks, callback);
    }

    /** An order to pay through WeChat: the callback also gets the prepay parameters. */
    public void createOrder(int golds, double umoney, double money, long userId, long goodsId, int numOfGoods, long addrId, String remarks, ItemResultCallback callback) {
        mallClient.genWxOrder(golds, umoney, money, userId, goodsId, numOfGoods, addrId, remarks, callback);
    }

    public void createFlashSaleOrder(int golds, double money, long userId, long goodsId, long addrId, String remarks, ItemLoadCallback callback) {
        // As with createOrder, the callback type picks the endpoint: ItemLoadCallback here,
        // ItemResultCallback in the next overload.
        mallClient.genSeckillOrder(golds, money, userId, goodsId, addrId, remarks, callback);
    }

    public void createFlashSaleOrder(int golds, double money, long userId, long goodsId, long addrId, String remarks, ItemResultCallback callback) {
        mallClient.genWxSeckillOrder(golds, money, userId, goodsId, addrId, remarks, callback);
    }

    public void createVipOrder(long userId, int level, int platform, ItemDetailCallback callback) {
        mallClient.vip(userId, level, platform, callback);
    }

    /** What an order costs with the user's golds and umoney (get_payment_v2). */
    public void queryOrderCost(UserAssets userAssets, StateCallback callback) {
        mallClient.getPaymentV2(userAssets, callback);
    }

    public void getGoodsList(long productType, GoodsCallback callback) {
        mallClient.getGoods(productType, callback);
    }

    public void loadOrder(long orderId, EntryCallback callback) {
        mallClient.getOrderV2(orderId, callback);
    }

    public void loadOrderInfo(long orderId, EntryCallback callback) {
        loadOrder(orderId, callback);
    }

    public void loadExchangeHistory(int goodsType, int page, ExchangeRecordsCallback callback) {
        mallClient.getPayedList(goodsType, page, callback);
    }

    public void loadExchangeOrders(int goodsType, int page, ExchangeRecordsCallback callback) {
        loadExchangeHistory(goodsType, page, callback);
    }

    public void loadGoodsComments(long userId, long goodsType, int page, PageCallback callback) {
        mallClient.getCommentsV2(userId, goodsType, page, callback);
    }

    /** 8018 when the server cancelled the order, else 8019. */
    public void cancelOrder(long userId, final long orderId) {
        // Code 0 means cancelled; only then is the paying record cleared, before the event, so a
        // screen reacting to 8018 already sees it gone.
        mallClient.cancelOrder(userId, orderId, new FailCallback() {
            @Override
            public void onFail(int errorCode) {
                if (errorCode == 0) {
                    removeOrderRecord(orderId);
                }
                new Event(errorCode == 0 ? 8018 : 8019).send();
            }
        });
    }

    /** 8028 when the server deleted the order, else 8029. */
    public void deleteOrder(long userId, long orderId) {
        mallClient.delInvalidOrder(userId, orderId, new FailureCallback() {
            @Override
            public void onFailure(int errorCode) {
                // Unlike cancelOrder, a deletion leaves payingOrderId as it is.
                new Event(errorCode == 0 ? 8028 : 8029).send();
            }
        });
    }

    /** Forgets the order whose payment was started, once its result is known. */
    public void removeOrderRecord(long orderId) {
        // Clears only a matching id, so the result of an older order cannot wipe the record of a
        // newer payment.
        if (payingOrderId == orderId) {
            payingOrderId = 0;
        }
    }

    // ---------------------------------------------------------------- pay results

    /** The paid order's details (get_order). */
    public void queryPayResult(long orderId, WrapperCallback callback) {
        mallClient.getOrder(orderId, callback);
    }

    /** 8006 when the server has the order paid, else 8007. */
    public void queryPayResult(final long orderId) {
        mallClient.getPayState(orderId, new ToggleCallback() {
            @Override
            public void onToggle(int resultCode, boolean enabled) {
                // Needs both a zero result code and the enabled flag; a server error that comes
                // with enabled true still counts as unpaid.
                boolean paid = resultCode == 0 && enabled;
                if (paid) {
                    removeOrderRecord(orderId);
                }
                new Event(paid ? 8006 : 8007).send();
            }
        });
    }

    public void queryOrderState(long orderId) {
        // Another name for queryPayResult(long): the answer is 8006 or 8007.
        queryPayResult(orderId);
    }

    /** 8024 with the order's pay status (see PAY_STATUS_TEXTS), or 8025 when it can't be read. */
    public void queryOrderStatus(long orderId) {
        mallClient.getOrderPayStatus(orderId, new CountCallback() {
            @Override
            public void onCount(int resultCode, Integer count) {
                // A zero code with a null count is treated as a failure, so 8024 always carries a
                // number.
                if (resultCode == 0 && count != null) {
                    new Event(8024, count).send();
                } else {
                    new Event(8025).send();
                }
            }
        });
    }

    // ---------------------------------------------------------------- payments

    /** Alipay: the server signs the order, then the payment app takes it. */
    public void payOrder(final Activity activity, double money, final long orderId, int payType) {
        // Recorded before the sign request, so the order is remembered even when signing fails and
        // 8007 goes out.
        payingOrderId = orderId;
        mallClient.getSign(String.valueOf(orderId), payType, new StringResultCallback() {
            @Override
            public void onStringResult(int resultCode, String value) {
                // The signature is only checked for null and is not passed on.
                if (resultCode == 0 && value != null) {
                    startPayment(activity, orderId);
                } else {
                    new Event(8007).send();
                }
            }
        });
    }

    public void payAlipay(Activity activity, double money, long orderId, int payType) {
        payOrder(activity, money, orderId, payType);
    }

    /** From the pay screen, which has no money at hand: Alipay with the order id alone. */
    public void payByAlipay(long orderId) {
        // payOrder never reads the amount, and the null activity reaches startPayment, which does
        // not read it either, so neither default matters.
        payOrder(null, 0, orderId, 0);
    }

    /** WeChat from the pay screen: the order's status first (8024), which then asks for a charge. */
    public void payByWeixin(long orderId) {
        queryOrderStatus(orderId);
    }

    /** The WeChat prepay parameters of an order: 8026 with them, or 8027. */
    public void requestWeixinCharge(Activity activity, double money, long orderId, int payType) {
        // activity, money and payType are unused; only the order id goes to the server.
        mallClient.getWxPrepayParam(orderId, new ChargeResultCallback() {
            @Override
            public void onChargeResult(int resultCode, ChargeResult config) {
                if (resultCode == 0 && config != null) {
                    new Event(8026, config).send();
                } else {
                    new Event(8027).send();
                }
            }
        });
    }

    /** WeChat: the payment app takes the prepay parameters. */
    public void payByPrePayParams(Activity activity, ChargeResult prePayParams) {
        // A null charge ends at once in 8007 without touching payingOrderId.
        if (prePayParams == null) {
            new Event(8007).send();
            return;
        }
        // Order id 0 leaves payingOrderId unchanged, since startPayment records only a nonzero id.
        startPayment(activity, 0);
    }

    public void payWeixin(Activity activity, ChargeResult prePayParams) {
        payByPrePayParams(activity, prePayParams);
    }

    public void startWeixinPay(Activity activity, ChargeResult prePayParams) {
        payByPrePayParams(activity, prePayParams);
    }

    /**
     * Stand-in for the payment apps, which are not here: the payment is not made, the order stays
     * unpaid and the screens get 8007.
     */
    private void startPayment(Activity activity, long orderId) {
        // Zero means no order to record, as on the prepay path; a nonzero id is the same one
        // payOrder has already stored.
        if (orderId != 0) {
            payingOrderId = orderId;
        }
        new Event(8007).send();
    }

    // ---------------------------------------------------------------- receipt address

    public void saveReceipt(ReceiptInfo receiptInfo) {
        if (receiptInfo == null) {
            // A null address removes the cache, so the next load asks the server.
            AppPreferences.getInstance().getVarPrefs().edit().remove(PREF_RECEIPT_INFO).apply();
        } else {
            // Stored as a JSON string that loadReceipt parses back into ReceiptInfo.
            AppPreferences.getInstance().getVarPrefs().edit().putString(PREF_RECEIPT_INFO, JSON.toJSONString(receiptInfo)).apply();
        }
    }

    public void saveAddress(ReceiptInfo receiptInfo) {
        // saveAddress, setReceipt and setReceiptInfo all end in saveReceipt.
        saveReceipt(receiptInfo);
    }

    public void setReceipt(ReceiptInfo receiptInfo) {
        saveReceipt(receiptInfo);
    }

    public void setReceiptInfo(ReceiptInfo receiptInfo) {
        saveReceipt(receiptInfo);
    }

    /**
     * The saved address (0); else the user's address from the server, which is then saved (0, or
     * 1001 when the user has none); 1 with no user or on failure.
     */
    public void loadReceipt(final ReceiptInfoCallback callback) {
        String json = AppPreferences.getInstance().getVarPrefs().getString(PREF_RECEIPT_INFO, null);
        // A cached value wins with no server call, so the address stays as saved until
        // saveReceipt(null) clears it or another save replaces it.
        if (json != null) {
            callback.onAddress(0, JSON.parseObject(json, ReceiptInfo.class));
            return;
        }
        User user = VariableManager.getInstance().getCurrentUser();
        if (user == null) {
            // With no current user there is no id to ask for, so the callback runs at once with 1.
            callback.onAddress(1, null);
            return;
        }
        new TaskHttpApi(mContext).getAddress(user.getId(), new ReceiptInfoCallback() {
            @Override
            public void onAddress(int resultCode, ReceiptInfo info) {
                // Only a good answer is cached; a failure or an empty answer leaves the
                // preferences untouched, so the next load asks again.
                if (resultCode == 0 && info != null) {
                    saveReceipt(info);
                }
                // The outer callback gets the server's code and info as they came, whether cached
                // or not.
                callback.onAddress(resultCode, info);
            }
        });
    }

    public void fetchReceipt(ReceiptInfoCallback callback) {
        loadReceipt(callback);
    }
}
