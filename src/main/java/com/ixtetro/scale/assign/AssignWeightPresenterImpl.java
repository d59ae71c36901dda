/*
 * Drives a screen that assigns one weight record to a family member. handleIntent must run first:
 * it parses the member and the record from JSON extras, and currentPoint is set nowhere else, so
 * confirmAssign and deleteWeightData depend on it. selectUser keeps currentUser and the view in
 * step, confirmAssign saves the record under that member's id, and each network result reaches the
 * view through FamilyMemberManager callbacks.
 */
package com.ixtetro.scale.assign;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.ToastUtil;
import com.igenhao.wlokky.R;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.member.WeightRecord;
import com.ixtetro.net.request.DeleteRecordCallback;
import com.ixtetro.net.request.FamilyMemberCallback;
import com.ixtetro.net.request.MatchCallback;
import com.ixtetro.scale.member.FamilyMemberManager;

import java.util.List;

public class AssignWeightPresenterImpl implements AssignWeightPresenter {

    /**
     * Null until handleIntent finds a user extra or selectUser is called; confirmAssign refuses to
     * save while it is null.
     */
    FamilyMember currentUser;
    AssignWeightView view;
    List<FamilyMember> userList;
    WeightRecord currentPoint;

    public AssignWeightPresenterImpl(AssignWeightView view) {
        this.view = view;
    }

    @Override
    public void reloadData() {
        FamilyMemberManager.getInstance().loadFamilyMembers(new FamilyMemberCallback() {
            @Override
            public void onInfos(int errCode, List<FamilyMember> familyMembers) {
                // The list is stored and shown as received; errCode is not consulted.
                userList = familyMembers;
                view.showUsers(userList);
            }
        });
    }

    @Override
    public void deleteWeightData() {
        // The progress stays up until the callback either closes the screen or hides it.
        view.showProgress("");
        FamilyMemberManager.getInstance().loadWeightData(currentPoint.getId(), new DeleteRecordCallback() {
            @Override
            public void onResult(int resultCode) {
                // Only result code 10000 closes the screen; any other code hides the progress and
                // leaves the screen open.
                if (resultCode == 10000) {
                    view.finishWithWeight(currentPoint);
                } else {
                    view.hideProgress();
                }
            }
        });
    }

    @Override
    public void confirmAssign() {
        if (currentUser == null) {
            ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.need_select_user));
        } else {
            // A result other than 10000 leaves the screen open with no message.
            FamilyMemberManager.getInstance().saveWeightRecord(currentPoint, currentUser.getId(), new MatchCallback() {
                @Override
                public void onResult(int resultCode) {
                    if (resultCode == 10000) {
                        view.finishWithWeight(currentPoint);
                    }
                }
            });
        }
    }

    @Override
    public void handleIntent(Intent mIntent) {
        // These keys are the ones ScaleMainActivity.showWeightRecord writes.
        String intentUser = mIntent.getStringExtra("intent_param_user");
        if (intentUser != null) {
            // Routed through selectUser so the view marks the preselected member too.
            currentUser = JSON.parseObject(intentUser, FamilyMember.class);
            selectUser(currentUser);
        }
        String intentPoint = mIntent.getStringExtra("intent_param_point");
        if (intentPoint != null) {
            currentPoint = JSON.parseObject(intentPoint, WeightRecord.class);
            view.showWeight(currentPoint);
        }
    }

    @Override
    public void selectUser(FamilyMember member) {
        this.currentUser = member;
        view.showSelectedUser(currentUser);
    }
}
