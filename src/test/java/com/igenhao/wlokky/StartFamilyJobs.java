package com.igenhao.wlokky;

import static com.igenhao.wlokky.StartAccountJobs.waitFor;
import static com.igenhao.wlokky.StartApp.click;
import static com.igenhao.wlokky.StartApp.current;
import static com.igenhao.wlokky.StartApp.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixtetro.family.callback.api.FamilyClient;
import com.ixtetro.family.model.FriendInfo;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.FamilyQrcodeActivity;
import com.ixtetro.remote.entity.User;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicReference;

import com.elnotra.util.VariableManager;

import standin.Accounts;
import standin.server.LocalServer;

/**
 * The family's job from the start (not a test; `mvn -B test -Dtest=StartFamilyJobs`): a host's
 * family code (asked through FamilyClient: no screen makes one), then a user on the smart tab's
 * menu, scan, typed in by hand, the family joined; a picture of each screen in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = standin.ir.ShadowConsumerIrManager.class)
public class StartFamilyJobs {

    @Test
    public void familyJobs() throws Exception {
        StartApp.toMainScreen();
        User host = Accounts.logIn("host@example.com", "Host", "secret1");
        AtomicReference<FriendInfo> hostMember = new AtomicReference<>();
        new FamilyClient().signUp(host.getId(), host.getName(), "", (code, member) -> hostMember.set(member));
        waitFor(() -> hostMember.get() != null);
        AtomicReference<String> familyCode = new AtomicReference<>();
        new FamilyClient().genCode(hostMember.get().getId(), (code, text) -> familyCode.set(text));
        waitFor(() -> familyCode.get() != null);
        System.out.println("[start] the host's family code: " + familyCode.get());
        VariableManager.getInstance().logout();
        Accounts.logIn("guest@example.com", "Guest", "secret1");

        click(current().findViewById(R.id.rlayout_smart));
        click(current().findViewById(R.id.rlayout_right_btn));
        PopupWindow menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.listview_contoller_menu_opts);
        screen("menu");
        items.performItemClick(null, 3, 3);
        StartApp.settle();
        screen();
        click(current().findViewById(R.id.btn_input));
        ((EditText) current().findViewById(R.id.editText_code)).setText(familyCode.get());
        screen("typed");
        click(current().findViewById(R.id.btn_code_input));
        FamilyQrcodeActivity joining = (FamilyQrcodeActivity) current();
        screen();
        String family = familyCode.get().substring(1);
        waitFor(() -> joining.isFinishing() || LocalServer.get().store.find("familyMember", "family_id", family).size() == 2);
        screen("joined");
        // the family's owner is not online: its devices are asked for three times, 20 s each
        long end = System.currentTimeMillis() + 30000;
        while (!(current() instanceof BaseRemoteActivity) && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            StartApp.settle();
            Thread.sleep(20);
        }
        screen();
        assertTrue(current() instanceof BaseRemoteActivity);
        assertEquals(2, LocalServer.get().store.find("familyMember", "family_id", family).size());
    }
}
