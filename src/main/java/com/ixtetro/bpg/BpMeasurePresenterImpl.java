/*
 * Chooses which family member a measurement is for and tells BeginSoftBpMeasureView what to show
 * or open. loadMember reuses a member that has a nonzero id. Otherwise it fetches the family list,
 * picks the member whose id FamilyMemberCache holds or else the first one, and falls back to a
 * locally built guest when the fetch fails or returns nothing. changeMember and startMeasure
 * branch on login state and on whether the member is absent or has id 0.
 */
package com.ixtetro.bpg;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.net.request.FamilyMemberCallback;
import com.ixtetro.scale.member.FamilyMemberCache;
import com.ixtetro.scale.member.FamilyMemberManager;

import java.util.Date;
import java.util.List;

public class BpMeasurePresenterImpl implements BpMeasurePresenter {


    public BeginSoftBpMeasureView view;

    public FamilyMember currentMember;

    public int memberIndex;

    public BpMeasurePresenterImpl(BeginSoftBpMeasureView view) {
        this.view = view;
    }

    public List<FamilyMember> members;

    @Override
    public void loadMember() {
        // A member with id 0, such as the guest built below, forces a fresh load instead of being
        // shown again.
        if (currentMember != null && currentMember.getId() != 0) {
            view.showMember(currentMember);
        } else {
            FamilyMemberManager.getInstance().loadFamilyMembers(new FamilyMemberCallback() {
                @Override
                public void onInfos(int retCode, List<FamilyMember> infos) {
                    // Only retCode 10000 with a non-empty list counts as success; anything else
                    // builds the guest.
                    if (retCode == 10000 && infos != null && infos.size() != 0) {
                        members = infos;
                        long selectedId = FamilyMemberCache.getInstance().getCurrentMemberId();
                        if (selectedId != 0) {
                            for (FamilyMember member : infos) {
                                if (member.getId() == selectedId) {
                                    currentMember = member;
                                    break;
                                }
                            }
                            // Covers a saved id that is not in the list, including an earlier
                            // guest still held in currentMember.
                            if (currentMember == null || currentMember.getId() != selectedId) currentMember = infos.get(0);
                        } else {
                            currentMember = infos.get(0);
                        }
                        memberIndex = 0;
                        view.showMember(currentMember);
                    } else {
                        currentMember = new FamilyMember();
                        // Guest profile so a measurement can run without a stored member: Date's
                        // deprecated constructor counts years from 1900 and months from 0, so this
                        // is 1 February 1988.
                        currentMember.setBirthday(new Date(88, 1, 1));
                        currentMember.setStature(172);//身高
                        currentMember.setWeight(65f);//体重
                        currentMember.setName(IControlApplication.getAppContext().getString(R.string.public_guest));
                        view.showMember(currentMember);
                    }
                }
            });
        }
    }


    @Override
    public void changeMember() {
        // Without a logged-in user neither adding nor picking is offered; a null currentMember
        // does nothing.
        if (VariableManager.getInstance().getCurrentUser() == null) {
            view.gotoLoginPage();
        } else if(currentMember != null) {
            // Id 0, as the guest has, leads to adding a member rather than picking from the list.
            if (currentMember.getId() == 0) {
                view.addMember();
            } else {
                view.pickMember();
            }
        }
    }

    @Override
    public void startMeasure() {
        // With no member chosen, the user is sent to add one instead of measuring.
        if (currentMember == null) view.addMember();
        else view.openMeasure(currentMember);
    }

    @Override
    public void selectMember(FamilyMember member) {
        // The id is persisted so later loads restore this member. With no list loaded, loadMember
        // shows a saved member directly.
        currentMember = member;
        FamilyMemberCache.getInstance().setCurrentMemberId(currentMember.getId());
        if (members == null || members.size() == 0) {
            loadMember();
        } else {
            view.showMember(currentMember);
        }
    }
}
