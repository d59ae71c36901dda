/*
 * Resolves the nine views of a weight card by id and stores each one on the holder; unbind
 * releases them. The constructor runs from ButterKnife.bind inside the holder's constructor, so
 * every field is set before the adapter calls bindScale. After unbind every field is null, and a
 * second unbind throws.
 */
package com.ixtetro.icontrol.health;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotra.widget.CircleImageView;
import com.elnotra.widget.WeightChartView;
import com.igenhao.wlokky.R;

public class IxtetroHealthAdapter$ScaleViewHolder_ViewBinding implements Unbinder {
    private IxtetroHealthAdapter$ScaleViewHolder target;

    public IxtetroHealthAdapter$ScaleViewHolder_ViewBinding(IxtetroHealthAdapter$ScaleViewHolder target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws when the id is absent from the inflated
        // layout_health_item_scale view or the view is not of the given class; the quoted field
        // name goes into that error message.
        target.mTxtviewWeight = Utils.findRequiredViewAsType(source, R.id.txtviewWeight, "field 'mTxtviewWeight'", TextView.class);
        target.mTxtviewBmi = Utils.findRequiredViewAsType(source, R.id.txtviewBmi, "field 'mTxtviewBmi'", TextView.class);
        target.mRlayoutMeasure = Utils.findRequiredViewAsType(source, R.id.rlayout_measure, "field 'mRlayoutMeasure'", LinearLayout.class);
        target.mUserPic = Utils.findRequiredViewAsType(source, R.id.userPic, "field 'mUserPic'", CircleImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
        target.mMeasureBtn = Utils.findRequiredViewAsType(source, R.id.measureBtn, "field 'mMeasureBtn'", Button.class);
        target.mWeightChart = Utils.findRequiredViewAsType(source, R.id.weight_chart, "field 'mWeightChart'", WeightChartView.class);
        target.mRrlayoutScaleItem = Utils.findRequiredViewAsType(source, R.id.rrlayout_scale_item, "field 'mRrlayoutScaleItem'", LinearLayout.class);
        target.mNoResultNotice = Utils.findRequiredViewAsType(source, R.id.noResultNotice, "field 'mNoResultNotice'", TextView.class);
    }

    @Override
    public void unbind() {
        IxtetroHealthAdapter$ScaleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields lets the null check above catch a repeated call.
        this.target = null;

        target.mTxtviewWeight = null;
        target.mTxtviewBmi = null;
        target.mRlayoutMeasure = null;
        target.mUserPic = null;
        target.mUserName = null;
        target.mMeasureBtn = null;
        target.mWeightChart = null;
        target.mRrlayoutScaleItem = null;
        target.mNoResultNotice = null;
    }
}
