/*
 * Lists what the scale main screen can be told to display: a family member's current, compared or
 * past weight records, the member list with a chosen position, chart data, an empty state and a
 * tip popup.
 */
package com.ixtetro.scale.main;

import android.view.View;

import com.elnotra.widget.RemoteMenuAction;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.member.WeightRecord;

import java.util.List;

public interface ScaleMainView {


    void refreshWeightData();

    void showEmptyState();

    void showWeightRecord(FamilyMember member, WeightRecord record);

    void showWeightCompare(FamilyMember member, WeightRecord target, WeightRecord source);

    void showWeightHistory(FamilyMember member, List<WeightRecord> records);

    void showUserList(List<FamilyMember> list, int position);

    void showChartData(List<WeightRecord> records);

    /**
     * 隐藏加载dialog
     */
    void hideLoading();

    void showTipPopup(View view, List<RemoteMenuAction> menuActionList);


}
