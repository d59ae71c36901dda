/*
 * Adds one call to the loading contract, which hands over the winners as a list of LotteryResult.
 */
package com.ixtetro.freegoods.view;

import com.ixtetro.mall.model.LotteryResult;

import java.util.List;

/**
 * The past winners screen: shows the earlier issues' lucky numbers of a goods.
 */
public interface LuckysView extends LoadingView {

    void showLuckys(List<LotteryResult> data);
}
