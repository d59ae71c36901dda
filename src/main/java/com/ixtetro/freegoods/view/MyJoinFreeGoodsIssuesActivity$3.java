/*
 * Confirm listener that captures the issue the goods dialog was opened for and asks the presenter
 * to show its task. A new listener is set each time the dialog opens, so the captured issue
 * matches the goods shown.
 */
package com.ixtetro.freegoods.view;

import android.view.View;

import com.ixtetro.mall.model.LotteryRecord;

class MyJoinFreeGoodsIssuesActivity$3 implements OnConfirmClickListener {
    final MyJoinFreeGoodsIssuesActivity activity;
    final LotteryRecord issue;

    MyJoinFreeGoodsIssuesActivity$3(MyJoinFreeGoodsIssuesActivity activity, LotteryRecord issue) {
        this.activity = activity;
        this.issue = issue;
    }

    @Override
    public void onConfirm(View v) {
        activity.presenter.showTask(issue);
    }
}
