/*
 * Holds the views of the weight card, view type 0: member name and portrait, weight and BMI texts,
 * a chart and a notice for an empty result. bindScale fills the member views;
 * WeightRecordsLoadedCallback later switches between chart and notice and writes weight and BMI.
 */
package com.ixtetro.icontrol.health;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.widget.CircleImageView;
import com.elnotra.widget.WeightChartView;
import com.igenhao.wlokky.R;

class IxtetroHealthAdapter$ScaleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtviewWeight)
    TextView mTxtviewWeight;
    @BindView(R.id.txtviewBmi)
    TextView mTxtviewBmi;
    @BindView(R.id.rlayout_measure)
    LinearLayout mRlayoutMeasure;
    @BindView(R.id.userPic)
    CircleImageView mUserPic;
    @BindView(R.id.userName)
    TextView mUserName;
    @BindView(R.id.measureBtn)
    Button mMeasureBtn;
    @BindView(R.id.weight_chart)
    WeightChartView mWeightChart;
    @BindView(R.id.rrlayout_scale_item)
    LinearLayout mRrlayoutScaleItem;
    @BindView(R.id.noResultNotice)
    TextView mNoResultNotice;

    IxtetroHealthAdapter$ScaleViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

}
