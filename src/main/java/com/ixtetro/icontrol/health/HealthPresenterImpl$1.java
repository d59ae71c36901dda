/*
 * Callback that HealthPresenterImpl.initData passes to FamilyMemberManager; when members arrive it
 * ignores the family id and forwards the list to handleFamilyMembers, which builds and shows
 * items.
 */
package com.ixtetro.icontrol.health;

import com.ixtetro.member.FamilyMember;
import com.ixtetro.net.request.FamilyMemberCallback;

import java.util.List;

class HealthPresenterImpl$1 implements FamilyMemberCallback {
    final HealthPresenterImpl presenter;

    HealthPresenterImpl$1(HealthPresenterImpl healthPresenterImpl) {
        this.presenter = healthPresenterImpl;
    }

    @Override
    public void onInfos(int familyId, List<FamilyMember> members) {
        this.presenter.handleFamilyMembers(members);
    }
}
