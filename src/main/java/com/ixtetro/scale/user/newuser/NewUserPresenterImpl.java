/*
 * Steps a family member through a fixed page order: name, sex, birthday, height, weight. Each
 * setter writes one field into the shared userInfo and asks the navigator for the next page.
 * saveWeight ends the chain by saving the member. userInfo must be set before any setter runs,
 * either by readIntent or by the host restoring it, because every setter dereferences it. The host
 * activity reads and writes the field directly to keep it across recreation.
 */
package com.ixtetro.scale.user.newuser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.VariableManager;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.scale.member.FamilyMemberManager;

import java.util.Date;

public class NewUserPresenterImpl implements NewUserPresenter {

    /**
     * Page index read from the intent; values 0 to 3 map to the name, sex, birthday and height
     * pages.
     */
    int page = 0;
    FamilyMember userInfo;
    boolean isNew = true;
    NewUserNavigator navigator;

    public NewUserPresenterImpl(NewUserNavigator navigator) {
        this.navigator = navigator;
    }

    private void saveUser() {
        // The reply arrives in NewUserSaveCallback, which ends the flow only on success.
        FamilyMemberManager.getInstance().saveFamilyMember(userInfo, new NewUserSaveCallback(this));
    }


    @Override
    public void readIntent(Intent intent) {
        String intentMember = intent.getStringExtra("intent_param_user");
        if (intentMember != null) {
            userInfo = JSON.parseObject(intentMember, FamilyMember.class);
            page = intent.getIntExtra("intent_param_modify_page",0);
            // Any other page value, such as 4, shows no page at all.
            switch (page) {
                case 0: navigator.showNamePage(userInfo);break;
                case 1: navigator.showSexPage(userInfo);break;
                case 2: navigator.showBirthdayPage(userInfo);break;
                case 3: navigator.showHeightPage(userInfo);break;
                default: break;
            }
        } else {
            // An existing member is kept, so a repeat call reuses the member in progress. A new
            // member gets the current user's token, or an empty token when there is no current
            // user.
            if (userInfo == null) {
                userInfo = new FamilyMember();
                userInfo.setUser_token(VariableManager.getInstance().getCurrentUser() == null ? "" : VariableManager.getInstance().getCurrentUser().getToken());
                userInfo.setPortrait("");
            }
            navigator.showNamePage(userInfo);
        }

    }

    @Override
    public void setBirthday(Date date) {
        userInfo.setBirthday(date);
        navigator.showHeightPage(userInfo);
    }

    @Override
    public void setHeight(int height) {
        userInfo.setStature(height);
        navigator.showWeightPage(userInfo);
    }

    @Override
    public void setName(String name) {
        userInfo.setName(name);
        navigator.showSexPage(userInfo);
    }

    /**
     * Unlike the other setters, this one does not move to another page.
     */
    @Override
    public void setPortrait(String portrait) {
        userInfo.setPortrait(portrait);
    }

    @Override
    public void setSex(int sex) {
        userInfo.setSex(sex);
        navigator.showBirthdayPage(userInfo);
    }

    @Override
    public void saveWeight(double weight) {
        // The weight is narrowed to float; for example, 62.5 stays exactly 62.5.
        userInfo.setWeight((float) weight);
        saveUser();

    }
}
