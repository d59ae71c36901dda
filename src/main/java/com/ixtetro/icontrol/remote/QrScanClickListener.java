/*
 * Throttled click for the QR scanner. Logged-in users with a token go straight to
 * IxtetroQrCodeScanActivity; everyone else goes to the login activity with a code that tells it
 * where to continue afterwards.
 */
package com.ixtetro.icontrol.remote;

import android.content.Intent;
import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.TiQiaLoginActivity_;
import com.ixtetro.icontrol.IxtetroQrCodeScanActivity;
import com.ixtetro.icontrol.fragment.RemoteFragment;

class QrScanClickListener extends ThrottledClickListener {
    final RemoteFragment host;

    QrScanClickListener(RemoteFragment fragment) {
        host = fragment;
    }

    @Override
    public void doClick(View v) {

        // All three checks must pass: the login flag, a non-null current user and a non-null
        // token. A user object without a token is treated the same as being logged out.
        if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null && VariableManager.getInstance().getCurrentUser().getToken() != null) {

            Intent intent = new Intent(host.getActivity(), IxtetroQrCodeScanActivity.class);
            intent.putExtra("intent_param_boolean_from_device", true);
            host.startActivity(intent);
        } else {
            // log in first, then continue to the QR code scanner
            Intent intent = new Intent(host.getActivity(), TiQiaLoginActivity_.class);
            // The value 2112 only has meaning to the login activity, which reads it under this
            // key.
            intent.putExtra("where_going_after_login", 2112);
            host.startActivity(intent);
        }
    }
}
