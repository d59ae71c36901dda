/*
 * Connects MyTicketsActivity's annotated fields to views. The constructor finds each one by id
 * under the source view and assigns it, and unbind later clears them all. unbind works only once
 * per binding object.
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

public class MyTicketsActivity_ViewBinding implements Unbinder {
    private MyTicketsActivity target;

    public MyTicketsActivity_ViewBinding(MyTicketsActivity target, View source) {
        this.target = target;

        // Each lookup throws with a message naming the field if the id is absent or the view has
        // another type.
        target.mRlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
        target.mTxtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'mTxtviewTitle'", TextView.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
        target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'mLayoutNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyTicketsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeated unbind hit the check above and
        // throw.
        this.target = null;

        target.mRlayoutLeftBtn = null;
        target.mTxtviewTitle = null;
        target.mListview = null;
        target.mLayoutNoData = null;
    }
}
