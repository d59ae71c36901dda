/*
 * Presents a family's blood-pressure records. loadMembers fetches every member with their records
 * through GiftCache, restores the last chosen member, fills the record views and then the member
 * strip. memberIndex points into familyBpDataList and currentMember is that entry's member;
 * selectMemberAt keeps both in step and saves the choice in FamilyMemberCache. familyBpDataList
 * stays null until a successful load, and every method that indexes it, except
 * onMemberInfoClicked, needs that load first. The login token is read once in the constructor, so
 * a user who logs in later gets no data from this instance.
 */
package com.ixtetro.bpg;

import android.view.View;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.RemoteMenuAction;
import com.igenhao.wlokky.R;
import com.ixtetro.bpg.gift.GiftCache;
import com.ixtetro.health.model.BpRecord;
import com.ixtetro.health.model.FamilyBpData;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.net.request.DeleteCallback;
import com.ixtetro.net.request.FamilyMemberCallback;
import com.ixtetro.net.request.MembersCallback;
import com.ixtetro.net.request.SoftBpRecordsCallback;
import com.ixtetro.scale.member.FamilyMemberCache;
import com.ixtetro.scale.member.FamilyMemberManager;

import java.util.Iterator;
import java.util.List;

public class BpRecordsPresenterImpl implements BpRecordsPresenter {

    BpRecordsView view;

    FamilyMember currentMember;
    /**
     * The record shown in detail; deleteRecord acts on it.
     */
    BpRecord currentRecord;
    /**
     * Guards loadMoreRecords against overlapping requests; it is cleared on both of that method's
     * paths.
     */
    boolean isLoading;

    /**
     * Null when no user was logged in at construction; loadMembers then does nothing.
     */
    String token = null;

    int memberIndex = 0;
    List<FamilyBpData> familyBpDataList = null;

    public BpRecordsPresenterImpl(BpRecordsView view) {
        this.view = view;
        if (VariableManager.getInstance().getCurrentUser() != null) {
            token = VariableManager.getInstance().getCurrentUser().getToken();
        }
    }

    /**
     * Removes only the first record with that id, and only from the current member's list, which
     * must allow removal through its iterator.
     */
    final void removeRecordFromList(long recordId) {
        List<BpRecord> records = familyBpDataList.get(memberIndex).getSoftBpRecords();
        Iterator<BpRecord> iterator = records.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == recordId) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Selects the current member's first record, or null for a null or empty list, and pushes both
     * the detail and the list to the view.
     */
    final void updateView() {
        List<BpRecord> softBpRecords = familyBpDataList.get(memberIndex).getSoftBpRecords();
        currentRecord = softBpRecords == null || softBpRecords.size() <= 0 ? null : softBpRecords.get(0);
        view.showRecord(currentMember, currentRecord);
        view.showRecords(currentMember, familyBpDataList.get(memberIndex).getSoftBpRecords());
    }

    /**
     * Precondition: the list is non-empty. The saved id wins when some entry's member matches it;
     * otherwise, or with no saved id (0), index 0 is used. Example: saved id 7 found at position 2
     * gives memberIndex 2.
     */
    final void restoreCurrentMember(List<FamilyBpData> familyBpDataList) {
        long selectedId = FamilyMemberCache.getInstance().getCurrentMemberId();
        if (selectedId != 0) {
            currentMember = null;
            for (int i = 0; i < familyBpDataList.size(); i++) {
                if (familyBpDataList.get(i).getFamilyMember().getId() == selectedId) {
                    memberIndex = i;
                    currentMember = familyBpDataList.get(memberIndex).getFamilyMember();
                    break;
                }
            }
            if (currentMember == null) {
                memberIndex = 0;
                currentMember = familyBpDataList.get(memberIndex).getFamilyMember();
            }
        } else {
            memberIndex = 0;
            currentMember = familyBpDataList.get(memberIndex).getFamilyMember();
        }
    }

