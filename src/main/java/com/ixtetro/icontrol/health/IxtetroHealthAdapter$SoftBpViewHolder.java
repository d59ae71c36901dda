/*
 * Holds the views of the BP card, built for view type 1 and for any unknown type: Sp and Dp texts,
 * member name and portrait, measure button, chart and empty-result notice. bindSoftBp fills the
 * member views; BpRecordsLoadedCallback switches between chart and notice and writes the texts.
 */
package com.ixtetro.icontrol.health;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.widget.BpChartView;
import com.elnotra.widget.CircleImageView;
import com.igenhao.wlokky.R;

class IxtetroHealthAdapter$SoftBpViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtviewSp)
    TextView mTxtviewSp;
    @BindView(R.id.txtviewDp)
    TextView mTxtviewDp;
    @BindView(R.id.rlayout_measure)
    LinearLayout mRlayoutMeasure;
    @BindView(R.id.userPic)
    CircleImageView mUserPic;
    @BindView(R.id.userName)
    TextView mUserName;
    @BindView(R.id.measureBtn)
    Button mMeasureBtn;
    @BindView(R.id.softbp_chart)
    BpChartView mSoftBpChart;
    @BindView(R.id.rlayout_health_soft_bp_item)
    LinearLayout mRlayoutHealthSoftBpItem;
    @BindView(R.id.noResultNotice)
    TextView mNoResultNotice;

    IxtetroHealthAdapter$SoftBpViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
