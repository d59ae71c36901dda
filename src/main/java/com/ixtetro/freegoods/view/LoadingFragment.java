/*
 * Gives a fragment a reusable progress dialog. showLoading creates it on first use and only
 * updates the message on later calls. dismissLoading closes it only while the fragment is attached
 * and the dialog is showing.
 */
package com.ixtetro.freegoods.view;

import android.support.v4.app.Fragment;

import com.elnotra.view.LoadingDialog;
import com.igenhao.wlokky.R;

public class LoadingFragment extends Fragment implements LoadingView {

    private LoadingDialog progressDialog;

    @Override
    public void showLoading(String msg) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getContext(), R.style.CustomProgressDialog);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void dismissLoading() {
        // Without a host activity the dismissal is skipped.
        if (getActivity() != null) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
