/*
 * Resolves the nine views of a BP card by id, assigns them to the holder, and on unbind nulls them
 * and drops the holder. onCreateViewHolder uses this holder both for type 1 and as its fallback,
 * so in both cases the lookups run against layout_health_item_soft_bp.
 */
package com.ixtetro.icontrol.health;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotra.widget.BpChartView;
import com.elnotra.widget.CircleImageView;
import com.igenhao.wlokky.R;

public class IxtetroHealthAdapter$SoftBpViewHolder_ViewBinding implements Unbinder {
    private IxtetroHealthAdapter$SoftBpViewHolder target;

    public IxtetroHealthAdapter$SoftBpViewHolder_ViewBinding(IxtetroHealthAdapter$SoftBpViewHolder target, View source) {
        this.target = target;

        // A missing id, or a view of another class, throws here, and the quoted field name is
        // placed in the error text.
        target.mTxtviewSp = Utils.findRequiredViewAsType(source, R.id.txtviewSp, "field 'mTxtviewSp'", TextView.class);
        target.mTxtviewDp = Utils.findRequiredViewAsType(source, R.id.txtviewDp, "field 'mTxtviewDp'", TextView.class);
        target.mRlayoutMeasure = Utils.findRequiredViewAsType(source, R.id.rlayout_measure, "field 'mRlayoutMeasure'", LinearLayout.class);
        target.mUserPic = Utils.findRequiredViewAsType(source, R.id.userPic, "field 'mUserPic'", CircleImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
        target.mMeasureBtn = Utils.findRequiredViewAsType(source, R.id.measureBtn, "field 'mMeasureBtn'", Button.class);
        // The view with id softbp_chart must be a BpChartView, or the typed lookup fails.
        target.mSoftBpChart = Utils.findRequiredViewAsType(source, R.id.softbp_chart, "field 'mSoftBpChart'", BpChartView.class);
        target.mRlayoutHealthSoftBpItem = Utils.findRequiredViewAsType(source, R.id.rlayout_health_soft_bp_item, "field 'mRlayoutHealthSoftBpItem'", LinearLayout.class);
        target.mNoResultNotice = Utils.findRequiredViewAsType(source, R.id.noResultNotice, "field 'mNoResultNotice'", TextView.class);
    }

    @Override
    public void unbind() {
        IxtetroHealthAdapter$SoftBpViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a second unbind fail at the check above.
        this.target = null;

        target.mTxtviewSp = null;
        target.mTxtviewDp = null;
        target.mRlayoutMeasure = null;
        target.mUserPic = null;
        target.mUserName = null;
        target.mMeasureBtn = null;
        target.mSoftBpChart = null;
        target.mRlayoutHealthSoftBpItem = null;
        target.mNoResultNotice = null;
    }
}
