/*
 * Extends the row click handler with a separate task click, a loading call and two task displays.
 * The second display also takes the ReceiptInfo address to show with the record.
 */
package com.ixtetro.freegoods.view;

import android.view.View;

import com.ixtetro.mall.model.LotteryRecord;
import com.ixtetro.task.data.ReceiptInfo;

/**
 * Presenter of the issues the user joined: loads them, accepts a prize and its address.
 */
public interface MyJoinFreeGoodsIssuesPresenter extends IssueActionHandler {

    void showLoading();

    void showTask(LotteryRecord record);

    void showTaskDetail(LotteryRecord record, ReceiptInfo address);

    void onTaskClick(View v);
}
