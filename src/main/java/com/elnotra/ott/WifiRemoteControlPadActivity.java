/*
 * Variant of the remote-control screen that shows the control and mouse fragments side by side in
 * two containers, so it has no tab switching. onCreate also starts an adb connection to the
 * current box on a worker thread when it is not yet connected.
 */
package com.elnotra.ott;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.Toast;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.log.Logger;

public class WifiRemoteControlPadActivity extends IControlBaseActivity {

    ControlFragment controlFragment;

    MouseFragment mouseFragment;

    FragmentManager fragmentManager;

    private long lastBackPressTime = 0;

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("VP", "REMT oncreate");
        setContentView(R.layout.remote_control_for_wifi_layout_pad);
        fragmentManager = getSupportFragmentManager();
        controlFragment = new ControlFragment();
        mouseFragment = new MouseFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_layout_control, controlFragment);
        // Both fragments are placed in one transaction, so they appear together on commit.
        transaction.replace(R.id.fragment_layout_mouse, mouseFragment);
        transaction.commit();

        checkAdbConnection();
    }

    private void checkAdbConnection() {
        final OttBox ott = IControlApplication.getCurrentOtt();
        // Skipped when there is no box or it already reports an adb connection.
        if (ott != null && !ott.isAdbConnected()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.v("123456", "contect123" + ott.getHost());
                    String re = StbManager.execAdb("adb connect " + ott.getHost());
                    // The box is marked connected only when the adb output contains "connected".
                    if (re.contains("connected")) {
                        ott.setAdbConnected(true);
                    }
                }
            }).start();
        }
    }

    public static boolean isMouseModeActive() {
        // With the mouse pad always shown, mouse mode depends only on the mouse fragment's check
        // state.
        return MouseFragment.isMouseChecked();
    }

    @Override
    public void onBackPressed() {
        Logger.e("BaseActivity", "Back button was pressed..");
        long currentTime = System.currentTimeMillis();
        // Two presses less than 2000 ms apart exit; a slower second press shows the toast again
        // and restarts the window.
        if ((currentTime - lastBackPressTime) >= 2000L) {
            Toast.makeText(getApplicationContext(), R.string.notice_more_one_back_press_to_exit, Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        } else {
            exitApp();
        }
    }

    public void refreshControlFragment() {
        if (controlFragment != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    controlFragment.ensureController();
                }
            }).start();
        }
    }
}
