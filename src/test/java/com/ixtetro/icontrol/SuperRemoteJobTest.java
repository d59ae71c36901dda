/*
 * End-to-end Robolectric test across two accounts: a host logs in, his family code is taken and
 * SuperRemote logs in with his chat token, then a guest logs in and joins with that code. It
 * reuses FamilyJobTest's helpers member, familyCode, join and idleUntil, the last of which polls
 * until a condition holds. From the joined family it opens EdaMainActivity and waits for the tab
 * to connect. It then follows the camera through SuperRemoteCameraActivity to
 * SuperRemoteCameraShowActivity, each screen built from the intent the previous one started.
 */
package com.ixtetro.icontrol;

import static com.ixtetro.icontrol.FamilyJobTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.family.main.EdaMainActivity;
import com.ixtetro.family.model.FriendInfo;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Accounts;
import standin.superremote.SuperRemote;

/** The family's super remote: the join's RF search answered, a member's page of the family connects by its answer, and its camera takes a photo. */
@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
public class SuperRemoteJobTest {

    @Test
    public void theFamilysPageIsConnectedByItsSuperRemoteAndItsCameraShowsThePhoto() throws Exception {
        // the host's family, his super remote at home logged in under his chat account
        FriendInfo host = FamilyJobTest.member(Accounts.logIn("host@example.com", "Host", "secret1"));
        String familyCode = FamilyJobTest.familyCode(host);
        // SuperRemote logs in with the host's token before the join, so it is there to answer the
        // join's RF search.
        SuperRemote.get().logIn(host.getIm_token());
        // The host is logged out so the guest's login that follows starts from no session.
        VariableManager.getInstance().logout();
        Accounts.logIn("guest@example.com", "Guest", "secret1");
        FamilyQrcodeActivity joined = FamilyJobTest.join(familyCode);
        // A completed join goes on to the main remote screen.
        assertEquals(BaseRemoteActivity.class.getName(), shadowOf(joined).getNextStartedActivity().getComponent().getClassName());
        // the join's RF search, answered by the owner's device: its door sensor kept for the family
        assertEquals(1, RfDeviceManager.getInstance().getSensorsByOwner(Long.toString(joined.clientGroup.getFamilyid())).size());

        // the family's page (it asks for what the first start granted): its super-remote tab,
        // connected by the device's answer
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The page is opened on the joined group's id.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), EdaMainActivity.class)
                .putExtra("intent_param_group", joined.clientGroup.getGroupId());
        EdaMainActivity eda = Robolectric.buildActivity(EdaMainActivity.class, page).setup().get();
        Fragment pages = eda.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // The tab fragments are added later, so the test waits until the content fragment has
        // children before reading the first one's view.
        idleUntil(() -> !pages.getChildFragmentManager().getFragments().isEmpty());
        View tab = pages.getChildFragmentManager().getFragments().get(0).getView();
        // The test takes an enabled camera entry as the sign of a connection; the connect-state
        // bar is then expected hidden.
        idleUntil(() -> tab.findViewById(R.id.rlayout_camera).isEnabled());
        assertEquals(View.GONE, tab.findViewById(R.id.llayout_connect_state).getVisibility());

        // its camera: the device's photo, from the image store, shown
        tab.findViewById(R.id.rlayout_camera).performClick();
        SuperRemoteCameraActivity camera = Robolectric.buildActivity(SuperRemoteCameraActivity.class, shadowOf(eda).getNextStartedActivity()).setup().get();
        camera.findViewById(R.id.imageBtn_photo).performClick();
        // peekNextStartedActivity looks without consuming, so getNextStartedActivity below still
        // returns the show screen's intent.
        idleUntil(() -> shadowOf(camera).peekNextStartedActivity() != null);
        SuperRemoteCameraShowActivity show = Robolectric.buildActivity(SuperRemoteCameraShowActivity.class, shadowOf(camera).getNextStartedActivity()).setup().get();
        ImageView photo = show.findViewById(R.id.photo);
        // the device's photos are 320 pixels wide
        idleUntil(() -> ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 320);
        // The photo is expected 320 pixels wide once the image is decoded and shown.
        assertEquals(320, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }
}
