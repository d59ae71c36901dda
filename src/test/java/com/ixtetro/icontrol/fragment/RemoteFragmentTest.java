package com.ixtetro.icontrol.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.AdActivity;
import com.ixtetro.icontrol.BaseRemoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteFragmentTest {

    private BaseRemoteActivity startRemoteTab() {
        BaseRemoteActivity main = Robolectric.buildActivity(BaseRemoteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void thePlugAdBroadcastOpensThePresetPlugAd() {
        BaseRemoteActivity main = startRemoteTab();
        main.sendBroadcast(new Intent("intent_action_ad_jump_plug"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent ad = null;
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && AdActivity.class.getName().equals(next.getComponent().getClassName())) {
                ad = next;
            }
        }
        assertNotNull(ad);
        assertEquals(VariableManager.getInstance().getPresetMessage(10003).getAd_link(), ad.getStringExtra("intent_param_url"));
        assertEquals(10003, ad.getIntExtra("intent_url_type", 0));
    }

    @Test
    public void relayoutLocksTheHeaderButtonsAndTheDrawerUntilItEnds() {
        RemoteFragment remote = null;
        for (Fragment fragment : startRemoteTab().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RemoteFragment) {
                remote = (RemoteFragment) fragment;
            }
        }
        remote.mHandler.sendMessage(remote.mHandler.obtainMessage(1010, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(remote.rlayout_left_btn.isEnabled());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, remote.mDrawerLayout.getDrawerLockMode(Gravity.START));

        remote.mHandler.sendMessage(remote.mHandler.obtainMessage(1010, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(remote.rlayout_right_btn.isEnabled());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, remote.mDrawerLayout.getDrawerLockMode(Gravity.START));
    }
}
