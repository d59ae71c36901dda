/*
 * Runs, under Robolectric, the whole path of one user joining another's family and then adding
 * that user as a friend, against the local server the test process holds. The host signs up, gets
 * a family code through FamilyClient and is logged out. The guest logs in, types the code into the
 * code-input screen and is taken to the joining screen. The main looper is pumped until that
 * screen finishes, and the server's store must then hold two family members and the guest's member
 * row. The same input screen, given the host's user id, opens the friend screen, which must finish
 * leaving one friend row. The helpers member and familyCode turn FamilyClient's callbacks into
 * return values, and join needs a logged-in user.
 */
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
import java.util.function.BooleanSupplier;

import standin.Accounts;
import standin.server.LocalServer;

/** The family: one user's family is joined by another through its code, and its host added as a friend, both typed in by hand. */
@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
public class FamilyJobTest {

    @Test
    public void aUserJoinsAFamilyByItsCodeTypedInByHand() throws Exception {
        // the host signs up to the family service and makes a family: its code
        User host = Accounts.logIn("host@example.com", "Host", "secret1");
        FriendInfo hostMember = member(host);
        String familyCode = familyCode(hostMember);
        // The host is logged out before the guest logs in, so the joining and friend screens below
        // act for the guest.
        VariableManager.getInstance().logout();

        User guest = Accounts.logIn("guest@example.com", "Guest", "secret1");
        FamilyQrcodeActivity family = join(familyCode);
        // Joining ends by opening the main remote screen, so that screen being started next shows
        // the join went through.
        assertEquals(BaseRemoteActivity.class.getName(), shadowOf(family).getNextStartedActivity().getComponent().getClassName());
        // The count is 2 because the family's rows are the host's, made with the family, and the
        // guest's, just added.
        assertEquals(2, LocalServer.get().store.find("familyMember", "family_id", family.clientGroup.getFamilyid()).size());
        // The guest has a member row only if joining also signed him up to the family service.
        assertNotNull(LocalServer.get().store.first("member", "user_id", guest.getId()));

        // then adds the host as a friend by his code, his user id, typed in by hand
        IxtetroQrcodeInputActivity input = Robolectric.buildActivity(IxtetroQrcodeInputActivity.class).setup().get();
        // The friend code is the host's user id in decimal: an id of 12 is typed as "12".
        input.editTextCode.setText(String.valueOf(host.getId()));
        // This is the same button as for the family code; the assertion below shows a user id
        // leads to the friend screen instead of the joining one.
        input.findViewById(R.id.btn_code_input).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started screen
        // is read once.
        Intent adding = shadowOf(input).getNextStartedActivity();
        assertEquals(FriendQrcodeActivity.class.getName(), adding.getComponent().getClassName());
        // The friend screen is built from the very intent the input screen started, so it gets
        // whatever that screen put in it.
        FriendQrcodeActivity friend = Robolectric.buildActivity(FriendQrcodeActivity.class, adding).setup().get();
        await(friend::isFinishing);
        assertEquals(BaseRemoteActivity.class.getName(), shadowOf(friend).getNextStartedActivity().getComponent().getClassName());
        // Friend rows are matched on the host's member id, not on the user id that was typed.
        assertEquals(1, LocalServer.get().store.find("friend", "friend_id", hostMember.getId()).size());
    }

    /** The user signs up to the family service: his member. */
    static FriendInfo member(User user) {
        // The callback stores its result here and the wait below reads it, possibly from another
        // thread; AtomicReference makes the stored value visible to the reader.
        AtomicReference<FriendInfo> member = new AtomicReference<>();
        // Only the info is kept and the result code is dropped, so the wait ends on any non-null
        // member.
        new FamilyClient().signUp(user.getId(), user.getName(), "", (code, info) -> member.set(info));
        // If signUp never answers, the outcome rests on how await gives up, not on this method.
        await(() -> member.get() != null);
        return member.get();
    }

    /** The code of the family the member hosts (made on first asking). */
    static String familyCode(FriendInfo member) {
        AtomicReference<String> familyCode = new AtomicReference<>();
        // The member's own id is what the code is asked for; the text passed to the callback is
        // returned as the family code.
        new FamilyClient().genCode(member.getId(), (code, text) -> familyCode.set(text));
        await(() -> familyCode.get() != null);
        return familyCode.get();
    }

    /** The user logged in types the family's code in by hand and joins: the joining screen, done. */
    static FamilyQrcodeActivity join(String familyCode) throws InterruptedException {
        // The write-storage permission is granted before any screen is built, so checks made
        // during setup find it already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IxtetroQrcodeInputActivity input = Robolectric.buildActivity(IxtetroQrcodeInputActivity.class).setup().get();
        input.editTextCode.setText(familyCode);
        input.findViewById(R.id.btn_code_input).performClick();
        Intent joining = shadowOf(input).getNextStartedActivity();
        // A family code must lead to the joining screen; any other screen fails the join here.
        assertEquals(FamilyQrcodeActivity.class.getName(), joining.getComponent().getClassName());

        // The joining screen is built from the intent the input screen started, so it receives
        // exactly what that screen put in it.
        FamilyQrcodeActivity family = Robolectric.buildActivity(FamilyQrcodeActivity.class, joining).setup().get();
        // the joining screen asks the owner's device for its RF devices: three times, 20 s each, when
        // it doesn't answer
        idleUntil(family::isFinishing);
        // The screen is returned even when the 30 s limit ran out, so the caller's assertions are
        // what catch a join that never finished.
        return family;
    }

    /** Runs what the app has queued, its clock going on, till done (at most 30 s). */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The limit is wall-clock time. When it passes, the method returns without an error.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // idleFor moves the paused main looper's clock on 200 ms and runs what comes due. The
            // joining screen's three 20 s waits, 60 s in all, take 300 rounds, about 3 s of real
            // sleep.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The short real sleep gives other threads time to post their replies to the looper
            // between rounds.
            Thread.sleep(10);
        }
    }
}
