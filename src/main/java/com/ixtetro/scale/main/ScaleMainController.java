/*
 * Declares the actions the scale main screen reacts to: clicks on its header and config controls,
 * a generic view click, choosing a member, record or tab, comparing two records, and starting an
 * activity.
 */
package com.ixtetro.scale.main;

import android.content.Intent;
import android.view.View;

import com.ixtetro.member.FamilyMember;
import com.ixtetro.member.WeightRecord;

public interface ScaleMainController {

    void onLeftClick();

    void onRightClick();

    void onSwitchClick();

    void onConfigClick();

    void onConfigRightClick();

    void onConfigDeleteClick();

    void onCompareUsers(WeightRecord source, WeightRecord target);

    void onViewClicked(View view);

    void onUserSelected(FamilyMember member);

    void onRecordSelected(WeightRecord record);

    void startActivityWithIntent(Intent intent);

    void onTabSelected(int tabPosition);
}
