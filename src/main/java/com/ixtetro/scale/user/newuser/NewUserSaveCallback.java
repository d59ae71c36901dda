/*
 * Receives the result of a scale-user save request and acts through the presenter's fields: on
 * success it writes the returned id into presenter.userInfo and passes that object to
 * presenter.navigator, otherwise it shows a toast chosen by result code.
 */
package com.ixtetro.scale.user.newuser;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ToastUtil;
import com.igenhao.wlokky.R;
import com.ixtetro.net.request.ScaleUserSaveCallback;

/**
 * Handles the save reply. On either error the activity stays on the weight page, so the user can
 * retry.
 */
class NewUserSaveCallback implements ScaleUserSaveCallback {
    /**
     * Used only for its userInfo and navigator fields; the callback keeps no state of its own.
     */
    final NewUserPresenterImpl presenter;

    NewUserSaveCallback(NewUserPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAddUserResult(int resultCode, long id) {
        // Only this code stores the new id and returns the member. 12001 shows the duplicate-name
        // message.
        if (resultCode == 10000) {
            presenter.userInfo.setId(id);
            presenter.navigator.returnUserResult(presenter.userInfo);
        } else if (resultCode == 12001) {
            ToastUtil.showShortToast(IControlApplication.getAppContext(),IControlApplication.getAppContext().getString(R.string.name_duplicate));
        } else {
            // Any code other than 10000 and 12001 gets the generic save-failure message.
            ToastUtil.showShortToast(IControlApplication.getAppContext(),IControlApplication.getAppContext().getString(R.string.want_remote_add_commit_fail));
        }
    }
}
