/*
 * Shows one order's number and amount, lets the user choose between the Alipay and Weixin payment
 * paths, and starts the chosen payment through PayManager. The order arrives as a JSON string in
 * the order_info extra and is parsed in onCreate. The click handler sets payWay and, on confirm,
 * shows a loading dialog and calls requestPay. PayManager's results come back as Event objects on
 * EventBus, and onEventMainThread hides the dialog and, by event id, shows a toast, queries or
 * retries, or leaves the screen. When the intent_where_for_pay extra is 101, exits report result
 * code 2110 to the caller.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.UserType;
import com.elnotra.pay.PayManager;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.UserTags;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.mall.model.ChargeResult;
import com.ixtetro.mall.model.OrderDetail;

import de.greenrobot.event.EventBus;

public class PayInfoActivity extends BaseActivity {

    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.txtview_order_name)
    TextView txtviewOrderName;
    @BindView(R.id.txtview_money)
    TextView txtviewMoney;
    @BindView(R.id.txtview_pay_way)
    TextView txtviewPayWay;
    @BindView(R.id.checkbox_alipay)
    CheckBox checkboxAlipay;
    @BindView(R.id.checkbox_weixinpay)
    CheckBox checkboxWeixinpay;
    @BindView(R.id.btn_ok)
    Button btnOk;


    /**
     * Parsed from the order_info extra in onCreate and null when that extra is absent; requestPay
     * and the event handler read its id and money.
     */
    OrderDetail order;
    @BindView(R.id.layout_alipay)
    RelativeLayout layoutAlipay;
    @BindView(R.id.layout_weixinpay)
    RelativeLayout layoutWeixinpay;

    /**
     * Created on first use and then reused, so repeated show calls reuse one dialog.
     */
    LoadingDialog progressDialog;
    /**
     * 0 selects Alipay and any other value selects Weixin in requestPay; it stays 0 unless the
     * Weixin row is tapped.
     */
    int payWay = 0;

    private void showProgressDialog() {

        if (progressDialog == null)
            progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @OnClick({R.id.rlayout_left_btn, R.id.layout_alipay, R.id.layout_weixinpay, R.id.btn_ok})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rlayout_left_btn:

                onBackPressed();

                break;
            case R.id.btn_ok:

                // requestPay shows the dialog again; that second call does nothing because
                // isShowing is already true.
                showProgressDialog();

                requestPay();

                break;
            case R.id.layout_alipay:
                // Ticking one box and unticking the other keeps exactly one payment method marked,
                // in step with payWay.
                payWay = 0;
                checkboxAlipay.setChecked(true);
                checkboxWeixinpay.setChecked(false);
                break;
            case R.id.layout_weixinpay:
                payWay = 1;
                checkboxAlipay.setChecked(false);
                checkboxWeixinpay.setChecked(true);
                break;
            default:
                break;
        }
    }

    private void requestPay() {

        showProgressDialog();

        // Only the order id is passed; the outcome arrives later as an Event handled in
        // onEventMainThread, not as a return value.
        if (payWay == 0)
            PayManager.getInstance(this).payByAlipay(order.getOrder_id());
        else
            PayManager.getInstance(this).payByWeixin(order.getOrder_id());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_info);
        StatusBarHelper.setStatusBar(this);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; while registered, posted events reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        txtviewTitle.setText(getString(R.string.pay_online));

        if (getIntent().getStringExtra("order_info") != null) {

            order = JSON.parseObject(getIntent().getStringExtra("order_info"), OrderDetail.class);

            txtviewOrderName.setText(order.getOrder_id() + "");
            // The amount is cast to float and formatted to two decimals after the currency symbol,
            // so a money value of 12.5 shows as the symbol followed by 12.50.
            txtviewMoney.setText(getResources().getString(R.string.money_symbol) + String.format("%.2f", (float) order.getMoney()));

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this method by its name and runs it on the main thread, so it may touch views
     * directly; the caller's origin is read from the intent on every event, as -1 when the extra
     * is missing.
     */
    public void onEventMainThread(Event event) {
        int from = getIntent().getIntExtra("intent_where_for_pay", -1);
        switch (event.getId()) {

            // Marks the order paid and records the purchase. When from is 101 it tags the user as
            // VIP and returns 2110; otherwise it opens GeneratedOrderInfoActivity with the updated
            // order and finishes the stacked activities. Both paths close this screen.
            case 8006:

                dismissProgressDialog();
                order.setPay_status(1);

                VariableManager.getInstance().setBuyed();

                ToastUtil.showShortToast(PayInfoActivity.this, getString(R.string.order_pay_sucess));

                if (from == 101) {
                    UserTags.INSTANCE.addUserTag(UserType.VIP_USER.value());
                    setResult(2110);
                } else {
                    Intent in = new Intent(PayInfoActivity.this, GeneratedOrderInfoActivity.class);
                    in.putExtra("order_info", JSON.toJSONString(order));
                    startActivity(in);

                    IControlApplication.getOrCreateInstance().finishStackActivities();
                }
                finish();

                break;

            case 8007:

                dismissProgressDialog();

                ToastUtil.showShortToast(PayInfoActivity.this, getString(R.string.order_pay_fail));

                // Only a caller that started this screen with 101 gets a result and a closed
                // screen; otherwise the user stays here and can try again.
                if (from == 101) {
                    setResult(2110);
                    finish();
                }

                break;

            case 8031:

                // Leaves the dialog showing and only asks PayManager to query this order's status
                // by id.
                PayManager.getInstance(this).queryOrderStatus(order.getOrder_id());

                break;


            case 8027:

                dismissProgressDialog();

                ToastUtil.showShortToast(PayInfoActivity.this, getString(R.string.order_pay_fail));

                if (from == 101) {
                    setResult(2110);
                    finish();
                }

                break;

            // The event carries a ChargeResult, which goes to startWeixinPay with this activity;
            // the braces keep the local result inside this case.
            case 8026: {
                dismissProgressDialog();
                ChargeResult result = (ChargeResult) event.getObject();
                PayManager.getInstance(this).startWeixinPay(this, result);
            }
            break;

            case 8024: {

                dismissProgressDialog();
                // The event object is unboxed to an int status code; any other object type would
                // throw here.
                int code = (int) event.getObject();

                // This check stands apart from the chain below, so code 4 also reaches the final
                // else and requests a Weixin charge after the cancel toast.
                if (code == 4) {
                    ToastUtil.showShortToast(PayInfoActivity.this, getString(R.string.order_status_canceled));
                    if (from == 101) {
                        setResult(2110);
                        finish();
                    }
                }

                if (code == 3) {//过期订单
                    ToastUtil.showShortToast(PayInfoActivity.this, getString(R.string.order_out_of_date));
                    if (from == 101) {
                        setResult(2110);
                        finish();
                    }
                } else if (code == 1) {//支付成功

                    order.setPay_status(1);
                    ToastUtil.showShortToast(PayInfoActivity.this, getString(R.string.order_pay_sucess));

                    Intent in = new Intent(PayInfoActivity.this, GeneratedOrderInfoActivity.class);
                    in.putExtra("order_info", JSON.toJSONString(order));
                    startActivity(in);

                    IControlApplication.getOrCreateInstance().finishStackActivities();

                    finish();

                } else {
                    // Any code other than 1 and 3 arrives here and requests a Weixin charge for
                    // the order's money and id, with 0 as the last argument.
                    PayManager.getInstance(PayInfoActivity.this).requestWeixinCharge(PayInfoActivity.this, order.getMoney(), order.getOrder_id(), 0);
                }
            }

            break;

            // Like the other failure cases it hides the dialog and returns 2110 when from is 101,
            // but it shows the retry message and otherwise keeps the screen open.
            case 8025:

                dismissProgressDialog();
                ToastUtil.showShortToast(PayInfoActivity.this, getString(R.string.order_pay_fail_retry));

                if (from == 101) {
                    setResult(2110);
                    finish();
                }

                break;

            default:
                break;
        }
    }
}
