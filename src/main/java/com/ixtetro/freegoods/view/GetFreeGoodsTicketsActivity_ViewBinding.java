/*
 * Fills the activity's eight view fields from a source view by id and clears them again on unbind.
 * Each lookup goes through Utils.findRequiredViewAsType, which fails with an error naming the
 * field when the id is missing or the view has the wrong type. The constructor must run before the
 * fields are used, and unbind may run only once: a second call throws IllegalStateException
 * because target is already null.
 */
package com.ixtetro.freegoods.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.autoscrollviewpager.AutoScrollViewPager;
import com.igenhao.wlokky.R;

import pers.medusa.circleindicator.widget.CircleIndicator;

public class GetFreeGoodsTicketsActivity_ViewBinding implements Unbinder {
    private GetFreeGoodsTicketsActivity target;

    public GetFreeGoodsTicketsActivity_ViewBinding(GetFreeGoodsTicketsActivity target, View source) {
        this.target = target;

        target.mRlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
        target.mTxtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'mTxtviewTitle'", TextView.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
        target.mScrollViewPager = Utils.findRequiredViewAsType(source, R.id.scrollViewPager, "field 'mScrollViewPager'", AutoScrollViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
        target.mNumOfTickets = Utils.findRequiredViewAsType(source, R.id.numOfTickets, "field 'mNumOfTickets'", TextView.class);
        target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layoutInfo, "field 'mLayoutInfo'", RelativeLayout.class);
        target.mImgViewUmoneyInfo = Utils.findRequiredViewAsType(source, R.id.imgViewUmoneyInfo, "field 'mImgViewUmoneyInfo'", ImageView.class);
    }

    @Override
    public void unbind() {
        GetFreeGoodsTicketsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields lets a repeated unbind be detected, and nulling the
        // fields stops the activity from holding its views.
        this.target = null;

        target.mRlayoutLeftBtn = null;
        target.mTxtviewTitle = null;
        target.mListview = null;
        target.mScrollViewPager = null;
        target.mIndicator = null;
        target.mNumOfTickets = null;
        target.mLayoutInfo = null;
        target.mImgViewUmoneyInfo = null;
    }
}
