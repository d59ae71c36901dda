/*
 * Decides what the bound view shows when records are requested. A member with a nonzero id leads
 * straight to records; otherwise the login state picks between the login page and the family list.
 * onActivityResult handles results from other screens: code 1024 carries a member as JSON, which
 * becomes the current member, is saved as the cache's current id and is passed to the view, while
 * code 10009 just shows records. setFamilyMember can preset the member before openRecords is
 * called.
 */
package com.ixtetro.bpg.family;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.VariableManager;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.scale.member.FamilyMemberCache;

public class SoftBpResultPresenterImpl implements SoftBpResultPresenter {

    SoftBpResultView view;

    FamilyMember currentMember;

    public SoftBpResultPresenterImpl(SoftBpResultView view) {
        this.view = view;
    }

    @Override
    public void openRecords() {
        // A null member and a member with id 0 both count as no member chosen.
        if (currentMember == null || currentMember.getId() == 0) {
            if ((!VariableManager.getInstance().isLogin()
                    || VariableManager.getInstance().getCurrentUser() == null)) {
                view.gotoLoginPage();
            } else {
                view.showFamilyList();
            }
        } else {
            view.showRecords();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so canceled and other results are ignored.
        if (resultCode != -1) return;
        if (requestCode == 1024) {
            String intentMember = data.getStringExtra("intentMember");
            if (intentMember != null && intentMember.length() > 0) {
                currentMember = JSON.parseObject(intentMember, FamilyMember.class);
                FamilyMemberCache.getInstance().setCurrentMemberId(currentMember.getId());
                view.onMemberSelected(currentMember);
            }
        } else if (requestCode == 10009) {
            view.showRecords();
        }
    }

    @Override
    public void setFamilyMember(FamilyMember familyMember) {
        this.currentMember = familyMember;
    }
}
