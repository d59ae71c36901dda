/*
 * Holds the views of one participant row: picture, name, IP, join amount, lucky number and win
 * marker. The constructor fills them from the row, and ParticipantListAdapter keeps the holder as
 * the row's tag.
 */
package com.ixtetro.freegoods.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidessence.lib.RichTextView;
import com.igenhao.wlokky.R;

class ParticipantListAdapter$ViewHolder {
    @BindView(R.id.userPic)
    ImageView mUserPic;
    @BindView(R.id.userName)
    TextView mUserName;
    @BindView(R.id.userIp)
    TextView mUserIp;
    @BindView(R.id.userJoinTimes)
    RichTextView mUserJoinTimes;
    @BindView(R.id.userLuckyNum)
    TextView mUserLuckyNum;
    @BindView(R.id.luckyImageView)
    ImageView mLuckyImageView;

    ParticipantListAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
