/*
 * Builds the rows of the user's joined lucky-draw issues: goods picture and name, issue number,
 * the user's stake, and either the winner's name and stake or a no-winner note. A right-hand
 * button changes with the outcome. It can say the prize was received (disabled), offer to claim
 * the prize, or offer to join again. Each button stores its row position in its tag, and a click
 * goes through a listener to the shared handler, which decides what that button means.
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
import com.ixtetro.mall.model.LotteryRecord;

import java.util.List;

public class MyJoinFreeGoodsIssueAdapter extends BaseAdapter {
    private Context mContext;
    private List<LotteryRecord> issueList;

    /**
     * The handler is held for the adapter's lifetime and is used on every button click in every
     * row.
     */
    public MyJoinFreeGoodsIssueAdapter(Context mContext, List<LotteryRecord> issueList, IssueActionHandler issueHandler) {
        this.mContext = mContext;
        this.issueList = issueList;
        this.issueHandler = issueHandler;
    }

    /**
     * The field has package visibility so that the click listener can reach the handler through
     * the adapter.
     */
    IssueActionHandler issueHandler;
    @Override
    public int getCount() {
        // A null list shows as empty instead of throwing.
        return issueList == null ? 0 : issueList.size();
    }

    @Override
    public Object getItem(int position) {
        return issueList == null ? null : issueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyJoinFreeGoodsIssueAdapter$ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_join_free_goods_issue_item, null);
            viewHolder = new MyJoinFreeGoodsIssueAdapter$ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyJoinFreeGoodsIssueAdapter$ViewHolder) convertView.getTag();
        }

        ImageLoader.getInstance(mContext).displayImage(viewHolder.mGoodsPic, issueList.get(position).getGoods_pic());

        viewHolder.mGoodsName.setText(issueList.get(position).getGoods_name());

        viewHolder.mIssueNum.setText(mContext.getString(R.string.free_goods_num, issueList.get(position).getNumber()));
        // Colors the first three characters, a fixed-length label in front of the issue number.
        viewHolder.mIssueNum.colorSpan(0, 3, com.androidessence.lib.RichTextView.ColorFormatType.FOREGROUND, ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_8d98ab));
        viewHolder.mTimesOfJoin.setText(mContext.getString(R.string.join_times, issueList.get(position).getMoney()));
        // Leaves two characters at each end uncolored. With a 10-character text the span runs from
        // 2 to 8, so only the stake in the middle is highlighted.
        viewHolder.mTimesOfJoin.colorSpan(2, viewHolder.mTimesOfJoin.getText().length() - 2, com.androidessence.lib.RichTextView.ColorFormatType.FOREGROUND, ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_3f74e2));
        // Having a winner means the draw has happened. Only then are the winner lines filled and
        // the button offered its claim or join-again states.
        if (issueList.get(position).getWinner() != null) {
            viewHolder.mNoLuckyOne.setVisibility(View.GONE);
            viewHolder.mJoinTimesOfTheLuckyOne.setVisibility(View.VISIBLE);
            viewHolder.mTheLuckyOne.setVisibility(View.VISIBLE);

            // Uses the same two-character trim as the user's own stake line above.
            viewHolder.mJoinTimesOfTheLuckyOne.setText(mContext.getString(R.string.join_times, issueList.get(position).getWinner().getMoney()));
            viewHolder.mJoinTimesOfTheLuckyOne.colorSpan(2, viewHolder.mJoinTimesOfTheLuckyOne.getText().length() - 2, com.androidessence.lib.RichTextView.ColorFormatType.FOREGROUND, ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_3f74e2));
            viewHolder.mTheLuckyOne.setText(mContext.getString(R.string.the_lucky_one, issueList.get(position).getWinner().getUser_name()));
            viewHolder.mTheLuckyOne.colorSpan(0, 4, com.androidessence.lib.RichTextView.ColorFormatType.FOREGROUND, ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_8d98ab));

            // Enabled again here because a recycled row may come from an accepted prize, whose
            // button was disabled.
            viewHolder.mRightBtn.setEnabled(true);
            if (issueList.get(position).isWin()) {
                viewHolder.mLuckyImageView.setVisibility(View.VISIBLE);
                if (issueList.get(position).isAccepted()) {

                    // The prize has already been taken, so the button only shows that state and
                    // cannot be tapped.
                    viewHolder.mRightBtn.setEnabled(false);

                    viewHolder.mRightBtn.setText(R.string.has_receive_prizes);
                } else {
                    viewHolder.mRightBtn.setText(R.string.receive_prizes);
                    viewHolder.mRightBtn.setBackgroundResource(R.drawable.green_bg);

                }
            } else {
                viewHolder.mLuckyImageView.setVisibility(View.GONE);
                viewHolder.mRightBtn.setText(R.string.duobao_again);

                viewHolder.mRightBtn.setBackgroundResource(R.drawable.red_white_bg);
            }
        } else {
            viewHolder.mNoLuckyOne.setVisibility(View.VISIBLE);
            viewHolder.mJoinTimesOfTheLuckyOne.setVisibility(View.GONE);
            viewHolder.mTheLuckyOne.setVisibility(View.GONE);
            // recycled rows may still carry the state of a won item
            viewHolder.mLuckyImageView.setVisibility(View.GONE);
            viewHolder.mRightBtn.setEnabled(true);
            viewHolder.mRightBtn.setText(R.string.duobao_again);
            viewHolder.mRightBtn.setBackgroundResource(R.drawable.red_white_bg);

        }
        // The position goes into the tag so the handler can find which issue the tapped button
        // belongs to.
        viewHolder.mRightBtn.setTag(position);
        // A fresh listener is made for each bind. It points back to this adapter, so it always
        // reaches the current handler.
        viewHolder.mRightBtn.setOnClickListener(new MyJoinFreeGoodsIssueAdapter$1(this));
        return convertView;
    }
}
