/*
 * Fills a row holder's six view fields from a row view by resource id, and later nulls them. The
 * constructor and unbind cover the same fields in the same order.
 */
package com.ixtetro.freegoods.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class FreeGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FreeGoodsAdapter$ViewHolder target;

    /**
     * A row layout that lacks any of these ids, or has one of another type, makes the required
     * lookup fail with the quoted field text. The row layout and this list must therefore change
     * together.
     */
    public FreeGoodsAdapter$ViewHolder_ViewBinding(FreeGoodsAdapter$ViewHolder target, View source) {
        this.target = target;

        target.mGoodsPic = Utils.findRequiredViewAsType(source, R.id.goodsPic, "field 'mGoodsPic'", ImageView.class);
        target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'mGoodsName'", TextView.class);
        target.mProgressBarHorizon = Utils.findRequiredViewAsType(source, R.id.progressBar_horizon, "field 'mProgressBarHorizon'", ProgressBar.class);
        target.mTxtOfProgress = Utils.findRequiredViewAsType(source, R.id.txtOfProgress, "field 'mTxtOfProgress'", TextView.class);
        target.mBtnExchange = Utils.findRequiredViewAsType(source, R.id.btnExchange, "field 'mBtnExchange'", Button.class);
        target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'mRightBtn'", Button.class);
    }

    @Override
    public void unbind() {
        FreeGoodsAdapter$ViewHolder target = this.target;
        // Only one unbind per instance: target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGoodsPic = null;
        target.mGoodsName = null;
        target.mProgressBarHorizon = null;
        target.mTxtOfProgress = null;
        target.mBtnExchange = null;
        target.mRightBtn = null;
    }
}
