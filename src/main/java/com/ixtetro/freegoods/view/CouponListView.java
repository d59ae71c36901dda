package com.ixtetro.freegoods.view;

import com.ixtetro.mall.model.DuobaoDetail;
import com.ixtetro.mall.model.UserActivity;

import java.util.List;

/**
 * The free goods screen: the user's issues and umoney, the others' news, or no issue, nothing
 * going on, or a failure.
 */
public interface CouponListView extends LoadingView {

    void showLoading();

    void hideLoading();

    void showEmptyState();

    void showCoupon(DuobaoDetail detail);

    void showVouchers(List<UserActivity> coupons);
}
