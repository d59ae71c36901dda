/*
 * Contract for a presenter that opens records, handles activity results and holds a chosen family
 * member.
 */
package com.ixtetro.bpg.family;

import android.content.Intent;

import com.ixtetro.member.FamilyMember;

public interface SoftBpResultPresenter {

    void openRecords();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setFamilyMember(FamilyMember familyMember);

}
