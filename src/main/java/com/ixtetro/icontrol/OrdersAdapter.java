/*
 * Supplies a RecyclerView of mall orders with two row kinds. Entries whose type is -1 get a
 * free-order row drawn from the separate freeGoods promo item, and every other order gets a
 * regular row. Binding a regular row sets its status text and colour from comment_id,
 * express_status, pay_status and the discard flag, and decides which action buttons show. Each
 * button is wired to a small listener class that forwards the bound order to the host's
 * MallOrderListener. The orders list is changed in place, and replaceOrders and setHeaderOrder
 * keep an optional header order at index 0.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnotra.app.IControlApplication;
import com.elnotra.pay.PayManager;
import com.elnotra.util.ImageLoader;
import com.igenhao.wlokky.R;
import com.ixtetro.mall.model.OrderSnapshot;
import com.ixtetro.mall.model.PromoItem;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * View type 0 is the free row and 2 the regular row. getItemViewType only yields these two values,
 * which onCreateViewHolder and onBindViewHolder both rely on.
 */
public class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied. replaceOrders and setHeaderOrder change it in place, so it
     * must be a modifiable list, and the caller sees every change. getItemCount treats null as
     * empty.
     */
    private List<OrderSnapshot> orders;
    Context context;
    /**
     * Formats the header time of both row kinds as yyyy-MM-dd HH:mm:ss in the default locale and
     * time zone.
     */
    SimpleDateFormat dateFormat;

    /**
     * Receives every row action. The listener classes read it through this field at click time.
     */
    MallOrderListener actionListener;
    /**
     * Shared by every free row. Set it through setFreeGoods before a type -1 row is bound, because
     * bindFreeViewHolder and the tick listener read it without a null check.
     */
    PromoItem freeGoods;

    /**
     * Order pinned at index 0 of orders, or null. replaceOrders puts it back in front after
     * clearing.
     */
    OrderSnapshot headerOrder;

    public OrdersAdapter(List<OrderSnapshot> orders, Context context, MallOrderListener actionListener) {
        this.orders = orders;
        this.context = context;
        this.actionListener = actionListener;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    /**
     * Returns 0 for every row, so these ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type -1 maps to view type 0. Any other type, for example 6, maps to 2.
        if (orders.get(position).getType() == -1) {
            return 0;
        }
        return 2;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than 0 or 2, which getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            // Inflated with attachToRoot false, so RecyclerView attaches the row itself while the
            // parent's layout params still apply.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_info_0_free, parent, false);
            holder = new OrdersAdapter$FreeViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_info, parent, false);
            holder = new OrdersAdapter$CommonViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the current order. If a recycled holder does not match
        // it, the instanceof checks skip binding and the row keeps its old content.
        int type = getItemViewType(position);
        if (type == 0 && holder instanceof OrdersAdapter$FreeViewHolder) {
            bindFreeViewHolder(holder, position);
        } else if (type == 2 && holder instanceof OrdersAdapter$CommonViewHolder) {
            bindCommonViewHolder(holder, position);
        }

    }

    /**
     * Does not notify the adapter. Free rows pick up the new item on their next bind, and running
     * tick listeners on their next tick.
     */
    public void setFreeGoods(PromoItem freeGoods) {
        this.freeGoods = freeGoods;
    }

    /**
     * Fills a free row only from freeGoods, without reading the order at that position. A positive
     * count_down starts a countdown from now. Otherwise the row shows the no-time text with the
     * free button disabled.
     */
    private void bindFreeViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrdersAdapter$FreeViewHolder viewHolder = (OrdersAdapter$FreeViewHolder) holder;
        viewHolder.txtviewTime.setText(dateFormat.format(freeGoods.getTime()));
        // Example: an origin price of 12.5 shows as the money symbol followed by 12.50.
        // String.format uses the default locale, so the decimal mark can vary.
        viewHolder.txtviewOriginPrice.setText(context.getString(R.string.money_symbol) + String.format("%.2f", freeGoods.getOrigin_price()));
        viewHolder.txtviewMoney.setText(context.getString(R.string.money_symbol) + "0.00");
        viewHolder.txtviewTag.setText(freeGoods.getDesc());
        viewHolder.txtviewTitle.setText(freeGoods.getName());
        ImageLoader.getInstance(context).display(viewHolder.imgviewOrder, freeGoods.getPic());
        // setFlags replaces every paint flag with strike-through, which clears anti-aliasing, so
        // the next line turns it back on. invalidate then redraws the text with the new paint.
        viewHolder.txtviewOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.txtviewOriginPrice.getPaint().setAntiAlias(true);
        viewHolder.txtviewOriginPrice.invalidate();
        // For a zero or negative count_down, stop halts a chronometer that a previous bind of this
        // recycled holder may have started.
        if (freeGoods.getCount_down() <= 0) {
            viewHolder.leftTimeState.setVisibility(View.GONE);
            viewHolder.noTime.setVisibility(View.VISIBLE);
            viewHolder.btnFree.setEnabled(false);
            viewHolder.leftTimeState.stop();
            viewHolder.llayout_day_hour_minute_second.setVisibility(View.GONE);
        } else {
            viewHolder.llayout_day_hour_minute_second.setVisibility(View.VISIBLE);
            viewHolder.leftTimeState.setVisibility(View.VISIBLE);
            viewHolder.noTime.setVisibility(View.GONE);
            viewHolder.btnFree.setEnabled(true);
            // The base is the bind time, so each rebind counts down from the full count_down
            // again. For example, 3600 rebound after ten minutes shows 01:00:00 again.
            viewHolder.leftTimeState.setBase(SystemClock.elapsedRealtime());
            // Replaces any tick listener from an earlier bind, so a recycled holder keeps one
            // listener, tied to its own views.
            viewHolder.leftTimeState.setOnChronometerTickListener(new OrdersAdapter$1(this, viewHolder));

            // Set only in this branch. In the expired branch the button is disabled but keeps any
            // earlier listener.
            viewHolder.btnFree.setOnClickListener(new OrdersAdapter$3(this));


            // Started after the base and listener are set, so the first tick already computes from
            // this bind's time.
            viewHolder.leftTimeState.start();

        }

    }

    /**
     * Binds a regular order row: header time, a fresh goods list, the status label, the
     * imgviewDuobao badge, button visibility and one listener per button.
     */
    private void bindCommonViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrdersAdapter$CommonViewHolder viewHolder = (OrdersAdapter$CommonViewHolder) holder;
        // Every listener below captures this order object, so a click acts on the order as bound
        // now, even after the list changes.
        final OrderSnapshot order = orders.get(position);
        viewHolder.txtviewTime.setText(dateFormat.format(order.getTime()));

        //订单商品列表
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(order.getGoods());
        // A new OrderGoodsAdapter is built on every bind, and a click on any of its items sends
        // this whole order to onOrderPay.
        orderGoodsAdapter.setClickListener(new OrdersAdapter$4(this, order));
        viewHolder.recyclerGoods.setAdapter(orderGoodsAdapter);

        // Example: comment_id 0, express_status 0 and pay_status 1 give the pay-success text in
        // blue. comment_id 0 with express_status 2 gives the success text in green. Any non-zero
        // comment_id gives the success text whatever the other fields hold.
        if (orders.get(position).getComment_id() == 0) { //是否评价
            if (orders.get(position).getExpress_status() == 0) {//是否发货
                if (orders.get(position).getPay_status() == 1) {//是否付款
                    viewHolder.txtviewOrderStatus.setText(context.getResources().getString(R.string.order_pay_sucess));
                    viewHolder.txtviewOrderStatus.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_3f74e2));
                } else {
                    // Other pay_status values index PayManager.PAY_STATUS_TEXTS for a string
                    // resource, so pay_status must be a valid index into it. A pay_status of 0 is
                    // blue and the rest are gray.
                    viewHolder.txtviewOrderStatus.setText(context.getResources().getString(PayManager.PAY_STATUS_TEXTS[orders.get(position).getPay_status()]));
                    if (orders.get(position).getPay_status() == 0) {
                        viewHolder.txtviewOrderStatus.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_3f74e2));
                    } else {
                        viewHolder.txtviewOrderStatus.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.dark_gray_9));
                    }
                }
            } else {
                // For an express_status other than 0, 1 or 2, neither branch sets the label, so a
                // recycled row keeps its previous text and colour.
                if (orders.get(position).getExpress_status() == 1) {//是否发货
                    viewHolder.txtviewOrderStatus.setText(context.getResources().getString(R.string.order_status_pay_send));
                    viewHolder.txtviewOrderStatus.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_3f74e2));
                } else if (orders.get(position).getExpress_status() == 2) {
                    viewHolder.txtviewOrderStatus.setText(context.getResources().getString(R.string.order_status_success));
                    viewHolder.txtviewOrderStatus.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_7bbc41));
                }
            }
        } else {
            viewHolder.txtviewOrderStatus.setText(context.getResources().getString(R.string.order_status_success));
            viewHolder.txtviewOrderStatus.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_7bbc41));
        }

        // The badge shows only for a non-null, non-empty duobao_no. Both branches set visibility,
        // so recycled rows are reset.
        if (order.getDuobao_no() != null && order.getDuobao_no().length() > 0) {
            viewHolder.imgviewDuobao.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgviewDuobao.setVisibility(View.GONE);
        }

        // Runs after the status logic, so a discarded order's label and colour override whatever
        // was set above.
        if (order.isDiscard()) {
            viewHolder.txtviewOrderStatus.setText(context.getResources().getString(R.string.order_status_discard));
            viewHolder.txtviewOrderStatus.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_ff6723));
        }

        // Sets button visibility first, so the type 6 check below can still hide btnAgain where
        // bindButtons showed it.
        bindButtons(viewHolder, order);

        //查看物流
        viewHolder.btnCheckExpress.setOnClickListener(new OrdersAdapter$5(this, order));

        // Only hides. For other types bindButtons has already set btnAgain's visibility, so a
        // recycled row is not left hidden.
        if (order.getType() == 6) {
            viewHolder.btnAgain.setVisibility(View.GONE);
        }

        //再次购买
        viewHolder.btnAgain.setOnClickListener(new OrdersAdapter$6(this, order));
        //评价
        viewHolder.btnRemark.setOnClickListener(new OrdersAdapter$7(this, order));

        //确认收货
        viewHolder.btnConfirm.setOnClickListener(new OrdersAdapter$8(this, order));

        //取消订单
        viewHolder.btnCancel.setOnClickListener(new OrdersAdapter$9(this, order));


        //马上付款
        viewHolder.btnPay.setOnClickListener(new OrdersAdapter$10(this, order));

        // A tap on the content area also sends the order to onOrderPay.
        viewHolder.llayoutContent.setOnClickListener(new OrdersAdapter$2(this, order));

    }

    /**
     * Sets each action button's visibility from comment_id, pay_status and express_status, on
     * every path, so recycled rows are reset. Example: comment_id 0, express_status 2 and
     * pay_status 1 show remark, the again button in the gray bordered style, and check express.
     * Pay, cancel and confirm stay hidden.
     */
    private void bindButtons(OrdersAdapter$CommonViewHolder holder, OrderSnapshot order) {
        long comment_id = order.getComment_id();
        int pay_status = order.getPay_status();
        int express_status = order.getExpress_status();

        //未评价、未发货且已付款，或者订单已作废时，隐藏按钮栏
        if (comment_id == 0 && express_status == 0 && pay_status == 1 || order.isDiscard()) {
            // && binds tighter than ||, so a discarded order hides the bar whatever its other
            // fields hold.
            holder.layout_btns.setVisibility(View.GONE);
        } else {
            holder.layout_btns.setVisibility(View.VISIBLE);
        }

        // Pay and cancel appear together, and only for an order with no comment, not shipped, with
        // pay_status 0.
        if (comment_id == 0 && express_status == 0 && pay_status == 0) { //是否付款
            holder.btnPay.setVisibility(View.VISIBLE);
            holder.btnCancel.setVisibility(View.VISIBLE);
        } else {
            holder.btnPay.setVisibility(View.GONE);
            holder.btnCancel.setVisibility(View.GONE);
        }

        holder.btnRemark.setVisibility(express_status == 2 && comment_id == 0 ? View.VISIBLE : View.GONE);
        // pay_status 3 or 4, or express_status 2, shows the again button.
        if (pay_status == 3 || pay_status == 4 || express_status == 2) {
            holder.btnAgain.setVisibility(View.VISIBLE);
            // The filled green style is used for pay_status 3 or 4 or an order with a comment, and
            // the gray bordered style otherwise.
            if (pay_status == 3 || pay_status == 4 || comment_id != 0) {

                holder.btnAgain.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.white));
                holder.btnAgain.setBackgroundResource(R.drawable.btn_style_4fca6d);

            } else {
                holder.btnAgain.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_767676));
                holder.btnAgain.setBackgroundResource(R.drawable.btn_style_border_no_corner);

            }

        } else {
            holder.btnAgain.setVisibility(View.GONE);
        }
        // Check express shows for any shipped state, meaning express_status is not 0. Confirm
        // shows only while express_status is 1.
        holder.btnCheckExpress.setVisibility(express_status != 0 ? View.VISIBLE : View.GONE);
        holder.btnConfirm.setVisibility(express_status == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears and refills the adapter's own list, so the argument must be a different list object.
     * Clearing this one first would also empty an argument that is the same list.
     */
    public void replaceOrders(List<OrderSnapshot> orders) {

        this.orders.clear();
        // Puts the pinned header back at index 0, ahead of the new orders.
        if (headerOrder != null) {
            this.orders.add(headerOrder);
        }
        this.orders.addAll(orders);
        // A full refresh, with no per-item change events.
        notifyDataSetChanged();

    }

    /**
     * Puts the order at index 0, replaces the current header there, or removes it when the order
     * is null, then records it as headerOrder. Example: with a header set, setHeaderOrder(null)
     * removes index 0. With none set, setHeaderOrder(x) inserts x in front and shifts every other
     * row down by one.
     */
    public void setHeaderOrder(OrderSnapshot order) {
        if (orders != null && orders.size() > 0) {
            if (order == null) {
                if (headerOrder != null) {
                    // Relies on index 0 still holding the header, which replaceOrders keeps true.
                    orders.remove(0);
                }
            } else {
                if (headerOrder == null) {
                    orders.add(0, order);
                } else {
                    orders.set(0, order);
                }
            }
            headerOrder = order;

        } else {
            // For an empty list, a non-null order becomes the only entry. This needs orders to be
            // non-null, or the add throws.
            if (order != null) {
                orders.add(0, order);
            }
            headerOrder = order;
        }
        // Notifies after every call, even when nothing changed.
        notifyDataSetChanged();
    }
}
