/*
 * Adds one call to the loading contract, which hands over the participants as LotteryWinner items.
 */
package com.ixtetro.freegoods.view;

import com.ixtetro.mall.model.LotteryWinner;

import java.util.List;

/**
 * The participants screen: shows who joined a free goods issue.
 */
public interface ParticipantsView extends LoadingView {

    void showParticipants(List<LotteryWinner> results);
}
