/*
 * Fills the activity's four bound view fields from the root view and clears them on unbind. Each
 * lookup checks both the id and the view class, and unbind may run only once per binding.
 */
package com.ixtetro.freegoods.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class MyJoinFreeGoodsIssuesActivity_ViewBinding implements Unbinder {
    private MyJoinFreeGoodsIssuesActivity target;

    public MyJoinFreeGoodsIssuesActivity_ViewBinding(MyJoinFreeGoodsIssuesActivity target, View source) {
        this.target = target;

        // A view that is missing or of the wrong type throws here. The quoted field name goes into
        // the message.
        target.mRlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
        target.mTxtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'mTxtviewTitle'", TextView.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
        target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'mLayoutNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyJoinFreeGoodsIssuesActivity target = this.target;
        // A repeated unbind fails here because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's hold on its views after unbinding.
        target.mRlayoutLeftBtn = null;
        target.mTxtviewTitle = null;
        target.mListview = null;
        target.mLayoutNoData = null;
    }
}
