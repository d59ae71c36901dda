/*
 * Presenter that fetches family members through the shared FamilyMemberManager and forwards
 * results and state changes to the view it was built with.
 */
package com.ixtetro.scale.user.main;

import com.ixtetro.member.FamilyMember;
import com.ixtetro.net.request.FamilyMemberCallback;
import com.ixtetro.scale.member.FamilyMemberManager;

import java.util.List;

public class ScaleUserMainPresenterImpl implements ScaleUserMainPresenter {

    /**
     * Holds the last list delivered by loadUsers; it is null until the first callback arrives.
     */
    List<FamilyMember> users;

    ScaleUserMainView view;

    public ScaleUserMainPresenterImpl(ScaleUserMainView view) {
        this.view = view;
    }

    @Override
    public void loadUsers() {
        FamilyMemberManager.getInstance().loadFamilyMembers(new FamilyMemberCallback() {
            @Override
            public void onInfos(int code, List<FamilyMember> mems) {
                // The status code is not checked; whatever list arrives, even null, is stored and
                // passed to the view.
                users = mems;
                view.showUsers(users);
            }
        });
    }

    @Override
    public void onNoUsers() {
        view.showNoUsers();
    }

    @Override
    public void onUserChanged(FamilyMember user) {
        view.showUserRemoved(user);
    }

}
