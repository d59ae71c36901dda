/*
 * Mediates a member picker: loadMembers fetches the family list through FamilyMemberManager and
 * hands it to the view, and a picked member is passed straight back through returnSelectedMember.
 */
package com.ixtetro.bpg;

import com.ixtetro.member.FamilyMember;
import com.ixtetro.net.request.FamilyMemberCallback;
import com.ixtetro.scale.member.FamilyMemberManager;

import java.util.List;

public class FamilyMemberSelectPresenterImpl implements FamilyMemberSelectPresenter {
    FamilyMemberSelectView view;
    List<FamilyMember> members;

    public FamilyMemberSelectPresenterImpl(FamilyMemberSelectView view) {
        this.view = view;
    }

    @Override
    public void loadMembers() {
        FamilyMemberManager.getInstance().loadFamilyMembers(new FamilyMemberCallback() {
            @Override
            public void onInfos(int retCode, List<FamilyMember> infos) {
                // retCode is ignored, so a failed or empty load reaches the view unchanged; the
                // failure display appears only when onLoadFailed is called.
                members = infos;
                view.showMembers(infos);
            }
        });
    }

    @Override
    public void onLoadFailed() {
        view.showLoadFailed();
    }

    @Override
    public void onMemberSelected(FamilyMember member) {
        view.returnSelectedMember(member);
    }
}
