/*
 * Starts the app. onCreate notes the start time and registers a WelcomeUpdateReceiver for the
 * data-moving broadcast. It then either puts the welcome pages into layout_welcome_content and
 * holds the launch, or posts MSG_GOTO_MAIN to WelcomeHandler one second later. onResume and onStop
 * switch jumpHeld, and onDestroy undoes the handler and receiver setup.
 */
package com.ixtetro.icontrol;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.elnotra.util.VariableManager;
import com.elnotra.view.fragment.WelcomePageFragment;
import com.igenhao.wlokky.R;

/**
 * The launcher. Shows the welcome pages on a first start; otherwise goes on to the main remote
 * screen through WelcomeHandler once nothing holds the launch.
 */
public class WelcomeActivity extends BaseFragmentActivity {

    /**
     * Message codes for WelcomeHandler; this class itself sends only MSG_GOTO_MAIN.
     */
    public static final int MSG_SHOW_UPDATE = 1;
    public static final int MSG_GOTO_GUIDE = 2;
    public static final int MSG_GOTO_MAIN = 3;
    public static final int MSG_GOTO_MAIN_DIRECTLY = 4;
    public static final int MSG_GOTO_MACHINE_SELECT = 5;

    /** Shown while the databases are moved for an update. */
    View updateView;
    /** Set while the welcome pages hold the launch. */
    boolean launchHeld;
    /** Set while this screen is not in front, so no jump starts in the background. */
    boolean jumpHeld;
    /**
     * Milliseconds at which onCreate began.
     */
    long startTime;
    WelcomeHandler mHandler;
    private WelcomeUpdateReceiver updateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        setContentView(R.layout.activity_welcome);
        updateView = findViewById(R.id.rlayout_update);
        mHandler = new WelcomeHandler(this);

        updateReceiver = new WelcomeUpdateReceiver(this);
        registerReceiver(updateReceiver, new IntentFilter("action_intent_moving_data_for_update"));

        if (VariableManager.getInstance().isNeedShowWelcomePage()) {
            launchHeld = true;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_welcome_content, WelcomePageFragment.newInstance()).commit();
        } else {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_GOTO_MAIN), 1000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        jumpHeld = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        jumpHeld = true;
    }

    @Override
    protected void onDestroy() {
        // Removing every pending message keeps the delayed jump from firing after the screen is
        // gone. Unregistering pairs with the registration in onCreate.
        mHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }
}
