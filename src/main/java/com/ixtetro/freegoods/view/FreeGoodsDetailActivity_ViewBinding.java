/*
 * Binds the six view fields of FreeGoodsDetailActivity from a layout tree by resource id, and
 * nulls them again on unbind. Both methods touch the same fields.
 */
package com.ixtetro.freegoods.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class FreeGoodsDetailActivity_ViewBinding implements Unbinder {
    private FreeGoodsDetailActivity target;

    /**
     * The lookup order differs from the field order in the activity, which does not matter. Each
     * required lookup fails with the quoted field text if its view is missing or of another type,
     * so the layout must keep all six ids.
     */
    public FreeGoodsDetailActivity_ViewBinding(FreeGoodsDetailActivity target, View source) {
        this.target = target;

        target.mRlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", RelativeLayout.class);
        target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'mLayoutNoData'", LinearLayout.class);
        target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'mFragmentContainer'", FrameLayout.class);
        target.mImgviewNoData = Utils.findRequiredViewAsType(source, R.id.imgview_no_data, "field 'mImgviewNoData'", ImageView.class);
        target.mTxtviewNoData = Utils.findRequiredViewAsType(source, R.id.txtview_no_data, "field 'mTxtviewNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        FreeGoodsDetailActivity target = this.target;
        // A second unbind fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlayoutLeftBtn = null;
        target.mHeader = null;
        target.mLayoutNoData = null;
        target.mFragmentContainer = null;
        target.mImgviewNoData = null;
        target.mTxtviewNoData = null;
    }
}
