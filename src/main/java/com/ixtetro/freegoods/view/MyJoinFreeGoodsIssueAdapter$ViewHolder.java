package com.ixtetro.freegoods.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidessence.lib.RichTextView;
import com.igenhao.wlokky.R;

/**
 * Keeps the nine views of one joined-issue row, filled by ButterKnife, so the adapter can switch a
 * recycled row between its winner, no-winner and prize states.
 */
class MyJoinFreeGoodsIssueAdapter$ViewHolder {
    @BindView(R.id.goodsPic)
    ImageView mGoodsPic;
    @BindView(R.id.goodsName)
    TextView mGoodsName;
    @BindView(R.id.issueNum)
    RichTextView mIssueNum;
    @BindView(R.id.timesOfJoin)
    RichTextView mTimesOfJoin;
    @BindView(R.id.rightBtn)
    Button mRightBtn;
    @BindView(R.id.theLuckyOne)
    RichTextView mTheLuckyOne;
    @BindView(R.id.joinTimesOfTheLuckyOne)
    RichTextView mJoinTimesOfTheLuckyOne;
    /**
     * Shown instead of the two winner lines when the issue has no winner.
     */
    @BindView(R.id.noLuckyOne)
    TextView mNoLuckyOne;
    @BindView(R.id.luckyImageView)
    ImageView mLuckyImageView;

    MyJoinFreeGoodsIssueAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
