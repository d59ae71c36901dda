/*
 * Holds the views of one past-winner row so the adapter can refill a recycled row without
 * searching the view tree again.
 */
package com.ixtetro.freegoods.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidessence.lib.RichTextView;
import com.igenhao.wlokky.R;

class LuckysOfPastAdater$ViewHolder {
    @BindView(R.id.txtview_qihao)
    TextView mTxtviewQihao;
    @BindView(R.id.txtview_time)
    TextView mTxtviewTime;
    @BindView(R.id.imgview_user_icon)
    ImageView mImgviewUserIcon;
    @BindView(R.id.userName)
    RichTextView mUserName;
    @BindView(R.id.userIp)
    TextView mUserIp;
    @BindView(R.id.luckyNum)
    RichTextView mLuckyNum;
    @BindView(R.id.timesOfJoin)
    RichTextView mTimesOfJoin;

    LuckysOfPastAdater$ViewHolder(View view) {
        // ButterKnife fills every annotated field from this row, so each field is null until a
        // holder has been built from an inflated row.
        ButterKnife.bind(this, view);
    }
}
