/*
 * Plain holder pairing a numeric health type with a family member; HealthPresenterImpl fills these
 * and hands lists of them to the view. The member stays null for placeholder types.
 */
package com.ixtetro.icontrol.health;

import com.ixtetro.member.FamilyMember;

public class HealthItem {
    int healthType;
    FamilyMember familyMember;

    public int getHealthType() {
        return healthType;
    }

    public FamilyMember getFamilyMember() {
        return familyMember;
    }

    public void setHealthType(int healthType) {
        this.healthType = healthType;
    }

    public void setFamilyMember(FamilyMember familyMember) {
        this.familyMember = familyMember;
    }
}
