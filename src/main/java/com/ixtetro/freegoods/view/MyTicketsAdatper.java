/*
 * Renders a list of UserCoupon objects as ticket rows for a ListView. getView reuses recycled rows
 * through their tagged holder, prints the price with two decimals and the deadline as a date. A
 * ticket that is used or overdue gets grey styling; any other ticket gets the normal colors. A
 * null list shows as no rows.
 */
package com.ixtetro.freegoods.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.igenhao.wlokky.R;
import com.ixtetro.mall.model.UserCoupon;

import java.text.SimpleDateFormat;
import java.util.List;

public class MyTicketsAdatper extends BaseAdapter {
    /**
     * Shared by every adapter instance. It formats the deadline as a four-digit year, two-digit
     * month and two-digit day joined by dashes.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private Context mContext;
    private List<UserCoupon> tickets;

    public MyTicketsAdatper(Context mContext, List<UserCoupon> tickets) {
        this.mContext = mContext;
        this.tickets = tickets;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView shows nothing instead of failing.
        return tickets == null ? 0 : tickets.size();
    }

    @Override
    public Object getItem(int position) {
        return tickets == null ? null : tickets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyTicketsAdatper$ViewHolder holder = null;
        if (convertView == null) {
            // A row is inflated only when none is recycled. Its holder is saved as the tag so
            // later calls skip the view lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_ticket_item, null);
            holder = new MyTicketsAdatper$ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyTicketsAdatper$ViewHolder) convertView.getTag();
        }

        // Two decimal places: a price of 5 shows as "5.00" and 3.456 as "3.46". The decimal
        // separator follows the default locale.
        holder.mTicketValue.setText(String.format("%.2f",tickets.get(position).getPrice()));
        holder.mPeriodOfValidity.setText(mContext.getString(R.string.period_of_validity, dateFormat.format(tickets.get(position).getDeadline())));
        // Both branches set every styled attribute, because a recycled row keeps whatever the
        // previous ticket left on it.
        if (tickets.get(position).isUsed() || tickets.get(position).isOverdue()) {
            holder.mLlayoutTicketInfo.setBackgroundResource(R.drawable.my_ticket_bg_f8f8f8_d8d8d8);
            holder.mTicketStatus.setBackgroundResource(R.drawable.bg_f8f8f8_d8d8d8_3dp);
            // A ticket that is both overdue and used shows the overdue status, because that test
            // comes first.
            if (tickets.get(position).isOverdue()) {
                holder.mTicketStatus.setText(R.string.ticket_status_overdue);
            } else if (tickets.get(position).isUsed()) {
                holder.mTicketStatus.setText(R.string.ticket_status_used);
            }
            holder.mTicketStatus.setTextColor(ContextCompat.getColor(mContext, R.color.dark_gray_9));
            holder.mPeriodOfValidity.setTextColor(ContextCompat.getColor(mContext, R.color.dark_gray_9));
            holder.mTicketStatus.setTextColor(ContextCompat.getColor(mContext, R.color.dark_gray_9));
        }else {
            holder.mLlayoutTicketInfo.setBackgroundResource(R.drawable.my_ticket_bg_dce4f1_9fabc3);
            holder.mTicketStatus.setBackgroundResource(R.drawable.bg_dce4f1_9fabc3_3dp);
            holder.mTicketStatus.setText(R.string.ticket_status_normal);
            holder.mTicketStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f3f53));
            holder.mPeriodOfValidity.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f3f53));
            holder.mTicketStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f3f53));
        }
        return convertView;
    }
}
