/*
 * Runs the slow dex install off the UI thread while the loading layout stays up, then closes the
 * activity from the UI thread once the digest is saved.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;

/**
 * Loading screen of the ":mini" process. IControlApplication starts it while the main process
 * waits for the secondary dex: it installs the dex, saves its digest (which ends the wait) and
 * finishes.
 */
public class LoadResActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_res);

        // A background thread keeps the install from blocking this process's UI thread while the
        // layout is on screen.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The digest is saved only after install returns, so the wait cannot end before
                // the dex is in place.
                MultiDex.install(getApplication());
                ((IControlApplication) getApplication()).saveDexSha1(getApplicationContext());
                // finish must run on the UI thread, hence the hop back from the worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        // The load can't be cancelled: the main process waits for it.
    }
}
