package com.ixtetro.icontrol.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.AdActivity;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.MachineTypeSelectActivity;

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
    public void withNoRemoteStoredTheRemoteTabGoesOnToAddingOne() throws Exception {
        BaseRemoteActivity main = startRemoteTab();
        boolean adding = false;
        // the scene's remotes are loaded off the main thread
        for (int i = 0; i < 50 && !adding; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                adding |= next.getComponent() != null && MachineTypeSelectActivity.class.getName().equals(next.getComponent().getClassName());
            }
        }
        assertTrue(adding);
    }
}
