/*
 * Handles the result of the login dialog that opens when an order is submitted without a user.
 * Success reruns pricing with the last money choice, and a failure shows a toast.
 */
package com.ixtetro.mall.order;

import android.widget.Toast;

import com.igenhao.wlokky.R;
import com.ixtetro.callback.AuthDataCallback;
import com.ixtetro.remote.entity.User;

class LoginCallback implements AuthDataCallback {
    final MallOrderPresenter presenter;

    LoginCallback(MallOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAuthData(int errCode, User user) {
        if (errCode == 0 && user != null) {
            // This only refreshes the price; the user has to submit again to create the order.
            presenter.refreshOrder(presenter.pendingRefresh);
        } else if (errCode == 2002) {
            // wrong login input
            Toast.makeText(presenter.mActivity, R.string.TiQiaLoginActivity_notice_login_input_incorrect, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(presenter.mActivity, R.string.TiQiaLoginActivity_notice_login_failure, Toast.LENGTH_SHORT).show();
        }
    }
}
