/*
 * Base activity that implements LoadingView with a single LoadingDialog, created on the first
 * showLoading and reused afterwards.
 */
package com.ixtetro.freegoods.view;

import com.elnotra.view.LoadingDialog;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseFragmentActivity;

public class BaseActivityWithLoadingDialog extends BaseFragmentActivity implements LoadingView {
    private LoadingDialog loadingDialog;

    @Override
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
        }
        // Each call replaces the message on the same dialog rather than opening another one.
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
