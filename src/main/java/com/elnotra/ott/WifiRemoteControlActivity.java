/*
 * Hosts the remote-control screen in one fragment container, starting on ControlFragment and
 * swapping to MouseFragment through switchTab. The selected tab is static so isMouseModeActive can
 * be asked without an instance. onCreate also starts an adb connection to the current box on a
 * worker thread when it is not yet connected.
 */
package com.elnotra.ott;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.Toast;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.log.Logger;

public class WifiRemoteControlActivity extends IControlBaseActivity {

    /**
     * Shared by every instance; onCreate resets it to 0 to match the fragment it shows first.
     */
    private static int currentTab = 0;

    ControlFragment controlFragment;

    MouseFragment mouseFragment;

    FragmentManager fragmentManager;

    private long lastBackPressTime = 0;

    private Fragment getFragment(int tab) {
        // Any tab other than 0 or 1 falls back to the control fragment.
        Fragment ret = controlFragment;

        switch (tab) {
            case 0:
                ret = controlFragment;
                break;
            case 1:
                ret = mouseFragment;
                break;
        }

        return ret;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("VP", "REMT oncreate");
        setContentView(R.layout.remote_control_for_wifi_layout);
        fragmentManager = getSupportFragmentManager();
        controlFragment = new ControlFragment();
        mouseFragment = new MouseFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_layout, controlFragment);
        transaction.commit();
        currentTab = 0;

        checkAdbConnection();
    }

    private void checkAdbConnection() {
        final OttBox ott = IControlApplication.getCurrentOtt();
        // Skipped when there is no box or it already reports an adb connection.
        if (ott != null && !ott.isAdbConnected()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.e("BaseActivity", "checkAdbOK thread");
                    Log.v("123456", "contect1234" + ott.getHost());
                    String re = StbManager.execAdb("adb connect " + ott.getHost());
                    // The flag is set only when the adb output contains "connected"; otherwise it
                    // stays false and the next onCreate tries again.
                    if (re.contains("connected")) {
                        ott.setAdbConnected(true);
                    }
                }
            }).start();
        }
    }

    public static boolean isMouseModeActive() {
        // True only while the mouse tab is shown and the mouse fragment reports its check as on.
        return (currentTab == 1 && MouseFragment.isMouseChecked());
    }


    public void switchTab(int tab) {
        // Selecting the tab already shown starts no transaction.
        if (tab != currentTab) {
            Fragment fragment = getFragment(tab);
            fragmentManager.beginTransaction().replace(R.id.fragment_layout, fragment).commit();
            currentTab = tab;
        }
    }

    @Override
    public void onBackPressed() {
        Logger.e("BaseActivity", "Back button was pressed..");
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastBackPressTime) >= 2000L) {
            Toast.makeText(getApplicationContext(), R.string.notice_more_one_back_press_to_exit, Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        } else {
            exitApp();
        }
    }

    public void refreshControlFragment() {
        if (controlFragment != null) {
            // ensureController runs on a worker thread, off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    controlFragment.ensureController();
                }
            }).start();
        }
    }
}
