/*
 * Shows one mall order's details and offers only the actions its current state allows. onCreate
 * parses the order from one of two Intent extras, binds the goods list, and refreshOrderView fills
 * the status header, address, amounts and buttons from orderInfo, the shared state that later
 * handlers read and replace. Cancel, confirm-receipt and delete start requests whose outcomes
 * return as numbered events to onEventMainThread, which edits orderInfo, refreshes the views or
 * finishes the activity. EventBus registration in onCreate is paired with the unregister in
 * onDestroy, so events stop arriving once the activity is gone.
 */
package com.ixtetro.icontrol;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.OrderSnapshotPayData;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.entity.UserType;
import com.elnotra.pay.PayManager;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.UserTags;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.FullyLinearLayoutManager;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.EntryCallback;
import com.ixtetro.callback.FailureCallback;
import com.ixtetro.callback.StatusCallback;
import com.ixtetro.client.GeneralClient;
import com.ixtetro.client.MallClient;
import com.ixtetro.mall.model.OrderSnapshot;
import com.ixtetro.zoreorder.product.ProductInfo;

import java.text.SimpleDateFormat;

public class GeneratedOrderInfoActivity extends BaseActivity {

    @BindView(R.id.btn_go_pay)
    Button btnGoPay;
    @BindView(R.id.btn_order_status_cancel)
    Button btnOrderStatusCancel;
    @BindView(R.id.btn_remark)
    Button btnRemark;
    @BindView(R.id.btn_check_express)
    Button btnCheckExpress;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_contact_custom)
    ImageView btnContactCustom;
    @BindView(R.id.text_orderid)
    TextView textOrderid;
    @BindView(R.id.txtview_order_status)
    TextView txtviewOrderStatus;
    @BindView(R.id.txtview_status_desc)
    TextView txtviewStatusDesc;
    @BindView(R.id.txtview_order_date)
    TextView txtviewOrderDate;
    @BindView(R.id.txtview_pay)
    TextView txtviewPay;
    @BindView(R.id.txtview_fare)
    TextView txtviewFare;
    @BindView(R.id.txtview_discount)
    TextView txtviewDiscount;
    @BindView(R.id.rlayout_money)
    RelativeLayout rlayoutMoney;
    @BindView(R.id.rlayout_fare)
    RelativeLayout rlayoutFare;
    @BindView(R.id.rlayout_discount)
    RelativeLayout rlayoutDiscount;
    @BindView(R.id.txtview_address_username)
    TextView txtviewAddressUsername;
    @BindView(R.id.txtview_address_phone)
    TextView txtviewAddressPhone;
    @BindView(R.id.txtview_address)
    TextView txtviewAddress;
    @BindView(R.id.txtview_order_done)
    TextView txtviewOrderDone;
    @BindView(R.id.rlayout_buttons)
    RelativeLayout rlayoutButtons;
    @BindView(R.id.imgview_order_status)
    ImageView imgviewOrderStatus;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.txtview_bottom_tip)
    TextView txtviewBottomTip;
    @BindView(R.id.txtviewSaveUmoney)
    TextView mTxtviewSaveUmoney;
    @BindView(R.id.layout_order_title)
    RelativeLayout layoutOrderTitle;
    @BindView(R.id.layout_order_info)
    LinearLayout layoutOrderInfo;
    @BindView(R.id.imgbtn_right)
    ImageButton imgbtnRight;
    @BindView(R.id.txtbtn_right)
    TextView txtbtnRight;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    @BindView(R.id.layoutError)
    LinearLayout mLayoutError;
    @BindView(R.id.txtviewError)
    TextView mTxtviewError;

    /**
     * Caller tag from the "from" extra; it is read only after a successful cancel, where the value
     * "MALL" skips opening OrderInfoActivity.
     */
    String from;
    /**
     * Order currently displayed; every view update reads it, and orderCallback replaces it after a
     * reload.
     */
    OrderSnapshot orderInfo;
    /**
     * Set only when the screen was opened with the un_order_info extra; while it is non-null, back
     * press cancels the order and a successful cancel closes the screen instead of refreshing it.
     */
    OrderSnapshotPayData unOrderInfo;

    /**
     * Taken once from the parsed order in onCreate and later used to reload the order after
     * receipt is confirmed.
     */
    long orderId;

    OrderDetailGoodsAdapter goodsAdapter;
    android.support.v7.widget.LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generated_order_info);
        StatusBarHelper.apply(this);
        ButterKnife.bind(this);
        de.greenrobot.event.EventBus.getDefault().register(this);

        inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);

        // order_info takes precedence when both extras are present; one of them is needed because
        // orderInfo is dereferenced just below.
        String orderjson = getIntent().getStringExtra("order_info");
        String json = getIntent().getStringExtra("un_order_info");
        from = getIntent().getStringExtra("from");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        if (orderjson != null) {
            orderInfo = JSON.parseObject(orderjson, OrderSnapshot.class);
            orderId = orderInfo.getOrder_id();
        } else if (json != null) {
            unOrderInfo = JSON.parseObject(json, OrderSnapshotPayData.class);
            orderInfo = unOrderInfo.getOrderInfo();
            orderId = orderInfo.getOrder_id();
        }

        // Hidden by default; updateButtons shows it as a delete button only for a cancelled order.
        rlayoutRightBtn.setVisibility(View.GONE);
        layoutManager = new FullyLinearLayoutManager(this);
        goodsAdapter = new OrderDetailGoodsAdapter(orderInfo.getGoods());
        recyclerGoods.setLayoutManager(layoutManager);
        recyclerGoods.setAdapter(goodsAdapter);
        // With nested scrolling off, the goods list does not scroll on its own inside the page.
        recyclerGoods.setNestedScrollingEnabled(false);

        // Runs after the adapter is attached, so the whole view is filled from orderInfo in one
        // pass.
        initView();

    }

    SimpleDateFormat dateFormat;
    InputMethodManager inputMethodManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code 1 used by the remark button; on
        // 10000 the remark button is swapped for the done label.
        if (resultCode == 10000) {
            btnRemark.setEnabled(false);
            btnRemark.setText(R.string.has_commented);

            btnRemark.setVisibility(View.GONE);
            txtviewOrderDone.setVisibility(View.VISIBLE);
            txtviewBottomTip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    private void initView() {
        txtviewTitle.setText(R.string.order_info_detail);
        refreshOrderView();
    }

    @Override
    public void onBackPressed() {
        // For an order opened from pay data, back does not leave directly: it starts a cancel, and
        // the 8018 or 8019 handler later calls finish().
        if (unOrderInfo != null) {
            showProgressDialog();
            PayManager.getInstance(getApplicationContext()).cancelOrder(VariableManager.getInstance().getCurrentUser().getId(), unOrderInfo.getOrderInfo().getOrder_id());
        } else
            super.onBackPressed();
    }

    /**
     * Routes clicks on the header back button, the copy button and the order action buttons;
     * confirm receipt has its own handler below.
     */
    @OnClick({R.id.rlayout_left_btn, R.id.btn_go_pay, R.id.btn_check_express, R.id.btn_copy, R.id.btn_remark, R.id.btn_contact_custom, R.id.btn_order_status_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
            case R.id.btn_go_pay:
                Intent intent = new Intent(this, PayInfoActivity.class);
                intent.putExtra("order_info", JSON.toJSONString(orderInfo));
                // Registers this activity on the application's stack; the 8014 handler later calls
                // finishStackActivities on that stack.
                IControlApplication.getOrCreateInstance().addStackActivity(this);
                startActivity(intent);
                break;
            case R.id.btn_order_status_cancel:
                showProgressDialog();
                // The progress dialog stays up until the 8018 or 8019 event dismisses it.
                PayManager.getInstance(getApplicationContext()).cancelOrder(VariableManager.getInstance().getCurrentUser().getId(), orderInfo.getOrder_id());
                break;
            case R.id.btn_remark:
                Intent intent1 = new Intent(this, CommentActivity.class);
                intent1.putExtra("order_id", orderId);
                intent1.putExtra("intent_param_orderinfo", JSON.toJSONString(orderInfo));
                // Its result comes back to onActivityResult, which marks the order as commented.
                startActivityForResult(intent1, 1);
                break;
            case R.id.btn_check_express:
                // Opens a web search for the express number in the browser.
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://www.baidu.com/s?wd=" + orderInfo.getExpress_no()));
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);

                break;
            case R.id.btn_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(GeneratedOrderInfoActivity.CLIPBOARD_SERVICE);
                // Copies only the numeric order id as plain text.
                cmb.setPrimaryClip(ClipData.newPlainText("order", String.valueOf(orderInfo.getOrder_id())));
                Toast.makeText(this, "订单编号复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_contact_custom:
                showQqDialog();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        // Confirm receipt reports back through a status code: 0 sends event 8022, which reloads
        // the order, and any other code sends 8023, which only shows an error toast.
        new MallClient(this).confirmReceipt(orderInfo.getOrder_id(), new StatusCallback() {
            @Override
            public void onStatus(int code) {
                if (code == 0)
                    new Event(8022).send();
                else
                    new Event(8023).send();
            }
        });
    }


    /**
     * Status views run before buttons, but both read only orderInfo, so either can be called again
     * after orderInfo changes.
     */
    private void refreshOrderView() {
        updateStatusViews();
        updateButtons();
    }


    /**
     * Chooses one status from a fixed precedence: discarded, then commented, then express status
     * 2, then express status 1, then pay status. For example, pay status 1 with express status 1
     * shows the shipped state, not the paid state.
     */
    private void updateStatusViews() {
        String statusName = "";
        String statusDesc = "";
        int imgSrc = 0;
        String tip = "";
        int status = orderInfo.getPay_status();
        int expressStatus = orderInfo.getExpress_status();
        // Made visible on every pass because several branches below hide it.
        txtviewBottomTip.setVisibility(View.VISIBLE);

        if (orderInfo.isDiscard()) {
            statusName = getString(R.string.order_status_discard);
            statusDesc = getString(R.string.order_status_discard_desc);
            imgSrc = R.drawable.img_order_status_pay_canceled;
            txtviewBottomTip.setVisibility(View.GONE);

            mLayoutError.setVisibility(View.VISIBLE);
            // The error layout is only ever made visible here, and shows the reason returned with
            // the discarded order.
            mTxtviewError.setText(orderInfo.getReason());

        } else if (orderInfo.getComment_id() != 0) {
            statusName = getString(R.string.order_status_success);
            statusDesc = getString(R.string.order_status_success_desc);
            imgSrc = R.drawable.img_order_status_success;
            txtviewBottomTip.setVisibility(View.GONE);
        } else if (expressStatus == 2) {
            statusName = getString(R.string.order_status_success);
            statusDesc = getString(R.string.order_status_success_desc);
            imgSrc = R.drawable.img_order_status_success;
            tip = String.format(getString(R.string.order_status_pay_send_tip), orderInfo.getGold_return());
        } else if (expressStatus == 1) {

            statusName = getString(R.string.order_status_pay_send);
            statusDesc = getString(R.string.order_status_pay_send_desc);
            imgSrc = R.drawable.img_order_status_pay_send;
            tip = String.format(getString(R.string.order_status_pay_send_tip), orderInfo.getGold_return());
        } else if (status == 2 || status == 0) {//支付中
            statusName = getString(R.string.order_status_pay_ing);
            statusDesc = getString(R.string.order_status_pay_ing_desc);
            imgSrc = R.drawable.img_order_status_pay_ing;
            txtviewBottomTip.setVisibility(View.GONE);
        } else if (status == 1) {
            statusName = getString(R.string.order_status_pay_success);
            statusDesc = getString(R.string.order_status_pay_success_desc);
            imgSrc = R.drawable.img_order_status_pay_success;
            tip = getString(R.string.order_status_pay_success_tip);
        } else if (status == 4 || status == 3) {
            statusName = getString(R.string.order_status_canceled);
            statusDesc = getString(R.string.order_status_canceled_desc);
            imgSrc = R.drawable.img_order_status_pay_canceled;
            txtviewBottomTip.setVisibility(View.GONE);
            rlayoutButtons.setVisibility(View.GONE);
        }

        // If no branch matched, such as an unknown pay status, the name and description are empty
        // and the image resource is 0.
        txtviewOrderStatus.setText(statusName);
        txtviewStatusDesc.setText(statusDesc);
        imgviewOrderStatus.setImageResource(imgSrc);
        textOrderid.setText(getString(R.string.order_name, orderInfo.getOrder_id()));
        txtviewOrderDate.setText(getString(R.string.buy_date, dateFormat.format(orderInfo.getTime())));
        // Overwritten below with the currency symbol and two decimals, so the fare always shows
        // zero.
        txtviewFare.setText("0");
        txtviewAddressUsername.setText(orderInfo.getExpress().getName());
        txtviewAddressPhone.setText(orderInfo.getExpress().getPhone());
        // The address parts are joined with no separator between them.
        String address = orderInfo.getExpress().getProvince() + orderInfo.getExpress().getCity() + orderInfo.getExpress().getArea() + orderInfo.getExpress().getAddress();
        txtviewAddress.setText(address);

        // The amount is cast to float and shown with two decimals, e.g. 12 becomes the money
        // symbol followed by "12.00".
        txtviewPay.setText(getResources().getString(R.string.money_symbol) + String.format("%.2f", (float) orderInfo.getMoney()));
        txtviewFare.setText(getResources().getString(R.string.money_symbol) + String.format("%.2f", 0.0));
        mTxtviewSaveUmoney.setText("-" + getResources().getString(R.string.money_symbol) + String.format("%.2f", orderInfo.getUmoney()));
        txtviewBottomTip.setText(tip);
        // Golds are divided by 100 for display: 250 golds shows as "-" plus the money symbol plus
        // "2.50".
        txtviewDiscount.setText("-" + getResources().getString(R.string.money_symbol) + String.format("%.2f", orderInfo.getGolds() / 100.0));
    }

    private void updateButtons() {
        int payStatus = orderInfo.getPay_status();
        int expressStatus = orderInfo.getExpress_status();
        boolean comment = orderInfo.getComment_id() != 0;

        // Pay and cancel share one condition: not commented, not discarded, express status 0 and
        // pay status 0 or 2.
        btnGoPay.setVisibility(!comment && !orderInfo.isDiscard() && (expressStatus == 0) && (payStatus == 2 || payStatus == 0) ? View.VISIBLE : View.GONE);
        // Check express and confirm receipt share one condition: express status 1, not commented
        // and not discarded.
        btnCheckExpress.setVisibility(!comment && expressStatus == 1 && !orderInfo.isDiscard() ? View.VISIBLE : View.GONE);
        btnRemark.setVisibility(expressStatus == 2 && !comment && !orderInfo.isDiscard() ? View.VISIBLE : View.GONE);
        btnOrderStatusCancel.setVisibility(!comment && !orderInfo.isDiscard() && (expressStatus == 0) && (payStatus == 2 || payStatus == 0) ? View.VISIBLE : View.GONE);
        btnConfirm.setVisibility(!comment && expressStatus == 1 && !orderInfo.isDiscard() ? View.VISIBLE : View.GONE);
        // Shown for a commented order that is not discarded; onActivityResult also shows it
        // directly after a comment is posted.
        txtviewOrderDone.setVisibility(comment && !orderInfo.isDiscard() ? View.VISIBLE : View.GONE);
        // Customer contact is hidden only for a cancelled (pay status 3 or 4) order that is not
        // discarded.
        btnContactCustom.setVisibility((payStatus == 4 || payStatus == 3) && !orderInfo.isDiscard() ? View.GONE : View.VISIBLE);

        // The header delete button appears only for pay status 3 or 4 with express status 0, no
        // comment and no discard; any one failing keeps it hidden.
        if (orderInfo.isDiscard() || orderInfo.getComment_id() != 0 || expressStatus != 0 || (payStatus != 4 && payStatus != 3)) {
            rlayoutRightBtn.setVisibility(View.GONE);
        } else {
            rlayoutRightBtn.setVisibility(View.VISIBLE);
            txtbtnRight.setVisibility(View.VISIBLE);
            imgbtnRight.setVisibility(View.GONE);
            txtbtnRight.setText(R.string.public_delete);

            // A new listener replaces the old one on each refresh; the result comes back as event
            // 8028 or 8029.
            rlayoutRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgressDialog();
                    PayManager.getInstance(getApplicationContext()).deleteOrder(VariableManager.getInstance().getCurrentUser().getId(), orderInfo.getOrder_id());
                }
            });
        }

    }

    /**
     * Called by EventBus on the main thread for events posted while this activity is registered,
     * so views can be touched directly here.
     */
    public void onEventMainThread(Event event) {
        switch (event.getId()) {
            case 8018://取消订单OK
                dismissProgressDialog();
                // Marks the local copy as cancelled so a refresh shows the cancelled state without
                // reloading the order.
                orderInfo.setPay_status(4);
                Toast.makeText(this, getString(R.string.ixtetro_cancel_order_ok), Toast.LENGTH_SHORT).show();

                if (unOrderInfo != null) {
                    // When not from "MALL", the order list is opened before this screen finishes.
                    if (from == null || !from.equals("MALL")) {
                        Intent intent = new Intent(this, OrderInfoActivity.class);
                        // the order type shown next depends on the first goods id
                        long id = unOrderInfo.getOrderInfo().getGoods().get(0).getGoods_id();
                        int type = 1;
                        // Goods ids 10000001 to 10000003 give type 1, 10000005 to 10000006 give 3,
                        // 10000008 gives 5, and any other id keeps the default 1; e.g. id 10000006
                        // gives type 3.
                        if (id >= 10000001 && id <= 10000003) {
                            type = 1;
                        } else if (id >= 10000005 && id <= 10000006) {
                            type = 3;
                        } else if (id == 10000008) {
                            type = 5;
                        }

                        // The extra key is "orger_type" as written; the receiving screen must read
                        // that exact key.
                        intent.putExtra("orger_type", type);
                        intent.putExtra("from", "做任务兑换");
                        startActivity(intent);
                    }
                    finish();
                } else
                    refreshOrderView();

                break;
            case 8019:
                dismissProgressDialog();
                Toast.makeText(this, getString(R.string.ixtetro_cancel_order_error), Toast.LENGTH_SHORT).show();
                // A failed cancel also closes the screen, whether or not it was opened from pay
                // data.
                finish();
                break;

            case 8014:
                // Reached after a reload succeeds in orderCallback: the stored free-order product
                // is flagged as bought and saved back before the view is refreshed with the new
                // orderInfo.
                ProductInfo productInfo = VariableManager.getInstance().getFreeOrderInfo();
                productInfo.setFreeBuy(true);
                VariableManager.getInstance().saveFreeOrderInfo(productInfo);
                UserTags.INSTANCE.addUserTag(UserType.GET_ZERO_PRICE_GOODS.value());
                IControlApplication.getOrCreateInstance().finishStackActivities();
                refreshOrderView();
                break;
            case 8016:
                ToastUtil.showShortToast(GeneratedOrderInfoActivity.this, getResources().getString(R.string.feedback_success));
                break;
            case 8017:
                ToastUtil.showShortToast(GeneratedOrderInfoActivity.this, getResources().getString(R.string.feedback_error));
                break;

            case 8022:
                // Reloads the order after confirmation; the result goes to orderCallback, which
                // posts 8014 on success.
                PayManager.getInstance(this).loadOrder(orderId, orderCallback);
                ToastUtil.showShortToast(this, getString(R.string.order_confirm_ok));
                break;
            case 8023:
                ToastUtil.showShortToast(this, getString(R.string.order_confirm_error));
                break;

            case 8028:
                dismissProgressDialog();
                ToastUtil.showShortToast(this, getString(R.string.order_delete_ok));
                // Delete success closes the screen; the failure case below keeps it open so the
                // user can retry.
                finish();

                break;

            case 8029:
                dismissProgressDialog();
                ToastUtil.showShortToast(this, getString(R.string.order_delete_error));
                break;

            default:
                break;
        }
    }

    /**
     * Replaces orderInfo only on code 0 and then posts 8014 so the refresh runs in
     * onEventMainThread on the main thread; any other code posts 8015, which this class does not
     * handle.
     */
    private EntryCallback orderCallback = new EntryCallback() {
        @Override
        public void onEntry(int code, OrderSnapshot o) {
            if (code == 0) {
                orderInfo = o;
                de.greenrobot.event.EventBus.getDefault().post(new Event(8014));
            } else
                de.greenrobot.event.EventBus.getDefault().post(new Event(8015));
        }
    };

    LoadingDialog progressDialog;

    /**
     * Creates the dialog once and reuses it, and never shows it twice, so repeated taps leave a
     * single dialog on screen.
     */
    final void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
        }
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Safe to call when no dialog was ever created or it is already hidden.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Builds a bottom sheet with three contact entries; each entry opens a chat with its own
     * number and then dismisses the sheet.
     */
    public void showQqDialog() {
        final SheetDialogBuilder builder = new SheetDialogBuilder(this);
        // Inflated without a parent; the sheet builder takes the view as its custom content.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_qq, null);

        TextView qq1 = (TextView) ButterKnife.findById(view, R.id.txtviewQQ1);
        TextView qq2 = (TextView) ButterKnife.findById(view, R.id.txtviewQQ2);
        TextView qq3 = (TextView) ButterKnife.findById(view, R.id.txtviewQQ3);

        builder.setCustomView(view);

        qq1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openQqChat("1000000001");
                builder.dismiss();
            }
        });

        qq2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openQqChat("1000000002");
                builder.dismiss();
            }
        });

        qq3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openQqChat("1000000003");
                builder.dismiss();
            }
        });
        builder.create().show();
    }

    final void openQqChat(String qq) {
        // Builds a URI in the chat app's scheme with the given number as the uin parameter.
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1";
        // An exception here, for example when no installed app handles the scheme, is ignored so
        // the statistics report below still runs.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {

        }
        // Falls back to user id 0 when nobody is signed in, so the report is still sent.
        long uid = VariableManager.getInstance().getCurrentUser() == null ? 0 : VariableManager.getInstance().getCurrentUser().getId();
        // The failure callback does nothing, so a failed report has no visible effect.
        new GeneralClient(getApplicationContext()).reportQqStatistics(uid, qq, new FailureCallback() {
            @Override
            public void onFailure(int ret) {

            }
        });
    }
}
