/*
 * Holds the six views of one free goods list row, so the adapter can refill a recycled row without
 * searching its tree again. The constructor binds every annotated field from the given row view in
 * one call.
 */
package com.ixtetro.freegoods.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

class FreeGoodsAdapter$ViewHolder {
    @BindView(R.id.goodsPic)
    ImageView mGoodsPic;
    @BindView(R.id.goodsName)
    TextView mGoodsName;
    @BindView(R.id.progressBar_horizon)
    ProgressBar mProgressBarHorizon;
    @BindView(R.id.txtOfProgress)
    TextView mTxtOfProgress;
    @BindView(R.id.btnExchange)
    Button mBtnExchange;
    @BindView(R.id.rightBtn)
    Button mRightBtn;

    FreeGoodsAdapter$ViewHolder(View view){
        ButterKnife.bind(this, view);
    }

}
