/*
 * Operations the assign-weight screen calls on its presenter: load, read the intent, select a
 * user, confirm, delete.
 */
package com.ixtetro.scale.assign;

import android.content.Intent;

import com.ixtetro.member.FamilyMember;

public interface AssignWeightPresenter {
    void reloadData();

    void deleteWeightData();

    void confirmAssign();

    void handleIntent(Intent intent);

    void selectUser(FamilyMember selectedUser);
}
