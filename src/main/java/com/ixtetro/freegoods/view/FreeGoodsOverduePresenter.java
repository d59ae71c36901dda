/*
 * load takes the finished issue's number as a String, and openNextIssue needs a FragmentActivity.
 */
package com.ixtetro.freegoods.view;

import android.support.v4.app.FragmentActivity;

/**
 * Presenter of a finished free goods issue: loads the issue and opens the goods' next issue.
 */
public interface FreeGoodsOverduePresenter {

    void openNextIssue(FragmentActivity activity);

    void load(String freeGoodsNum);
}
