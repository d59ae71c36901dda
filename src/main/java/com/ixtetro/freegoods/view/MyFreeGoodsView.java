/*
 * Each show method puts the screen into one state. showMyIssues takes a whole DuobaoDetail, and
 * showNews takes a list of UserActivity items.
 */
package com.ixtetro.freegoods.view;

import com.ixtetro.mall.model.DuobaoDetail;
import com.ixtetro.mall.model.UserActivity;

import java.util.List;

/**
 * The free goods screen: the user's issues and umoney, the others' news, or no issue, nothing
 * going on, or a failure.
 */
public interface MyFreeGoodsView extends LoadingView {

    void showNoIssue();

    void showLoadFailed();

    void showNothingGoing();

    void showMyIssues(DuobaoDetail detail);

    void showNews(List<UserActivity> coupons);
}
