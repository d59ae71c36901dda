/*
 * Holds the views of the free-order row, which bindFreeViewHolder fills from the adapter's promo
 * item rather than from the order at that position. ButterKnife sets each @BindView field in the
 * constructor, so the fields are null until it returns. The Chronometer serves as a ticking
 * source, and the countdown itself goes into the separate day, hour, minute and second fields that
 * the tick listener rewrites.
 */
package com.ixtetro.icontrol;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

class OrdersAdapter$FreeViewHolder extends RecyclerView.ViewHolder {
        //header
        @BindView(R.id.txtview_time)
        TextView txtviewTime;
        @BindView(R.id.imgview_duobao)
        ImageView imgviewDuobao;

        //0元购
        @BindView(R.id.rlayout_time)
        RelativeLayout rlayoutTime;
        @BindView(R.id.imgview_order)
        ImageView imgviewOrder;
        @BindView(R.id.txtview_title)
        TextView txtviewTitle;
        @BindView(R.id.txtview_tag)
        TextView txtviewTag;
        @BindView(R.id.txtview_money)
        TextView txtviewMoney;
        @BindView(R.id.txtview_origin_price)
        TextView txtviewOriginPrice;
        @BindView(R.id.text_left_time)
        TextView textLeftTime;
        /**
         * Its own count-up display is not the countdown. The tick listener only reads its base to
         * work out the elapsed seconds.
         */
        @BindView(R.id.left_time_state)
        Chronometer leftTimeState;
        @BindView(R.id.no_time)
        TextView noTime;
        @BindView(R.id.btn_free)
        Button btnFree;
        /**
         * Container for the four countdown fields, hidden together with the chronometer when
         * count_down is zero or less.
         */
        @BindView(R.id.llayout_day_hour_minute_second)
        LinearLayout llayout_day_hour_minute_second;
        @BindView(R.id.text_day)
        TextView text_day;
        @BindView(R.id.text_hour)
        TextView text_hour;
        @BindView(R.id.text_minutes)
        TextView text_minutes;
        @BindView(R.id.text_seconds)
        TextView text_seconds;
        /**
         * Separator tied to the day field. The tick listener hides and shows it together with that
         * field.
         */
        @BindView(R.id.text_day_divider)
        TextView text_day_divider;

        public OrdersAdapter$FreeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
