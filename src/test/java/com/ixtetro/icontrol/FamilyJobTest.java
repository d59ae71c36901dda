package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static standin.Accounts.await;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.family.callback.api.FamilyClient;
import com.ixtetro.family.model.FriendInfo;
import com.ixtetro.remote.entity.User;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import standin.Accounts;
import standin.server.LocalServer;

/** The family: one user's family is joined by another through its code, and its host added as a friend, both typed in by hand. */
@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
public class FamilyJobTest {

    @Test
    public void aUserJoinsAFamilyByItsCodeTypedInByHand() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the host signs up to the family service and makes a family: its code
        User host = Accounts.logIn("host@example.com", "Host", "secret1");
        AtomicReference<FriendInfo> hostMember = new AtomicReference<>();
        new FamilyClient().signUp(host.getId(), host.getName(), "", (code, member) -> hostMember.set(member));
        await(() -> hostMember.get() != null);
        AtomicReference<String> familyCode = new AtomicReference<>();
        new FamilyClient().genCode(hostMember.get().getId(), (code, text) -> familyCode.set(text));
        await(() -> familyCode.get() != null);
        VariableManager.getInstance().logout();

        User guest = Accounts.logIn("guest@example.com", "Guest", "secret1");
        IxtetroQrcodeInputActivity input = Robolectric.buildActivity(IxtetroQrcodeInputActivity.class).setup().get();
        input.editTextCode.setText(familyCode.get());
        input.findViewById(R.id.btn_code_input).performClick();
        Intent joining = shadowOf(input).getNextStartedActivity();
        assertEquals(FamilyQrcodeActivity.class.getName(), joining.getComponent().getClassName());

        FamilyQrcodeActivity family = Robolectric.buildActivity(FamilyQrcodeActivity.class, joining).setup().get();
        // the family's owner is not online: its devices are asked for three times, 20 s each
        long end = System.currentTimeMillis() + 30000;
        while (!family.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        assertEquals(BaseRemoteActivity.class.getName(), shadowOf(family).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, LocalServer.get().store.find("familyMember", "family_id", family.clientGroup.getFamilyid()).size());
        assertNotNull(LocalServer.get().store.first("member", "user_id", guest.getId()));

        // then adds the host as a friend by his code, his user id, typed in by hand
        input = Robolectric.buildActivity(IxtetroQrcodeInputActivity.class).setup().get();
        input.editTextCode.setText(String.valueOf(host.getId()));
        input.findViewById(R.id.btn_code_input).performClick();
        Intent adding = shadowOf(input).getNextStartedActivity();
        assertEquals(FriendQrcodeActivity.class.getName(), adding.getComponent().getClassName());
        FriendQrcodeActivity friend = Robolectric.buildActivity(FriendQrcodeActivity.class, adding).setup().get();
        await(friend::isFinishing);
        assertEquals(BaseRemoteActivity.class.getName(), shadowOf(friend).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, LocalServer.get().store.find("friend", "friend_id", hostMember.get().getId()).size());
    }
}
