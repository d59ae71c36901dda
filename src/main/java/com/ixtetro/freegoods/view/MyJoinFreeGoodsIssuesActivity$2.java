/*
 * Sends a tap on the empty-state layout to the presenter's onTaskClick, together with the tapped
 * view.
 */
package com.ixtetro.freegoods.view;

import android.view.View;

class MyJoinFreeGoodsIssuesActivity$2 implements View.OnClickListener {
    final MyJoinFreeGoodsIssuesActivity activity;

    MyJoinFreeGoodsIssuesActivity$2(MyJoinFreeGoodsIssuesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.onTaskClick(v);
    }
}
