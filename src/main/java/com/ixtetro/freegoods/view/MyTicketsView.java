/*
 * Adds an empty state to the loading contract, plus a call that hands over the UserCoupon list.
 */
package com.ixtetro.freegoods.view;

import com.ixtetro.mall.model.UserCoupon;

import java.util.List;

/**
 * The screen of the user's free goods tickets.
 */
public interface MyTicketsView extends LoadingView {

    void showEmpty();

    void showTickets(List<UserCoupon> tickets);
}
