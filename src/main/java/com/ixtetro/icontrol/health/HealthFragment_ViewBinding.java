/*
 * ButterKnife binder that fills HealthFragment's view fields from an inflated layout and later
 * clears them. The constructor looks up each id in the source view and casts it to the field's
 * type; unbind nulls the same fields and drops its reference to the fragment. The fragment keeps
 * this object as its Unbinder, binding in onCreateView and unbinding in onDestroyView.
 */
package com.ixtetro.icontrol.health;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class HealthFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind treats null here as proof it already
     * ran.
     */
    private HealthFragment target;

    public HealthFragment_ViewBinding(HealthFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has the wrong type, and the quoted
        // field name goes into that error message.
        target.mListHealths = Utils.findRequiredViewAsType(source, R.id.list_healths, "field 'mListHealths'", RecyclerView.class);
        target.mTxtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'mTxtviewTitle'", TextView.class);
        target.mImgviewUserIcon = Utils.findRequiredViewAsType(source, R.id.imgview_user_icon, "field 'mImgviewUserIcon'", ImageView.class);
        target.mImageRedDot = Utils.findRequiredViewAsType(source, R.id.image_red_dot, "field 'mImageRedDot'", ImageView.class);
        target.mRlayoutUserIcon = Utils.findRequiredViewAsType(source, R.id.rlayout_user_icon, "field 'mRlayoutUserIcon'", RelativeLayout.class);
        target.mImgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'mImgbtnRight'", ImageButton.class);
        target.mRlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'mRlayoutRightBtn'", RelativeLayout.class);
        target.mLlayoutBtns = Utils.findRequiredViewAsType(source, R.id.llayout_btns, "field 'mLlayoutBtns'", LinearLayout.class);
        target.mRlayoutShop= Utils.findRequiredViewAsType(source, R.id.rlayout_shop, "field 'mRlayoutShop'", RelativeLayout.class);
        target.imgview_shop= Utils.findRequiredViewAsType(source, R.id.imgview_shop, "field 'imgview_shop'", ImageView.class);
    }

    @Override
    public void unbind() {
        HealthFragment target = this.target;
        // Target is cleared before the fields, so any repeat call trips this check instead of
        // touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListHealths = null;
        target.mTxtviewTitle = null;
        target.mImgviewUserIcon = null;
        target.mImageRedDot = null;
        target.mRlayoutUserIcon = null;
        target.mImgbtnRight = null;
        target.mRlayoutRightBtn = null;
        target.mLlayoutBtns = null;
        target.mRlayoutShop = null;
        target.imgview_shop = null;
    }
}
