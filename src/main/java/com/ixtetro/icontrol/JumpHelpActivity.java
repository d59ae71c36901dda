/*
 * Makes the lock screen step aside for one app launch; the activity always finishes at once,
 * whether or not an app was named.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.elnotra.util.AppUtils;

/**
 * Started over the lock screen when a Bluetooth remote asks to open an app: it unlocks to the
 * app named by "PACKAGENAME" and finishes.
 */
public class JumpHelpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags are set in onCreate, before the window is shown, so the activity appears over
        // the keyguard and dismisses it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        String pkgName = getIntent().getStringExtra("PACKAGENAME");
        if (pkgName != null) {
            AppUtils.launchApp(this, pkgName);
        }
        finish();
    }
}
