/*
 * Binds seven views from the inflated layout to the fields of FreeGoodsDetailForContinueFragment,
 * and sets those fields back to null on unbind. The constructor does all the lookups at once, and
 * unbind releases them in the same order.
 */
package com.ixtetro.freegoods.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ecloud.pulltozoomview.PullToZoomListViewEx;
import com.igenhao.wlokky.R;

public class FreeGoodsDetailForContinueFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment while the bindings are live. Unbind sets it to null, and that null marks
     * the bindings as cleared.
     */
    private FreeGoodsDetailForContinueFragment target;

    public FreeGoodsDetailForContinueFragment_ViewBinding(FreeGoodsDetailForContinueFragment target, View source) {
        this.target = target;

        // Each lookup is required. A missing id or a view of the wrong class makes ButterKnife
        // throw, and the quoted field name appears in that error.
        target.mBtnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'mBtnBottom'", Button.class);
        target.mImgbtnShare = Utils.findRequiredViewAsType(source, R.id.imgbtn_share, "field 'mImgbtnShare'", ImageButton.class);
        target.mToastImgView = Utils.findRequiredViewAsType(source, R.id.toastImgView, "field 'mToastImgView'", ImageView.class);
        target.mToastTxt = Utils.findRequiredViewAsType(source, R.id.toastTxt, "field 'mToastTxt'", TextView.class);
        target.mToastLayout = Utils.findRequiredViewAsType(source, R.id.toastLayout, "field 'mToastLayout'", LinearLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", PullToZoomListViewEx.class);
        target.mRlayoutMakeUmoneyBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_make_umoney_btn, "field 'mRlayoutMakeUmoneyBtn'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FreeGoodsDetailForContinueFragment target = this.target;
        // A second unbind throws here rather than silently clearing fields that may belong to a
        // newer binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so the binding never holds the
        // fragment past this point.
        this.target = null;

        target.mBtnBottom = null;
        target.mImgbtnShare = null;
        target.mToastImgView = null;
        target.mToastTxt = null;
        target.mToastLayout = null;
        target.mListView = null;
        target.mRlayoutMakeUmoneyBtn = null;
    }
}
