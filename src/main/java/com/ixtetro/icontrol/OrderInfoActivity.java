/*
 * Shows an order confirmation screen for one goods category. It loads the goods list, the delivery
 * address and the user's gold, lets the user pick one item, a payment type and a remark, then
 * creates an order and starts payment. Network callbacks store their results in fields and post
 * numbered Event objects on EventBus. onEventMainThread then updates the views on the main thread,
 * so those fields are the state the two sides share. Registration in onCreate has to come before
 * loadData, and unregistration happens in onDestroy. After an order is created, later events
 * either query the pay result and open GeneratedOrderInfoActivity, or open that screen with the
 * unpaid order data.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.pay.PayManager;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.OrderPayData;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.AdValidator;
import com.elnotra.util.AppUtils;
import com.elnotra.util.CodeMapper;
import com.elnotra.util.ImageLoader;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.VariableManager;
import com.elnotra.view.AlertDialogHelper;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.FlowTagLayout;
import com.elnotra.widget.FlowTagSelectListener;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.elnotra.task.TaskMainActivity;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.AuthDataCallback;
import com.ixtetro.callback.IntegerResultCallback;
import com.ixtetro.callback.ItemLoadCallback;
import com.ixtetro.callback.ItemResultCallback;
import com.ixtetro.callback.GoodsCallback;
import com.ixtetro.callback.RecordCallback;
import com.ixtetro.callback.ReceiptInfoCallback;
import com.ixtetro.callback.WrapperCallback;
import com.ixtetro.client.MallClient;
import com.ixtetro.client.TaskHttpApi;
import com.ixtetro.model.Advertisement;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.mall.model.ChargeResult;
import com.ixtetro.mall.model.GoodsInfo;
import com.ixtetro.mall.model.OrderDetail;
import com.ixtetro.mall.model.OrderPrice;
import com.ixtetro.mall.model.OrderSummary;
import com.ixtetro.mall.model.StockInfo;
import com.ixtetro.remote.entity.User;
import com.ixtetro.task.data.ReceiptInfo;
import com.ixtetro.task.data.TaskItem;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One instance handles one orderType, passed in through the "orger_type" intent extra; orders are
 * always created with a quantity of 1.
 */
public class OrderInfoActivity extends BaseActivity {
    /**
     * 订单类型
     */
    int orderType = 3;

    /**
     * Index into goodsList of the chosen item, starting at 0. Every
     * goodsList.get(selectedGoodsIndex) call assumes the list is loaded, non-empty and that this
     * index is in range.
     */
    int selectedGoodsIndex;

    /**
     * 可抵金币
     */
    int gold = -1;
    /**
     * 商品列表
     */
    List<GoodsInfo> goodsList;

    /**
     * Summary of the last successfully created order, read by the 8001, 8006 and 8007 handlers and
     * by queryOrderState; those paths need it to be non-null.
     */
    OrderSummary order;
    /**
     * While null, updateDisplay falls back to the item's price plus postage with no gold
     * deduction, and checkOrderInfo refuses to place an order.
     */
    OrderPrice priceInfo;

    /**
     * Filled only by generatePrePayOrder; payByWeixin needs it, and the 8007 handler copies it
     * into the unpaid order data.
     */
    ChargeResult mPrePayParams;

    /**
     * 收货地址
     */
    ReceiptInfo mAddress;

    /**
     * 商品列表适配器
     */
    OrderTagAdapter goodsAdapter;

    /**
     * Formats times as hours and minutes for the remains dialog; Locale.US keeps the digits ASCII.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
    /**
     * The umoney amount from getUmoney. It stays 0 for guests and is reset to 0 when that request
     * fails; it is sent as the second argument of createOrder.
     */
    double accrued;

