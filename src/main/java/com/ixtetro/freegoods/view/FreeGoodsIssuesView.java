/*
 * Screen callbacks for joined issues: the list or an empty state, the login page, a confirm
 * dialog, an issue's receipt info and the orders page; loading calls come from LoadingView.
 */
package com.ixtetro.freegoods.view;

import com.ixtetro.mall.model.LotteryRecord;
import com.ixtetro.task.data.ReceiptInfo;

import java.util.List;

/**
 * The screen of the issues the user joined.
 */
public interface FreeGoodsIssuesView extends LoadingView {

    void showNoData();

    void openMyOrders();

    void showConfirmDialog(LotteryRecord issue);

    void showReceiptInfo(LotteryRecord issue, ReceiptInfo receiptInfo);

    void showLoginPage();

    void showIssues(List<LotteryRecord> issues);
}
