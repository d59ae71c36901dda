/*
 * Shows the signed-in user's mall orders in a RecyclerView, with an optional free-goods header
 * order ahead of them. On each onResume it first asks for the zero-price order when the stored
 * free-order info supports it. That reply comes back as an EventBus event, and every path ends in
 * refreshOrderList, which fetches the orders and switches between the list and the empty layout.
 * The MallOrderListener methods either open another screen or call MallClient to cancel or confirm
 * an order, and those callbacks post UI-thread runnables that reload the list. One shared
 * LoadingDialog is shown before each network call and closed when its outcome is handled.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.client.MallClient;
import com.ixtetro.mall.model.PromoItem;
import com.ixtetro.mall.model.OrderSnapshot;
import com.ixtetro.mall.view.MallBrowserActivity;
import com.ixtetro.zoreorder.product.ProductInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersActivity extends BaseActivity implements MallOrderListener {

    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;

    @BindView(R.id.txtview_title)
    TextView txtviewTitle;

    @BindView(R.id.listview_myorders)
    RecyclerView listviewMyorders;

    @BindView(R.id.layout_no_order)
    LinearLayout mLayoutNoOrder;

    /**
     * Holds the fetched orders plus an optional header order and free goods; when no user is
     * signed in, its item count alone decides the empty state.
     */
    OrdersAdapter adapter;

    /**
     * Created lazily by showProgressDialog and reused; onDestroy dismisses it and drops the
     * reference.
     */
    LoadingDialog progressDialog;

	/**
	 * Set by the getMyOrderV2 callback just before the UI-thread runnable reads it; null until the
	 * first successful query.
	 */
	List<OrderSnapshot> orders;

	RecyclerView.LayoutManager layoutManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_orders);
        // Registered here and unregistered in onDestroy, so events 32234, 32235 and 32238 reach
        // onEventMainThread only while the activity is alive.
        EventBus.getDefault().register(this);
        StatusBarHelper.apply(this);

        // Must run after setContentView so the @BindView fields can be found; every later use of
        // those views depends on it.
        ButterKnife.bind(this);

        txtviewTitle.setText(R.string.my_order);

        layoutManager = new LinearLayoutManager(this);

        // Starts empty; rows arrive through replaceOrders after getMyOrderV2 succeeds.
        adapter = new OrdersAdapter(new ArrayList<OrderSnapshot>(), this, this);

        listviewMyorders.setLayoutManager(layoutManager);
        listviewMyorders.setAdapter(adapter);

        rlayoutLeftBtn.setOnClickListener(new MyOrdersActivity$1(this));

        int colorDivider = ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_f3f3f3);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder builder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this).color(colorDivider).sizeResId(R.dimen.divider_height_devices);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration divider = builder.build();
        listviewMyorders.addItemDecoration(divider);
        VariableManager.getInstance().setKeyFreeOrderTipShow(true);
    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down so it does not outlive its
        // window; nulling the field makes the next showProgressDialog build a fresh one.
        dismissProgressDialog();
        progressDialog = null;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each handled case ends with refreshOrderList, so a header change shows once the orders
     * reload; other event ids are ignored.
     */
    public void onEventMainThread(Event event) {
        switch (event.getId()) {
            case 32235:
                refreshOrderList();
                break;
            case 32234://0元抢到的商品信息
                PromoItem goods = (PromoItem) event.getObject();

                //向订单列表增加一个头部订单信息
                OrderSnapshot freeOrder = new OrderSnapshot();
                // Type -1 sets this locally built header apart from orders returned by
                // getMyOrderV2.
                freeOrder.setType(-1);
                // The header order and the free goods are set as a pair, and event 32238 clears
                // them as a pair.
                adapter.setFreeGoods(goods);
                adapter.setHeaderOrder(freeOrder);
                refreshOrderList();
                break;
            case 32238:
                adapter.setFreeGoods((PromoItem) null);
                adapter.setHeaderOrder((OrderSnapshot) null);
                refreshOrderList();
                break;
        }
    }

    /**
     * Reuses a single dialog and calls show only when it is not already visible, so overlapping
     * requests don't stack dialogs.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden, so every callback path
     * can call it without its own checks.
     */
    final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Starts each refresh cycle. With free-order support it queries the zero-price order and lets
     * the resulting event reload the orders; otherwise it drops the header and reloads directly.
     */
    private void queryFreeOrder() {
        showProgressDialog();

        ProductInfo info = VariableManager.getInstance().getFreeOrderInfo();
        if (info != null && info.isFreeSupport()) {
            // A signed-out user is sent as user id 0.
            new MallClient(MyOrdersActivity.this).getZeroOrder(VariableManager.getInstance().isLoggedInWithUser() ? VariableManager.getInstance().getCurrentUser().getId() : 0, info.getProduct_type(), new MyOrdersActivity$2(this));
        } else {
            adapter.setHeaderOrder((OrderSnapshot) null);
            refreshOrderList();
        }

    }

    /**
     * When signed in, it fetches the orders and MyOrdersActivity$3 updates the views and closes
     * the dialog. When signed out, it closes the dialog here and picks the layout from the
     * adapter's current item count, so an existing header or rows stay visible.
     */
    final void refreshOrderList() {
        if (VariableManager.getInstance().isLoggedInWithUser()) {
            new MallClient(getApplicationContext()).getMyOrderV2(VariableManager.getInstance().getCurrentUser().getId(), new MyOrdersActivity$3(this));
        } else {
            dismissProgressDialog();
            if (adapter.getItemCount() > 0) {
                mLayoutNoOrder.setVisibility(View.GONE);
                listviewMyorders.setVisibility(View.VISIBLE);
            } else {
                mLayoutNoOrder.setVisibility(View.VISIBLE);
                listviewMyorders.setVisibility(View.GONE);
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs the whole query cycle on every resume, so coming back from any screen opened here
        // reloads the list.
        queryFreeOrder();
    }

    @Override
    public void onCancelAll() {
        // Restarts the same zero-order-then-orders cycle that onResume runs.
        queryFreeOrder();
    }

    @Override
    public void onDeliveryChanged(PromoItem goods) {
        // The goods argument is not used; the method logs a tracking event and opens
        // MallBrowserActivity on a fixed page.
        TrackingEvents.onEventZeroFreeOrderMyOrderBack("\u7acb\u5373\u9886\u53d6");

        Intent intent = new Intent(MyOrdersActivity.this, MallBrowserActivity.class);
        intent.putExtra("intent_param_url", "http://h5.shop.example/h5/FreeOrder/orderfree.html");
        MyOrdersActivity.this.startActivity(intent);
    }

    @Override
    public void onOrderStatusChanged(final OrderSnapshot order) {
        showProgressDialog();
        // Cancels the order on the server and expects a signed-in user, since
        // getCurrentUser().getId() is called without a check; MyOrdersActivity$5 handles the
        // result.
        new MallClient(this).cancelOrder(VariableManager.getInstance().getCurrentUser().getId(), order.getOrder_id(), new MyOrdersActivity$5(this));
    }

    @Override
    public void onOrderDelete(OrderSnapshot order) {
        Intent intent = new Intent(this, PayInfoActivity.class);
        // Sends the whole order to PayInfoActivity as fastjson JSON and adds this activity to the
        // application's activity stack before starting it.
        intent.putExtra("order_info", JSON.toJSONString(order));
        IControlApplication.getOrCreateInstance().addStackActivity(MyOrdersActivity.this);
        this.startActivity(intent);
    }

    @Override
    public void onOrderCancel(OrderSnapshot order) {
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("order_id", order.getOrder_id());
        intent.putExtra("intent_param_orderinfo", JSON.toJSONString(order));
        // Opens CommentActivity with both the order id and the full order as JSON, using request
        // code 1.
        this.startActivityForResult(intent, 1);
    }

    @Override
    public void confirm(final OrderSnapshot order) {
        showProgressDialog();
        // MyOrdersActivity$4 reloads the list on success, or closes the dialog and shows a toast
        // on failure.
        new MallClient(this).confirmReceipt(order.getOrder_id(), new MyOrdersActivity$4(this));
    }

    @Override
    public void onOrderPay(OrderSnapshot order) {
        Intent intent = new Intent(this, GeneratedOrderInfoActivity.class);
        // Passes the order as JSON under the same "order_info" key that onOrderDelete uses for
        // PayInfoActivity.
        intent.putExtra("order_info", JSON.toJSONString(order));
        this.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The tracking event fires only when free-order support is on, and it is logged after
        // super.onBackPressed has already handled the back press.
        ProductInfo info = VariableManager.getInstance().getFreeOrderInfo();
        if (info != null && info.isFreeSupport()) {
            TrackingEvents.onEventZeroFreeOrderMyOrderBack("\u8fd4\u56de");
        }
    }
}
