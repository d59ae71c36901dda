/*
 * Shows LotteryWinner entries as participant rows: portrait, name, IP line, amount joined, lucky
 * number, and a marker on a winning entry. The list can be swapped later through setParticipants,
 * which makes the ListView redraw. A null list shows as no rows.
 */
package com.ixtetro.freegoods.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ImageLoader;
import com.igenhao.wlokky.R;
import com.ixtetro.mall.model.LotteryWinner;

import java.util.List;

public class ParticipantListAdapter extends BaseAdapter {

    Context mContext;
    List<LotteryWinner> participants;

    public ParticipantListAdapter(Context context, List<LotteryWinner> participants) {
        this.mContext = context;
        this.participants = participants;
    }

    /**
     * notifyDataSetChanged makes the attached ListView call getCount and getView again against the
     * new list.
     */
    public void setParticipants(List<LotteryWinner> participants) {
        this.participants = participants;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return participants == null ? 0 : participants.size();
    }

    @Override
    public Object getItem(int position) {
        return participants == null ? null : participants.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParticipantListAdapter$ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.participant_info_item, null);
            holder = new ParticipantListAdapter$ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ParticipantListAdapter$ViewHolder) convertView.getTag();
        }

        // The portrait is loaded through the shared ImageLoader into the row's image view, which
        // may be recycled.
        ImageLoader.getInstance(mContext).displayImage(holder.mUserPic, participants.get(position).getPortrait());
        holder.mUserName.setText(participants.get(position).getUser_name());
        holder.mUserIp.setText(mContext.getString(R.string.duobao_ip, participants.get(position).getIp()));
        holder.mUserJoinTimes.setText(mContext.getString(R.string.join_money, participants.get(position).getMoney()));
        // Colors the join-amount text from index 2 to two characters before its end; for a
        // 10-character string that is 2 to 8. The color is read through the application context,
        // not mContext.
        holder.mUserJoinTimes.colorSpan(2, holder.mUserJoinTimes.getText().length() - 2, com.androidessence.lib.RichTextView.ColorFormatType.FOREGROUND, ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_3f74e2));
        // The lucky number is appended directly after the label string, with no separator added
        // here.
        String luckyNo = mContext.getString(R.string.others_lucky_num) + participants.get(position).getLucky_no();
        holder.mUserLuckyNum.setText(luckyNo);
        // Both branches are needed: a recycled row that showed the marker must hide it again for a
        // non-winner.
        if (participants.get(position).isWin()) {
            holder.mLuckyImageView.setVisibility(View.VISIBLE);
        } else {
            holder.mLuckyImageView.setVisibility(View.GONE);
        }
        return convertView;
    }

}
