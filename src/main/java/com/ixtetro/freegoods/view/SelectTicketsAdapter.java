/*
 * Lists UserCoupon tickets with a checkbox on each row, taking each row's checked state from the
 * checked array at the same position. That array must therefore be at least as long as tickets.
 * getView reuses recycled rows through their tagged holder and writes the price through the
 * value_of_ticket string.
 */
package com.ixtetro.freegoods.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.igenhao.wlokky.R;
import com.ixtetro.mall.model.UserCoupon;

import java.util.List;

public class SelectTicketsAdapter extends BaseAdapter {
    private Context mContext;
    private List<UserCoupon> tickets;
    private boolean[] checked;

    @Override
    public int getCount() {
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
        SelectTicketsAdapter$ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_ticket_item, null);
            holder = new SelectTicketsAdapter$ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SelectTicketsAdapter$ViewHolder) convertView.getTag();
        }

        holder.mTicketValue.setText(mContext.getString(R.string.value_of_ticket, tickets.get(position).getPrice()));
        // Set on every call because a recycled checkbox keeps the state of the row it last showed.
        holder.mCheckboxSelect.setChecked(checked[position]);


        return convertView;
    }
}
