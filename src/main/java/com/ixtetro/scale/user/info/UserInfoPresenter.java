/*
 * Actions the user info screen calls on its presenter: open pickers and editors, stage edited
 * values, handle portrait events, and save or delete the member.
 */
package com.ixtetro.scale.user.info;

import com.elnotra.app.Event;

import java.util.Date;

public interface UserInfoPresenter {
    void showSexPicker();

    void showBirthPicker();

    void showNameEditor();

    void showHeightPicker();

    void showPortraitPicker();

    void showDeleteConfirm();

    void deleteUser();

    void saveUser();

    void onEventMainThread(Event event);

    void setBirthday(Date birthday);

    void setHeight(int height);

    void setSex(int sex);

    void setName(String name);
}