    @BindView(R.id.layout_location)
    RelativeLayout layoutLocation;
    @BindView(R.id.gridview_type)
    FlowTagLayout gridviewType;
    @BindView(R.id.imgbtn_left)
    ImageButton imgbtnLeft;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.txtview_gold_coins)
    TextView txtviewGoldCoins;
    @BindView(R.id.txtview_make_gold_coins)
    TextView txtviewMakeGoldCoins;
    @BindView(R.id.imgview_goods_icon)
    ImageView imgviewGoodsIcon;
    @BindView(R.id.txtview_goods_title)
    TextView txtviewGoodsTitle;
    @BindView(R.id.textview_good_price)
    TextView textviewGoodPrice;
    @BindView(R.id.txtview_gold_coins_cash)
    TextView txtviewGoldCoinsCash;
    @BindView(R.id.tetview_cash_settle)
    TextView tetviewCashSettle;
    @BindView(R.id.txtview_confirm_pay)
    TextView txtviewConfirmPay;
    @BindView(R.id.txtview_confirm_pay_save)
    TextView txtviewConfirmPaySave;
    @BindView(R.id.btn_confirm_pay)
    TextView btnConfirmPay;
    @BindView(R.id.text_no_address_tip)
    TextView textNoAddressTip;
    @BindView(R.id.txtview_address)
    TextView txtviewAddress;
    @BindView(R.id.txtview_user)
    TextView txtviewUser;
    @BindView(R.id.txtview_phone)
    TextView txtviewPhone;
    @BindView(R.id.llayout_address)
    LinearLayout llayoutAddress;
    @BindView(R.id.llayout_none)
    LinearLayout llayoutNone;
    @BindView(R.id.imgview_more_go_into)
    ImageView imgviewMoreGoInto;

    @BindView(R.id.txtview_gold_can_discount)
    TextView txtviewGoldCanDiscount;

    @BindView(R.id.text_order_backup)
    TextView textOrderBackup;
    @BindView(R.id.layout_ordor_backup)
    RelativeLayout layoutOrdorBackup;

    @BindView(R.id.imgview_info)
    ImageView imgviewInfo;

    @BindView(R.id.layout_sellover_info)
    LinearLayout layoutSelloverInfo;

    @BindView(R.id.layout_buy_direct)
    RelativeLayout layoutBuyDirect;

    Advertisement goodsDetail;

    @BindView(R.id.txtview_tianmao)
    TextView mTxtviewTianmao;
    @BindView(R.id.btn_view_comments)
    Button mBtnExchangeHistory;

    @BindView(R.id.layout_alipay)
    RelativeLayout mLayoutAlipay;
    @BindView(R.id.layout_weixinpay)
    RelativeLayout mLayoutWeixinpay;
    @BindView(R.id.checkbox_alipay)
    CheckBox mCheckboxAlipay;
    @BindView(R.id.checkbox_weixinpay)
    CheckBox mCheckboxWeixinpay;

    /**
     * Parallel view id arrays: position i shows the time and count of remainsList.get(i). Because
     * each has four entries, showRemainsDialog reads the first four list entries.
     */
    int[] timeViewIds = new int[]{R.id.txtview_time1, R.id.txtview_time2, R.id.txtview_time3, R.id.txtview_time4};
    int[] countViewIds = new int[]{R.id.txtview_count1, R.id.txtview_count2, R.id.txtview_count3, R.id.txtview_count4};
    CustomDialog remainsDialog;

    LoadingDialog progressDialog;
    List<StockInfo> remainsList;

    /**
     * Source label sent with the purchase tracking call. onCreate overwrites it with the "from"
     * extra, which may be null, and the buy-direct click replaces it again.
     */
    String from = "";

    /**
     * 0 selects generateOrder followed by payByAlipay, and 1 selects generatePrePayOrder followed
     * by payByWeixin. Only the two payment layouts change it.
     */
    int payType = 0;

    /**
     * Receives the queryPayResult answer. Code 0 stores the detail and posts 8014, which opens the
     * result screen; any other code posts 8015, which only dismisses the progress dialog.
     */
    private WrapperCallback payResultCallback = new WrapperCallback() {
        @Override
        public void onOrderDetail(int resultCode, OrderDetail orderDetail) {
            if (resultCode == 0){
                orderResult = orderDetail;
                EventBus.getDefault().post(new Event(8014));
            } else {
                EventBus.getDefault().post(new Event(8015));
            }
        }
    };
    /**
     * Order detail from a successful pay result query, serialized to JSON by the 8014 handler.
     */
    OrderDetail orderResult;

    /**
     * 生成支付前订单
     */
    final void generatePrePayOrder() {
        // Needs priceInfo, the current user, goodsList and mAddress to be non-null; checkOrderInfo
        // checks all of them except the user before this runs. Unlike generateOrder, its callback
        // also gets a ChargeResult, which the other payment path needs.
        PayManager.getInstance(getApplicationContext()).createOrder(gold, accrued, priceInfo.getAccrued(),
                VariableManager.getInstance().getCurrentUser().getId(), goodsList.get(selectedGoodsIndex).getId(),
                1, mAddress.getId(), textOrderBackup.getText().toString().trim(), new ItemResultCallback() {
                    @Override
                    public void onItemResult(int resultCode, OrderSummary orderInfo, ChargeResult chargeResult) {
                        // Result codes map to events: 0 → 8001 start payment, 17004 → 8020 "too
                        // often" toast, 10704 → 8021 login dialog, 21011 → 8111 address not
                        // reachable, and anything else → 8002 failure toast.
                        if (resultCode == 0) {
                            order = orderInfo;
                            mPrePayParams = chargeResult;
                            EventBus.getDefault().post(new Event(8001, orderInfo));
                        } else if (resultCode == 17004) {
                            EventBus.getDefault().post(new Event(8020));
                        } else if (resultCode == 10704) {
                            EventBus.getDefault().post(new Event(8021));
                        } else if (resultCode == 21011){
                            // Sends province and city joined with no separator; for example,
                            // province "A" and city "B" give "AB". A null address sends an empty
                            // string, so the 8111 handler still shows a message.
                            if (mAddress != null) {
                                String city = mAddress.getProvince()  + mAddress.getCity();
                                new Event(8111,city).send();
                            } else {
                                new Event(8111, "").send();
                            }
                        } else {
                            EventBus.getDefault().post(new Event(8002));
                        }
                    }
                });
    }

    /**
     * The dialog is created once and reused. The isShowing guard lets several code paths call this
     * in a row without stacking show calls.
     */
    final void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
        }
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    /**
     * Starts the goods request and the gold lookup. For a logged-in user it also fetches the
     * address. These calls finish in no fixed order: each posts its own event, and
     * showProgressIfReady waits for both goodsList and gold. The 8021 login dialog calls this
     * again after a successful login.
     */
    final void loadData() {

        showProgressDialog();

        PayManager.getInstance(getApplicationContext()).getGoodsList(CodeMapper.getCodeById(orderType), new GoodsCallback() {
            @Override
            public void onGoods(int resultCode, List<GoodsInfo> goods) {
                if (resultCode == 0) {
                    goodsList = goods;
                    // For orderType 1 on a device where isCurrentDeviceTypec is true, the item
                    // with id 10000003 is chosen. If several items match, the last one wins; if
                    // none match, the previous index is kept.
                    if (orderType == 1 && DataBaseManager.getInstance().isCurrentDeviceTypec() && goodsList != null){
                        for (int index=0; index<goodsList.size(); ++index)
                            if (goodsList.get(index).getId() == 10000003){
                                selectedGoodsIndex = index;
                            }
                    } else {
                        // Otherwise the first item with real remains above 0 is chosen. For
                        // example, real remains [0, 0, 5, 2] give index 2. If every item has 0,
                        // the index stays unchanged.
                        for (int index = 0; index < goodsList.size(); index++) {
                            if (goodsList.get(index).getReal_remains() > 0) {
                                selectedGoodsIndex = index;
                                break;
                            }
                        }
                    }
                    // 8008 refreshes the adapter and the price area on the main thread.
                    EventBus.getDefault().post(new Event(8008));
                } else {
                    EventBus.getDefault().post(new Event(8009));
                }
            }
        });

        if (VariableManager.getInstance().isLogin()) {
            new TaskHttpApi(getApplicationContext()).getAddress(VariableManager.getInstance().getCurrentUser().getId(), new ReceiptInfoCallback() {
                @Override
                public void onAddress(int resultCode, ReceiptInfo addressInfo) {
                    // The address is stored whatever resultCode is. showAddress ignores a null
                    // value, so the "no address" state stays visible.
                    mAddress = addressInfo;
                    showAddress();
                }
            });

            new MallClient(getApplicationContext()).getUmoney(VariableManager.getInstance().getCurrentUser().getId(), new RecordCallback() {
                @Override
                public void onRecord(int resultCode, double umoney, Date deadline, long countdown, int score) {
                    // On success, score becomes gold and umoney becomes accrued. On failure both
                    // become 0, so gold no longer holds -1 and the readiness check in
                    // showProgressIfReady can still pass.
                    if (resultCode == 0) {
                        gold = score;
                        accrued = umoney;
                    } else {
                        gold = 0;
                        accrued = 0;
                    }
                    EventBus.getDefault().post(new Event(8010));
                }
            });
        } else {
            // A guest's gold is the first-time gold plus the gold of each completed task. For
            // example, 100 plus tasks worth 20 and 30 gives 150.
            gold = VariableManager.getInstance().getFirstGold();


            List<TaskItem> tasks = VariableManager.getInstance().getCompletedTasks();
            if (tasks != null && tasks.size() > 0) {

                for (TaskItem task : tasks) {
                    gold += task.getGold();
                }
            }
            EventBus.getDefault().post(new Event(8010));
        }
    }

    /**
     * Does nothing until both the goods list and the gold value are known, then shows the loading
     * dialog. The dialog stays up until a handler such as 8011, 8012 or 8013 dismisses it.
     */
    final void showProgressIfReady() {

        if (goodsList == null || gold == -1) {
            return;
        }

        showProgressDialog();
    }

    /**
     * With no remains data, only the price text changes, to the sold-out-today message. Otherwise
     * the dialog is built once from the current list and cached, so later changes to remainsList
     * do not show in it.
     */
    final void showRemainsDialog() {

        if (remainsList == null) {
            textviewGoodPrice.setText(getResources().getString(R.string.goods_sell_over_today));
            return;
        }

        if (remainsDialog == null) {

            SheetDialogBuilder builder = new SheetDialogBuilder(this);
            View remainsView = LayoutInflater.from(this).inflate(R.layout.remain_info_dialog, null);

            // Reads entries 0 to 3, so remainsList must hold at least four entries when the dialog
            // is first built.
            for (int i = 0; i < timeViewIds.length; i++) {
                TextView timeView = (TextView) remainsView.findViewById(timeViewIds[i]);
                timeView.setText(timeFormat.format(remainsList.get(i).getTime()));
                TextView countView = (TextView) remainsView.findViewById(countViewIds[i]);
                countView.setText(Integer.toString(remainsList.get(i).getRemains()));
            }

            builder.setTitle(R.string.exchange_count);
            builder.setCustomView(remainsView);
            builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            remainsDialog = builder.create();
        }

        if (!remainsDialog.isShowing()) remainsDialog.show();
    }

    private void dismissRemainsDialog() {
        if (remainsDialog != null && remainsDialog.isShowing()) remainsDialog.dismiss();
    }

    /**
     * Redraws the tag list so the selection shows, then recomputes the price area from the current
     * selection.
     */
    private void refreshAfterGoodsChange() {
        goodsAdapter.notifyDataSetChanged();

        updateDisplay();
    }

    /**
     * Requires goodsList to be loaded and selectedGoodsIndex to be valid. Without priceInfo, the
     * pay total is price plus postage; for example, 9.9 and 0 show the money symbol followed by
     * "9.90".
     */
    final void updateDisplay() {

        ImageLoader.getInstance(this).display(imgviewGoodsIcon, goodsList.get(selectedGoodsIndex).getPic());
        DecimalFormat df = new DecimalFormat("#.##");
        txtviewGoldCoinsCash.setText("-" + getResources().getString(R.string.money_symbol) + String.format("%.2f", (priceInfo == null ? 0 : priceInfo.getGold_deduction())));
        txtviewGoldCoins.setText("" + (gold == -1 ? 0 : gold));
        txtviewGoldCanDiscount.setText(String.format(getString(R.string.gold_can_discount), (priceInfo == null ? 0 : priceInfo.getUsed_gold())) + "");
        txtviewConfirmPay.setText(getResources().getString(R.string.money_symbol) + String.format("%.2f", (priceInfo == null ? goodsList.get(selectedGoodsIndex).getPrice() + goodsList.get(selectedGoodsIndex).getPostage() : priceInfo.getAccrued())));
        txtviewConfirmPaySave.setText(getResources().getString(R.string.save_monkey, (priceInfo == null ? 0 : priceInfo.getGold_deduction())));

        layoutSelloverInfo.setEnabled(false);

        // The item can be bought when real remains are above 0 and either remains are above 0, or
        // remains are 0 while gold is exactly 0. For example, real 5, remains 0 and gold 0 pass,
        // which is the state the buy-direct click sets up.
        if (goodsList.get(selectedGoodsIndex).getReal_remains() > 0 && (goodsList.get(selectedGoodsIndex).getRemains() > 0 || (goodsList.get(selectedGoodsIndex).getRemains() == 0 && gold == 0))) {
            txtviewGoodsTitle.setText(goodsList.get(selectedGoodsIndex).getName() + " " + goodsList.get(selectedGoodsIndex).getTag());
            textviewGoodPrice.setText(getResources().getString(R.string.money_symbol) + String.format("%.2f", goodsList.get(selectedGoodsIndex).getPrice()));
            mTxtviewTianmao.setVisibility(View.VISIBLE);
            imgviewInfo.setVisibility(View.GONE);
            txtviewGoldCoinsCash.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_e43a3d));

            txtviewConfirmPay.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_e43a3d));
            txtviewConfirmPaySave.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.dark_gray_9));
            btnConfirmPay.setBackgroundResource(R.color.color_ff3131);
            btnConfirmPay.setEnabled(true);
            layoutBuyDirect.setVisibility(View.GONE);

        } else {

            txtviewGoodsTitle.setText(goodsList.get(selectedGoodsIndex).getName());
            mTxtviewTianmao.setVisibility(View.GONE);
            // Real remains of 0 means sold out for the day. Otherwise remains of 0 means the quota
            // for the current gold is used up: the info layout becomes clickable and shows the
            // first count in remainsList when one exists.
            if (goodsList.get(selectedGoodsIndex).getReal_remains() == 0) {
                TrackingEvents.trackOutOfStock();
                textviewGoodPrice.setText(getResources().getString(R.string.goods_sell_over_today));
                layoutSelloverInfo.setEnabled(false);
            } else if (goodsList.get(selectedGoodsIndex).getRemains() == 0) {
                TrackingEvents.trackDailyExchangeCouponClicked();
                layoutSelloverInfo.setEnabled(true);
                if (remainsList == null || remainsList.size() == 0)
                    textviewGoodPrice.setText(getResources().getString(R.string.goods_sell_over_today));
                else
                    textviewGoodPrice.setText(getResources().getString(R.string.goods_sell_over, remainsList.get(0).getRemains()));
            }
            imgviewInfo.setVisibility(View.VISIBLE);
            txtviewGoldCoinsCash.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.divider_color));
            txtviewConfirmPay.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.divider_color));
            txtviewConfirmPaySave.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.divider_color));
            btnConfirmPay.setBackgroundResource(R.color.dark_gray_9);
            btnConfirmPay.setEnabled(false);

            // Buy-direct appears only when stock exists but remains are 0, the one blocked case
            // that setting gold to 0 clears.
            if (goodsList != null && goodsList.get(selectedGoodsIndex).getReal_remains() > 0 && goodsList.get(selectedGoodsIndex).getRemains() == 0) {
                layoutBuyDirect.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs the view updates through runOnUiThread because it is also called from the address
     * request callback. A null address leaves the layout as it is.
     */
    final void showAddress() {

        if (mAddress != null) {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    llayoutAddress.setVisibility(View.VISIBLE);
                    textNoAddressTip.setVisibility(View.GONE);

                    txtviewUser.setText(mAddress.getName());

                    txtviewPhone.setText(mAddress.getPhone());

                    txtviewAddress.setText(mAddress.getProvince() + mAddress.getCity() + mAddress.getArea() + mAddress.getAddress());
                }
            });
        }
    }

    /**
     * Only a missing address gives the user feedback. Missing goods or a missing price return
     * false silently, and the confirm click then does nothing.
     */
    final boolean checkOrderInfo() {
        if (goodsList == null) return false;

        if (mAddress == null) {
            TrackingEvents.trackOrderClickAddressPrompt();
            Toast.makeText(this, getString(R.string.ixtetro_address_null), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (priceInfo == null) return false;

        return true;
    }

    /**
     * 生成正式订单
     */
    final void generateOrder() {
        // Sends the same order request as generatePrePayOrder with the same preconditions. This
        // callback type gets no charge result, so this path is used only for payType 0.
        PayManager.getInstance(getApplicationContext()).createOrder(gold, accrued, priceInfo.getAccrued(),
                VariableManager.getInstance().getCurrentUser().getId(), goodsList.get(selectedGoodsIndex).getId(),
                1, mAddress.getId(), textOrderBackup.getText().toString().trim(), new ItemLoadCallback() {
                    @Override
                    public void onItemLoaded(int resultCode, OrderSummary orderInfo) {
                        if (resultCode == 0) {
                            order = orderInfo;
                            EventBus.getDefault().post(new Event(8001, orderInfo));
                        } else if (resultCode == 17004) {
                            EventBus.getDefault().post(new Event(8020));
                        } else if (resultCode == 10704) {
                            EventBus.getDefault().post(new Event(8021));
                        } else if (resultCode == 21011){
                            if (mAddress != null) {
                                String city = mAddress.getProvince()  + mAddress.getCity();
                                new Event(8111,city).send();
                            } else {
                                new Event(8111, "").send();
                            }
                        } else {
                            EventBus.getDefault().post(new Event(8002));
                        }
                    }
                });
    }

    /**
     * 查询订单状态
     */
    private void queryOrderState() {
        // Requires order to be non-null. The query result is handled inside PayManager.
        PayManager.getInstance(OrderInfoActivity.this).queryOrderState(order.getOrder_id());
    }

    /**
     * 支付宝支付
     */
    private void payByAlipay(OrderSummary order) {
        // Sends the order's money and id, with 0 as the last argument.
        TrackingEvents.trackPayConfirmClicked();
        PayManager.getInstance(OrderInfoActivity.this).payAlipay(OrderInfoActivity.this,
                order.getMoney(), order.getOrder_id(), 0);
    }

    /**
     * 微信支付
     */
    private void payByWeixin(ChargeResult order) {
        TrackingEvents.trackPayConfirmClicked();
        PayManager.getInstance(OrderInfoActivity.this).payWeixin(OrderInfoActivity.this, order);
    }

    /**
     * Wires every click and selection listener. It uses the bound views, so it must run after
     * ButterKnife.bind.
     */
    private void initViews() {

        txtviewTitle.setText(R.string.title_order_confirm);

        imgbtnLeft.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        layoutOrdorBackup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderInfoActivity.this, RemarkActivity.class);
                intent.putExtra("remark", textOrderBackup.getText().toString().trim());
                // Request code 301 is matched in onActivityResult. The current remark is passed in
                // so it can be edited rather than retyped.
                startActivityForResult(intent, 301);
            }
        });

        layoutLocation.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderInfoActivity.this, ReceiptInformationActivity.class);
                // The current address is sent as JSON so the editor starts filled in. The edited
                // address comes back in the same extra, also as JSON.
                if (mAddress != null) {
                    intent.putExtra(ReceiptInformationActivity.EXTRA_RECEIPT_INFO,
                            JSON.toJSONString(mAddress));
                }
                startActivityForResult(intent, ReceiptInformationActivity.REQUEST_CODE);
            }
        });

        btnConfirmPay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The progress dialog is shown only after validation passes. The event posted by
                // the order callback is what dismisses it.
                if (checkOrderInfo()) {

                    TrackingEvents.trackOrderClicked();
                    // Any exception from the tracking call, such as one from a null value, is
                    // swallowed so it cannot block order creation.
                    try {
                        TrackingEvents.trackInAppPurchasePaySource(goodsList.get(selectedGoodsIndex).getName(), from);
                    } catch (Exception e) {

                    }

                    showProgressDialog();
                    if (payType == 0)
                        generateOrder();
                    else
                        generatePrePayOrder();
                }
            }
        });

        txtviewMakeGoldCoins.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                TrackingEvents.trackEarnCoinsClicked();
                Intent intent = new Intent(OrderInfoActivity.this, TaskMainActivity.class);
                startActivity(intent);
                // Closes this screen so that returning from the task screen does not land on a
                // stale order.
                finish();

            }
        });

        layoutBuyDirect.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Setting gold to 0 makes an item with remains of 0 count as buyable in
                // updateDisplay's check. Clearing remainsList makes the remains dialog show only
                // the sold-out text. These changes take effect the next time updateDisplay runs.
                gold = 0;
                remainsList = null;
                showProgressIfReady();
                layoutBuyDirect.setVisibility(View.GONE);
                from = "\u571f\u8c6a\u5168\u989d\u4e70";

                TrackingEvents.trackTuhaoBuyAllClicked();
            }
        });

        layoutSelloverInfo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                TrackingEvents.trackAmountReminderClicked();
                showRemainsDialog();
            }
        });

        mTxtviewTianmao.getPaint().setFlags(android.graphics.Paint.UNDERLINE_TEXT_FLAG);//下划线，并加抗锯齿
        mTxtviewTianmao.getPaint().setAntiAlias(true);
        mTxtviewTianmao.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tries AppUtils.openJd first and falls back to a generic VIEW intent only if that
                // returns false. startActivity throws when no app can handle the intent, and that
                // exception is swallowed.
                if (goodsDetail.getLink_jd() != null && goodsDetail.getLink_jd().length() > 0) {
                    if (!AppUtils.openJd(OrderInfoActivity.this, goodsDetail.getLink_jd())) {

                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(goodsDetail.getLink_jd()));
                        try {
                            startActivity(intent);
                        } catch (Exception e) {

                        }

                    }
                }

            }
        });

        mBtnExchangeHistory.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(OrderInfoActivity.this, GoodsInfoActivity.class);
                // Passes the mapped code under the same "orger_type" key that this activity reads.
                intent.putExtra("orger_type", CodeMapper.getCodeById(orderType));
                startActivity(intent);
                TrackingEvents.trackCommentEnterClicked();
            }
        });

        mLayoutAlipay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // payType and the two checkboxes are changed together, so the checked box always
                // matches the path the confirm button takes.
                payType = 0;
                mCheckboxAlipay.setChecked(true);
                mCheckboxWeixinpay.setChecked(false);

            }
        });
        mLayoutWeixinpay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                payType = 1;
                mCheckboxAlipay.setChecked(false);
                mCheckboxWeixinpay.setChecked(true);

            }
        });

        // Allows only one tag to be selected. A tag's position equals the item's index in
        // goodsList, because the adapter is built from that list.
        gridviewType.setMaxSelectCount(1);
        goodsAdapter = new OrderTagAdapter(this);

        gridviewType.setAdapter(goodsAdapter);
        gridviewType.setOnTagSelectListener(new FlowTagSelectListener() {
            @Override
            public void onTagsSelected(FlowTagLayout parent, List<Integer> selectedList) {
                // An empty selection, such as tapping the selected tag again, is ignored and the
                // previous index is kept.
                if (selectedList != null && selectedList.size() > 0) {
                    selectedGoodsIndex = selectedList.get(0);
                    goodsAdapter.notifyDataSetChanged();
                    ImageLoader.getInstance(OrderInfoActivity.this).display(imgviewGoodsIcon, goodsList.get(selectedGoodsIndex).getPic());
                    txtviewGoodsTitle.setText(goodsList.get(selectedGoodsIndex).getName());
                    showProgressIfReady();
                    updateDisplay();

                    TrackingEvents.trackProductSubcategorySelected();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. On RESULT_OK, data is expected to be non-null for both
        // request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 301) { //订单备注
                textOrderBackup.setText(data.getStringExtra("remark"));
            } else if (requestCode == ReceiptInformationActivity.REQUEST_CODE) { //收货信息
                mAddress = JSON.parseObject(data.getStringExtra(ReceiptInformationActivity.EXTRA_RECEIPT_INFO), ReceiptInfo.class);
                showAddress();
            }

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. Views are bound before initViews uses them. EventBus
        // registration comes before loadData, so no early event is missed. orderType is read
        // before goodsDetail and the goods request use it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        StatusBarHelper.applyStatusBar(OrderInfoActivity.this);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);
        orderType = getIntent().getIntExtra("orger_type", 3);

        goodsDetail = AdValidator.getGoodsDetail(orderType);

        initViews();

        // Overwrites the "" default, and the result may be null if the extra is absent.
        from = getIntent().getStringExtra("from");

        TrackingEvents.trackInAppPurchasePageEnter();

        loadData();
    }


    @Override
    protected void onRestart() {
        super.onRestart();

    }


    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    protected void onDestroy() {
        // Dismisses the cached remains dialog and stops event delivery, because a destroyed
        // activity must not keep receiving events.
        super.onDestroy();

        dismissRemainsDialog();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Under EventBus naming, this is called on the main thread for every Event posted on the
     * default bus, and it dispatches on the event id.
     */
    public void onEventMainThread(Event event) {
        switch (event.getId()) {

            // order created
            case 8001:
                dismissProgressDialog();
                // An order with 0 money skips the payment apps and goes straight to the success
                // path.
                if (order.getMoney() == 0) {
                    EventBus.getDefault().post(new Event(8006));
                    return;
                }

                // for checked pay type
                if (payType == 0) {
                    payByAlipay(order);
                } else
                    payByWeixin(mPrePayParams);

                break;
            // order creation failed
            case 8002:
                dismissProgressDialog();
                Toast.makeText(this, R.string.generate_order_failed, Toast.LENGTH_SHORT).show();
                break;
            // payment succeeded
            case 8006:
                showProgressDialog();
                VariableManager.getInstance().setBuyed();
                // queryPayResult answers through payResultCallback, which posts 8014 or 8015; both
                // handlers dismiss the dialog shown just above.
                PayManager.getInstance(OrderInfoActivity.this).queryPayResult(order.getOrder_id(), payResultCallback);
                ToastUtil.showShortToast(OrderInfoActivity.this, getString(R.string.order_pay_sucess));
                break;
            // payment failed: open the unpaid order
            case 8007:
            {
                ToastUtil.showShortToast(OrderInfoActivity.this, getString(R.string.order_pay_fail_retry));
                OrderPayData orderPayData = new OrderPayData();

                // Without a created order nothing opens and the user stays on this screen.
                // Otherwise the unpaid order is rebuilt from the current selection, address and
                // price, and priceInfo must be non-null for that.
                if (order != null) {
                    OrderDetail orderDetail = new OrderDetail();
                    orderPayData.setmPrePayParams(mPrePayParams);
                    orderDetail.setExpress(mAddress);
                    orderDetail.setPay_type(payType);
                    orderDetail.setGoods_name(goodsList.get(selectedGoodsIndex).getName());
                    orderDetail.setGoods_pic(goodsList.get(selectedGoodsIndex).getPic());
                    orderDetail.setGoods_tag(goodsList.get(selectedGoodsIndex).getTag());
                    orderDetail.setOrder_id(order.getOrder_id());
                    orderDetail.setOrder_name(order.getOrder_name());
                    orderDetail.setGoods_id(goodsList.get(selectedGoodsIndex).getId());
                    orderDetail.setOrigin_price(goodsList.get(selectedGoodsIndex).getPrice());
                    orderDetail.setMoney(priceInfo.getAccrued());
                    orderDetail.setTime(new Date());
                    orderPayData.setOrderInfo(orderDetail);

                    Intent i = new Intent(this, GeneratedOrderInfoActivity.class);

                    i.putExtra("un_order_info", JSON.toJSONString(orderPayData));
                    startActivity(i);
                    finish();
                }

                break;
            }
            // goods list loaded
            case 8008:
                showProgressIfReady();
                refreshAfterGoodsChange();
                break;
            // goods list failed
            case 8009:
                dismissProgressDialog();
                Toast.makeText(this, R.string.get_goods_failed, Toast.LENGTH_SHORT).show();
                break;
            // user gold loaded
            case 8010:

                showProgressIfReady();

                break;
            case 8011:
                dismissProgressDialog();
                updateDisplay();
                break;
            case 8012:
                dismissProgressDialog();
                Toast.makeText(this, R.string.get_payment_failed, Toast.LENGTH_SHORT).show();
                break;
            case 8013:

                dismissProgressDialog();

                refreshAfterGoodsChange();

                break;
            // pay result loaded
            case 8014:
            {
                dismissProgressDialog();

                Intent intent = new Intent(this, GeneratedOrderInfoActivity.class);

                intent.putExtra("order_info", JSON.toJSONString(orderResult));
                startActivity(intent);
                finish();

                break;
            }
            case 8015:
                dismissProgressDialog();
                break;
            // reload the user's gold
            case 8018:
                dismissProgressDialog();
                // Fetches the gold again. Success uses the new value and failure uses 0; either
                // way 8010 re-runs the readiness check.
                new TaskHttpApi(getApplicationContext()).getGold(VariableManager.getInstance().getCurrentUser().getId(), new IntegerResultCallback() {
                    @Override
                    public void onIntegerResult(int resultCode, Integer userGold) {
                        if (resultCode == 0) {
                            gold = userGold;
                        } else {
                            gold = 0;
                        }
                        EventBus.getDefault().post(new Event(8010));
                    }
                });
                break;
            case 8019:
                dismissProgressDialog();
                break;
            // orders generated too often
            case 8020:
                dismissProgressDialog();
                Toast.makeText(this, R.string.ixtetro_gen_order_too_offen, Toast.LENGTH_SHORT).show();
                break;
            // not logged in: ask for login, then reload
            case 8021:
            {
                dismissProgressDialog();
                // A successful login reloads everything through loadData. Code 2002 shows the
                // wrong-input message, and any other failure shows the generic login failure
                // message.
                AlertDialogHelper loginDialog = new AlertDialogHelper(this, new AuthDataCallback() {

                    @Override
                    public void onAuthData(int resultCode, User userInfo) {
                        if (resultCode == 0 && userInfo != null) {
                            loadData();
                        } else if (resultCode == 2002) {
                            Toast.makeText(OrderInfoActivity.this, R.string.TiQiaLoginActivity_notice_login_input_incorrect, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(OrderInfoActivity.this, R.string.TiQiaLoginActivity_notice_login_failure, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                loginDialog.setTitle(R.string.layout_mote_account_not_login);
                loginDialog.show();
                break;
            }
            case 8031:
                // Asks PayManager for the state of the current order, so order must already exist.
                queryOrderState();
                break;
            // goods can't be delivered to the address
            case 8111:
            {
                // Both events carry a city, but a null one still falls back to an empty string in
                // the message.
                String city = (String) event.getObject();
                if (city != null) {
                    Toast.makeText(this, getString(R.string.address_not_reach_error, city), Toast.LENGTH_SHORT).show();
                    break;
                }
                Toast.makeText(this, getString(R.string.address_not_reach_error, ""), Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }


}
