/*
 * Sends a tap on the title bar's left button to the activity's back handling.
 */
package com.ixtetro.freegoods.view;

import android.view.View;

class MyJoinFreeGoodsIssuesActivity$1 implements View.OnClickListener {
    final MyJoinFreeGoodsIssuesActivity activity;

    MyJoinFreeGoodsIssuesActivity$1(MyJoinFreeGoodsIssuesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
