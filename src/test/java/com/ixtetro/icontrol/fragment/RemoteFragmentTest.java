/*
 * Tests the remote tab of BaseRemoteActivity. The cases are a broadcast that opens the preset plug
 * ad, a delayed handler message that arrives after the activity is destroyed, voice input once
 * record-audio is granted, and the empty page shown when no room is stored. Each test builds the
 * activity with Robolectric and idles the main looper. RemoteFragment is taken as the first
 * fragment in the support fragment manager.
 */
package com.ixtetro.icontrol.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.elnotra.db2.RoomDbHelper;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.iflytek.cloud.SpeechUnderstander;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.AdActivity;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.MachineTypeSelectActivity;
import com.ixtetro.icontrol.nonedevice.NoneDevicesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RemoteFragmentTest {

    /**
     * Idles once after setup, so work posted during start-up has run before tests read fragments
     * or intents.
     */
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
        // Reads every started intent and keeps the last one aimed at AdActivity, since other
        // screens may also start during launch.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && AdActivity.class.getName().equals(next.getComponent().getClassName())) {
                ad = next;
            }
        }
        assertNotNull(ad);
        // Its URL extra must equal the link of preset message 10003, and its URL type extra must
        // be 10003.
        assertEquals(VariableManager.getInstance().getPresetMessage(10003).getAd_link(), ad.getStringExtra("intent_param_url"));
        assertEquals(10003, ad.getIntExtra("intent_url_type", 0));
    }

    @Test
    public void theFirstRemotesDrawerMessageArrivingAfterTheScreenIsLeftIsDropped() {
        ActivityController<BaseRemoteActivity> controller = Robolectric.buildActivity(BaseRemoteActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RemoteFragment remote = (RemoteFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        // a first remote added opens the drawer 400 ms on; the user leaves the screen before
        remote.mHandler.sendMessageDelayed(remote.mHandler.obtainMessage(1111124), 400);
        // The activity is paused, stopped and destroyed before the 400 ms pass. Idling 500 ms then
        // delivers the message, and the test only requires that handling it throws nothing.
        controller.pause().stop().destroy();
        // it comes to a fragment with no activity, and is dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    // On a Chinese phone, a granted record-audio permission starts the voice input: what the
    // speech service heard is shown.
    @Test
    @Config(qualifiers = "zh-rCN")
    public void grantingTheRecordAudioPermissionStartsTheVoiceInput() throws Exception {
        // The speech result is read from a temporary file whose path goes in the system property
        // named by SpeechUnderstander.RESULT_FILE. The JSON, written as UTF-8, has rc 0 and the
        // heard text, and the property is cleared in finally so later tests do not read it.
        File answer = File.createTempFile("voice", ".json");
        answer.deleteOnExit();
        Files.write(answer.toPath(), "{\"rc\":0,\"text\":\"你好\"}".getBytes("UTF-8"));
        System.setProperty(SpeechUnderstander.RESULT_FILE, answer.getPath());
        try {
            RemoteFragment remote = (RemoteFragment) startRemoteTab().getSupportFragmentManager().getFragments().get(0);
            // Calls the fragment's permission callback directly, with request code 0 and one
            // granted result.
            remote.onRequestPermissionsResult(0, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
            shadowOf(Looper.getMainLooper()).idle();
            TextView status = ShadowDialog.getLatestDialog().findViewById(R.id.txt_example);
            // The dialog's text is expected to begin with the zh-rCN result prefix followed by the
            // text from the file.
            assertTrue(status.getText().toString().startsWith("识别结果：你好"));
        } finally {
            System.clearProperty(SpeechUnderstander.RESULT_FILE);
        }
    }

    @Test
    public void withNoRemoteStoredTheRemoteTabShowsTheEmptyPageWhoseButtonGoesOnToAddingOne() throws Exception {
        // no room is stored (the database and the rooms in memory outlive a test)
        new RoomDbHelper().deleteAllRooms();
        RemoteStateManager.getInstance().setScenes(null);
        BaseRemoteActivity main = startRemoteTab();
        Fragment shown = null;
        // the scene's remotes are loaded off the main thread
        for (int i = 0; i < 50 && !(shown instanceof NoneDevicesFragment); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            shown = main.getSupportFragmentManager().findFragmentById(R.id.layout_main_content);
        }
        assertTrue(shown instanceof NoneDevicesFragment);

        // Drains the intents started so far, so the next one read comes from the button.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        // its button's own handler (ButterKnife's click debouncing is shared by the tests)
        ((NoneDevicesFragment) shown).onViewClicked(shown.getView().findViewById(R.id.btn_remote_guid_add));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MachineTypeSelectActivity.class.getName(), next.getComponent().getClassName());
    }
}
