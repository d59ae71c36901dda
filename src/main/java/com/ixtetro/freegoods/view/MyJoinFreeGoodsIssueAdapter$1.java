/*
 * Forwards a click on a row's right button to the adapter's handler. The position is read from the
 * button's tag.
 */
package com.ixtetro.freegoods.view;

import android.view.View;

class MyJoinFreeGoodsIssueAdapter$1 implements android.view.View.OnClickListener {
    final MyJoinFreeGoodsIssueAdapter adapter;

    MyJoinFreeGoodsIssueAdapter$1(MyJoinFreeGoodsIssueAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        adapter.issueHandler.onViewClick(v);
    }
}