    @Override
    public void loadMembers() {
        if (token != null) {
            GiftCache.getInstance().loadMembers(token, new MembersCallback() {
                @Override
                public void onMembers(int retCode, List<FamilyBpData> infos) {
                    // Failure, a null list or an empty list leaves the screen untouched.
                    if (retCode == 10000 && infos != null && infos.size() > 0) {
                        familyBpDataList = infos;
                        restoreCurrentMember(familyBpDataList);
                        updateView();
                        // The member strip is filled from a second fetch through
                        // FamilyMemberManager, paired with the memberIndex found in
                        // familyBpDataList; this fetch's retCode is not checked.
                        FamilyMemberManager.getInstance().loadFamilyMembers(new FamilyMemberCallback() {
                            @Override
                            public void onInfos(int retCode, List<FamilyMember> infos) {
                                view.showMembers(infos, memberIndex);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void loadMoreRecords() {
        if (!isLoading) {
            isLoading = true;
            // Pages hold 50 records: 120 loaded gives pageCount 2, which is passed to loadRecords,
            // while fewer than 50 gives 0, so no request is made and the view only refreshes.
            int pageCount = familyBpDataList.get(memberIndex).getSoftBpRecords().size() / 50;
            if (pageCount == 0) {
                view.refreshRecords();
                isLoading = false;
            } else {
                GiftCache.getInstance().loadRecords(currentMember.getId(), pageCount, new SoftBpRecordsCallback() {
                    @Override
                    public void onRecords(int retCode, List<BpRecord> softBpRecords) {
                        // The flag clears and the view refreshes whatever retCode says.
                        isLoading = false;
                        view.refreshRecords();
                    }
                });
            }
        }
    }

    @Override
    public void onAddClicked() {
        view.showAddRecord();
    }

    @Override
    public void deleteRecord() {
        if (currentRecord == null) return;

        // The current record's id goes to GiftCache; on retCode 10000 the record is dropped from
        // the local list and the view refreshes, otherwise only a failure toast appears.
        GiftCache.getInstance().loadMemberInfo(currentRecord.getId(), new DeleteCallback() {
            @Override
            public void onDeleted(int retCode) {
                if (retCode == 10000) {
                    ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.DownDiyActivity_delete_success));
                    removeRecordFromList(currentRecord.getId());
                    view.refreshRecords();
                } else {
                    ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.DownDiyActivity_delete_failure));
                }
            }
        });
    }

    @Override
    public void onMemberInfoClicked() {
        // Ignored until a load has filled familyBpDataList.
        if (familyBpDataList != null) {
            view.showMemberInfo(familyBpDataList.get(memberIndex).getFamilyMember());
        }
    }

    @Override
    public void selectRecord(BpRecord r) {
        // Changes only the detail view; the list and the current member stay as they are.
        currentRecord = r;
        view.showRecord(currentMember, currentRecord);
    }

    @Override
    public void onMenuClicked(View v) {
        // Menu items come from RemoteMenuAction's scale family set and are anchored to the clicked
        // view.
        List<RemoteMenuAction> menuActions = RemoteMenuAction.getScaleFamilyItems();
        view.showMenu(v, menuActions);
    }

    @Override
    public void selectMember(FamilyMember member) {
        // Matches by id, not identity; a member absent from the list changes nothing.
        for (int i = 0; i < familyBpDataList.size(); i++) {
            if (member.getId() == familyBpDataList.get(i).getFamilyMember().getId()) {
                selectMemberAt(i);
                break;
            }
        }
    }

    @Override
    public void selectMemberAt(int memberIndex) {
        this.memberIndex = memberIndex;
        currentMember = familyBpDataList.get(this.memberIndex).getFamilyMember();
        // Saving the id lets restoreCurrentMember pick the same member on the next load.
        FamilyMemberCache.getInstance().setCurrentMemberId(currentMember.getId());
        updateView();
    }
}
