/*
 * Turns the family member list into health items for the view. initData asks FamilyMemberManager
 * for members through a callback, and handleFamilyMembers builds a two-item list and pushes it to
 * the view via showHealths. With a null or empty list the items carry types 3 and 5 and no member;
 * otherwise both items, types 1 and 4, refer to one chosen member.
 */
package com.ixtetro.icontrol.health;

import com.ixtetro.member.FamilyMember;
import com.ixtetro.scale.member.FamilyMemberCache;
import com.ixtetro.scale.member.FamilyMemberManager;

import java.util.ArrayList;
import java.util.List;

public class HealthPresenterImpl implements HealthPresenter {
    HealthView view;


    HealthPresenterImpl(HealthView view) {
        this.view = view;

    }

    /**
     * 处理已经获取的家庭成员数据
     */
    final void handleFamilyMembers(List<FamilyMember> members) {
        List<HealthItem> healths = new ArrayList<>();
        if (members == null || members.size() == 0) {
            HealthItem item1 = new HealthItem();
            item1.setHealthType(3);
            healths.add(item1);

            HealthItem item2 = new HealthItem();
            item2.setHealthType(5);
            healths.add(item2);
        } else {
            FamilyMember selected = null;

            // The cached current member is used when it appears in the list; an id of 0, or one
            // not found, falls back to the first member. For example, id 7 with members [3, 7]
            // selects 7, while id 9 selects 3.
            long memberId = FamilyMemberCache.getInstance().getCurrentMemberId();

            if (memberId != 0) {
                selected = null;
                for (FamilyMember member : members) {
                    if (member.getId() == memberId) {
                        selected = member;
                        break;
                    }
                }

                if (selected == null)
                    selected = members.get(0);
            } else
                selected = members.get(0);
            HealthItem item1 = new HealthItem();
            item1.setHealthType(1);
            item1.setFamilyMember(selected);
            healths.add(item1);

            HealthItem item2 = new HealthItem();
            item2.setHealthType(4);
            item2.setFamilyMember(selected);

            healths.add(item2);

        }

        view.showHealths(healths);
    }

    @Override
    public void initData() {

        FamilyMemberManager.getInstance().loadFamilyMembers(new HealthPresenterImpl$1(this));
    }
}
