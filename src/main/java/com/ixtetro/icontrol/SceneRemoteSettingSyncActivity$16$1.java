/*
 * Merges a family list into the activity's familyGroups, grouping families by foundation id.
 * Result codes 10000 and 12000 are both accepted and end with message 24; any other code sends
 * message 25 and leaves the groups untouched. The popup is dismissed in every case. Example:
 * families A and B with foundation id 5 and C with id 7 yield group 5 holding A and B, and group 7
 * holding C.
 */
package com.ixtetro.icontrol;

import android.text.TextUtils;

import com.ixtetro.family.callback.FamiliesCallback;
import com.ixtetro.family.model.Family;
import com.ixtetro.family.bean.FamilyMember;
import com.ixtetro.family.entity.FamilyGroup;
import com.ixtetro.family.util.FamilyManager;

import java.util.List;

class SceneRemoteSettingSyncActivity$16$1 implements FamiliesCallback {
    final SceneRemoteSettingSyncActivity$16 parent;

    SceneRemoteSettingSyncActivity$16$1(SceneRemoteSettingSyncActivity$16 parent) {
        this.parent = parent;
    }

    @Override
    public void onFamilies(int resultCode, List<Family> result) {
        if (resultCode == 10000 || resultCode == 12000) {
            if (result != null && result.size() > 0) {
                for (Family family : result) {
                    FamilyGroup familyGroup = new FamilyGroup(family.getFoundation_id());
                    // Groups match by FamilyGroup equality, so an existing group with this
                    // foundation id is reused instead of a second one being added.
                    if (this.parent.activity.familyGroups.contains(familyGroup)) {
                        familyGroup = (FamilyGroup) this.parent.activity.familyGroups.get(this.parent.activity.familyGroups.indexOf(familyGroup));
                        // For a group that already exists, owner name and add time are updated
                        // only from a family of type 1; families of other types just join the
                        // group.
                        if (family.getType() == 1) {
                            // Each member in turn sets ownerName, preferring a non-empty family
                            // alias over the name, and add_time, so the last member's values
                            // remain.
                            for (FamilyMember owner : family.getMembers()) {
                                if (FamilyManager.getInstance().getClientUser() == null || !FamilyManager.getInstance().getClientUser().getIm_token().equals(owner.getIm_token())) {
                                    familyGroup.setOwnerName(TextUtils.isEmpty(owner.getFamily_alias()) ? owner.getName() : owner.getFamily_alias());
                                    familyGroup.setAdd_time(owner.getAdd_time());
                                } else {
                                    familyGroup.setOwnerName(TextUtils.isEmpty(owner.getFamily_alias()) ? owner.getName() : owner.getFamily_alias());
                                    familyGroup.setAdd_time(owner.getAdd_time());
                                }
                            }
                        }
                        this.parent.activity.familyGroups.get(this.parent.activity.familyGroups.indexOf(familyGroup)).getFamilies().add(family);
                    } else {
                        // A new group takes owner data from the members of the family that creates
                        // it, whatever that family's type, before the group is appended.
                        for (FamilyMember owner2 : family.getMembers()) {
                            if (FamilyManager.getInstance().getClientUser() == null || !FamilyManager.getInstance().getClientUser().getIm_token().equals(owner2.getIm_token())) {
                                familyGroup.setOwnerName(TextUtils.isEmpty(owner2.getFamily_alias()) ? owner2.getName() : owner2.getFamily_alias());
                                familyGroup.setAdd_time(owner2.getAdd_time());
                            } else {
                                familyGroup.setOwnerName(TextUtils.isEmpty(owner2.getFamily_alias()) ? owner2.getName() : owner2.getFamily_alias());
                                familyGroup.setAdd_time(owner2.getAdd_time());
                            }
                        }
                        familyGroup.getFamilies().add(family);
                        this.parent.activity.familyGroups.add(familyGroup);
                    }
                }
            }
            if (this.parent.activity.mHandler != null) {
                this.parent.activity.mHandler.sendMessage(this.parent.activity.mHandler.obtainMessage(24));
            }
        } else if (this.parent.activity.mHandler != null) {
            this.parent.activity.mHandler.sendMessage(this.parent.activity.mHandler.obtainMessage(25));
        }
        if (this.parent.activity.popupView != null) this.parent.activity.popupView.dismiss();
    }
}
