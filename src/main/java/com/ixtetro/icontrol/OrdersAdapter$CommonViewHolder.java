/*
 * Holds the views of a regular order row and prepares its nested goods list. ButterKnife fills
 * each @BindView field from the inflated item view in the constructor. bindCommonViewHolder and
 * bindButtons then read these fields to set the status text, button visibility and click handlers.
 * The goods RecyclerView gets its layout manager and divider once per holder, so a rebind only
 * swaps its adapter.
 */
package com.ixtetro.icontrol;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;

class OrdersAdapter$CommonViewHolder extends RecyclerView.ViewHolder {
        //header
        @BindView(R.id.txtview_time)
        TextView txtviewTime;
        @BindView(R.id.imgview_duobao)
        ImageView imgviewDuobao;

        //订单数据
        @BindView(R.id.txtview_order_status)
        TextView txtviewOrderStatus;
        @BindView(R.id.rlayout_time)
        RelativeLayout rlayoutTime;
        @BindView(R.id.btn_cancel)
        Button btnCancel;
        @BindView(R.id.btn_check_express)
        Button btnCheckExpress;
        @BindView(R.id.btn_again)
        Button btnAgain;
        @BindView(R.id.btn_remark)
        Button btnRemark;
        @BindView(R.id.btn_confirm)
        Button btnConfirm;
        @BindView(R.id.btn_pay)
        Button btnPay;
        /**
         * Button bar that bindButtons hides for discarded orders and for paid orders with no
         * comment that are not yet shipped.
         */
        @BindView(R.id.layout_btns)
        LinearLayout layout_btns;
        @BindView(R.id.llayout_content)
        LinearLayout llayoutContent;
        @BindView(R.id.recycler_goods)
        RecyclerView recyclerGoods;


        public OrdersAdapter$CommonViewHolder(View itemView) {
            super(itemView);
            // Must run before recyclerGoods is used below, because the field stays null until
            // binding.
            ButterKnife.bind(this, itemView);
            // LinearLayoutManager defaults to vertical, so goods items stack one per line.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            recyclerGoods.setLayoutManager(layoutManager);
            // The divider colour comes from the application context and its height from the
            // lead_point_height dimension.
            com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration divider = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(itemView.getContext())
                    .color(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.white))
                    .sizeResId(R.dimen.lead_point_height)
                    .build();
            // Added only here, once per holder, so rebinding a recycled row does not stack more
            // dividers.
            recyclerGoods.addItemDecoration(divider);
        }
    }
