/*
 * Display callbacks for the records screen: record list and detail for a member, member list with
 * its selected index, member info, popup menu and add-record screen.
 */
package com.ixtetro.bpg;

import android.view.View;

import com.elnotra.widget.RemoteMenuAction;
import com.ixtetro.health.model.BpRecord;
import com.ixtetro.member.FamilyMember;

import java.util.List;

public interface BpRecordsView {

    void refreshRecords();

    void showMemberInfo(FamilyMember member);

    void showMenu(View v, List<RemoteMenuAction> menuActions);

    void showAddRecord();

    void showRecord(FamilyMember member, BpRecord record);

    void showRecords(FamilyMember member, List<BpRecord> records);

    void showMembers(List<FamilyMember> members, int memberIndex);
}
