/*
 * User actions on the records screen: loading members and record pages, adding or deleting the
 * selected record, and switching member by object or list index.
 */
package com.ixtetro.bpg;

import android.view.View;

import com.ixtetro.health.model.BpRecord;
import com.ixtetro.member.FamilyMember;

public interface BpRecordsPresenter {

    void loadMembers();

    void loadMoreRecords();

    void onAddClicked();

    void deleteRecord();

    void onMemberInfoClicked();

    void selectRecord(BpRecord record);

    void onMenuClicked(View v);

    void selectMember(FamilyMember member);

    void selectMemberAt(int memberIndex);
}
