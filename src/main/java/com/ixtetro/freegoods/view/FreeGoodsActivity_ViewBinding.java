/*
 * Wires a FreeGoodsActivity's view fields to the views in a given layout tree, and clears them
 * again later. The constructor looks up each field's view by resource id under source and casts it
 * to the field's type, so it can only run once that layout exists. unbind then nulls the same
 * nineteen fields, in the same order, so the activity stops holding its views. Adding a field
 * means adding a line to both methods.
 */
package com.ixtetro.freegoods.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class FreeGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind. unbind nulls it and uses that null to detect a
     * second call.
     */
    private FreeGoodsActivity target;

    /**
     * Every lookup is required. If a view with the id is absent from source, or is not of the
     * stated class, the library call fails with an error quoting the field text given here.
     * Binding then stops at that line and leaves the later fields unset.
     */
    public FreeGoodsActivity_ViewBinding(FreeGoodsActivity target, View source) {
        this.target = target;

        target.mRlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
        target.mTxtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'mTxtviewTitle'", TextView.class);
        target.mImgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'mImgbtnRight'", ImageButton.class);
        target.txtbtnRight = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'txtbtnRight'", TextView.class);
        target.mRlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'mRlayoutRightBtn'", RelativeLayout.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
        target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'mLayoutNoData'", LinearLayout.class);
        target.mImgviewNoData = Utils.findRequiredViewAsType(source, R.id.imgview_no_data, "field 'mImgviewNoData'", ImageView.class);
        target.mTxtviewNoData = Utils.findRequiredViewAsType(source, R.id.txtview_no_data, "field 'mTxtviewNoData'", TextView.class);
        target.mImgviewRule = Utils.findRequiredViewAsType(source, R.id.imgview_rule, "field 'mImgviewRule'", ImageView.class);
        target.mTxtviewMyUBi = Utils.findRequiredViewAsType(source, R.id.txtview_my_u_bi, "field 'mTxtviewMyUBi'", TextView.class);
        target.mToastImgView = Utils.findRequiredViewAsType(source, R.id.toastImgView, "field 'mToastImgView'", ImageView.class);
        target.mToastTxt = Utils.findRequiredViewAsType(source, R.id.toastTxt, "field 'mToastTxt'", TextView.class);
        target.mToastLayout = Utils.findRequiredViewAsType(source, R.id.toastLayout, "field 'mToastLayout'", LinearLayout.class);
        target.mImgViewUmoneyInfo = Utils.findRequiredViewAsType(source, R.id.ImgViewUmoneyInfo, "field 'mImgViewUmoneyInfo'", ImageView.class);
        target.mLayoutMakeUmoney = Utils.findRequiredViewAsType(source, R.id.layoutMakeUmoney, "field 'mLayoutMakeUmoney'", LinearLayout.class);
        target.mLayoutMyDuobao = Utils.findRequiredViewAsType(source, R.id.layoutMyDuobao, "field 'mLayoutMyDuobao'", LinearLayout.class);
        target.mLayoutList = Utils.findRequiredViewAsType(source, R.id.layoutList, "field 'mLayoutList'", LinearLayout.class);
        target.txtNumDate = Utils.findRequiredViewAsType(source, R.id.txt_num_date, "field 'txtNumDate'", TextView.class);
    }

    @Override
    public void unbind() {
        FreeGoodsActivity target = this.target;
        // A second unbind fails here instead of silently doing nothing, because the first call
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so from this point any further unbind call hits the check
        // above.
        this.target = null;

        // With these references dropped, the views can be collected while the activity object
        // lives on. Activity code that reads these fields afterwards sees null.
        target.mRlayoutLeftBtn = null;
        target.mTxtviewTitle = null;
        target.mImgbtnRight = null;
        target.txtbtnRight = null;
        target.mRlayoutRightBtn = null;
        target.mListview = null;
        target.mLayoutNoData = null;
        target.mImgviewNoData = null;
        target.mTxtviewNoData = null;
        target.mImgviewRule = null;
        target.mTxtviewMyUBi = null;
        target.mToastImgView = null;
        target.mToastTxt = null;
        target.mToastLayout = null;
        target.mImgViewUmoneyInfo = null;
        target.mLayoutMakeUmoney = null;
        target.mLayoutMyDuobao = null;
        target.mLayoutList = null;
        target.txtNumDate = null;
    }
}
