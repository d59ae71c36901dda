/*
 * Turns a list of past lottery results into list rows showing issue number, win time, winner icon,
 * name, IP, lucky number and the winner's stake. Rows are recycled: a new row is inflated only
 * when the list passes no old one, and its holder rides in the row's tag. For the result at each
 * position, getView formats strings from resources and then colors fixed or computed character
 * ranges of them.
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
import com.ixtetro.mall.model.LotteryResult;

import java.text.SimpleDateFormat;
import java.util.List;

public class LuckysOfPastAdater extends BaseAdapter {
    private Context mContext;
    private List<LotteryResult> luckyList;


    /**
     * One formatter is shared by all rows of all adapters, and it turns the win time into text
     * such as 2020-01-31 18:05:09.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public LuckysOfPastAdater(Context mContext, List<LotteryResult> luckyList) {
        this.mContext = mContext;
        this.luckyList = luckyList;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return luckyList == null ? 0 : luckyList.size();
    }

    @Override
    public Object getItem(int position) {
        return luckyList == null ? null : luckyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LuckysOfPastAdater$ViewHolder viewHolder;
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.lucky_of_past_item, null);
            viewHolder = new LuckysOfPastAdater$ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LuckysOfPastAdater$ViewHolder) convertView.getTag();
        }
        viewHolder.mTxtviewQihao.setText(mContext.getString(R.string.issue_num_of_draw_lucky, luckyList.get(position).getNumber()));
        ImageLoader.getInstance(mContext).displayImage(viewHolder.mImgviewUserIcon, luckyList.get(position).getWinner().getPortrait());
        viewHolder.mTxtviewTime.setText(mContext.getString(R.string.winner_time, DATE_FORMAT.format(luckyList.get(position).getWin_time())));

        viewHolder.mLuckyNum.setText(mContext.getString(R.string.the_lucky_num, luckyList.get(position).getLucky_no()));

        // Colors characters 0 to 5 of the text, so the label that the resource places before the
        // number must be five characters long.
        viewHolder.mLuckyNum.colorSpan(0, 5, com.androidessence.lib.RichTextView.ColorFormatType.FOREGROUND, ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_text_normal));

        viewHolder.mTimesOfJoin.setText(mContext.getString(R.string.join_money_of_this_issue, luckyList.get(position).getWinner().getUser_name(), luckyList.get(position).getWinner().getMoney()));

        // Colors exactly the user name, which the resource must place at the start of the text.
        viewHolder.mTimesOfJoin.colorSpan(0, luckyList.get(position).getWinner().getUser_name().length(), com.androidessence.lib.RichTextView.ColorFormatType.FOREGROUND, ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_3f74e2));

        // Skips three characters after the name and stops two before the end. With the name "Ann"
        // and a text 20 characters long, the first span is 0 to 3 and this span is 6 to 18.
        viewHolder.mTimesOfJoin.colorSpan(luckyList.get(position).getWinner().getUser_name().length() + 3,
                viewHolder.mTimesOfJoin.getText().length() - 2,
                com.androidessence.lib.RichTextView.ColorFormatType.FOREGROUND, ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_3f74e2));

        viewHolder.mUserIp.setText(mContext.getString(R.string.duobao_ip, luckyList.get(position).getWinner().getIp()));
        viewHolder.mUserName.setText(mContext.getString(R.string.the_lucky_one, luckyList.get(position).getWinner().getUser_name()));
        // Colors a four-character label in front of the name.
        viewHolder.mUserName.colorSpan(0, 4, com.androidessence.lib.RichTextView.ColorFormatType.FOREGROUND, ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_text_normal));


        return convertView;
    }
}
