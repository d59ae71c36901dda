/*
 * Shows a short toast with the connect-OK string through the application context; it must run on a
 * thread with a Looper, such as the main thread.
 */
package com.elnotra.dev;

import android.widget.Toast;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;

class ConnectOkToastTask  implements Runnable {

    ConnectOkToastTask() {
    }

    @Override
    public void run() {
        Toast.makeText(IControlApplication.getAppContext(), IControlApplication.getAppContext().getResources().getString(R.string.standard_remote_contect_ok),Toast.LENGTH_SHORT).show();
    }
}
