/*
 * Callbacks the presenter uses to drive the assignment screen: show the weight, the user list and
 * the choice, show or hide progress, or finish with the record.
 */
package com.ixtetro.scale.assign;

import com.ixtetro.member.FamilyMember;
import com.ixtetro.member.WeightRecord;

import java.util.List;

public interface AssignWeightView {
    void showWeight(WeightRecord weight);

    void showUsers(List<FamilyMember> users);

    void finishWithWeight(WeightRecord weight);

    void showSelectedUser(FamilyMember selectedUser);

    void showProgress(String pleaseWaitWhileDataSaving);

    void hideProgress();
}
