/*
 * Runs sign-up, log-in, log-out, profile changes and portrait upload through the app's screens
 * against LocalServer. Each test starts the servers and clears the login flag first. Outcomes are
 * read from VariableManager's login state and current user, from toasts, and from activities
 * started. The helpers press through a screen and use await until the asynchronous server answer
 * appears. cloudSync and logInFromDialog are public so that other tests can reuse them.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Accounts.await;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.seckill.menu.PersonalMenuItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.ixtetro.util.ImageUploader;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.Accounts;
import standin.Standins;
import standin.server.LocalServer;

/** The account's jobs, from the screens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
public class AccountJobsTest {

    @Before
    public void start() {
        Standins.start();
        // Clears the login flag, so every test starts logged out whatever ran before.
        VariableManager.getInstance().setLoginFlag(false);
    }

    private static TiQiaRegistActivity signUpFirstStep(String account) {
        TiQiaRegistActivity signUp = Robolectric.buildActivity(TiQiaRegistActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.editUserName)).setText(account);
        signUp.findViewById(R.id.btnFirst).performClick();
        // The second step appears once the account is accepted. Nickname and password are filled
        // there but not submitted, so callers can add a phone code or not.
        await(() -> signUp.secondStepLayout.getVisibility() == View.VISIBLE);
        ((EditText) signUp.findViewById(R.id.editNickName)).setText("Li Lei");
        ((EditText) signUp.findViewById(R.id.editPassword)).setText("secret1");
        return signUp;
    }

    private static TiQiaLoginActivity logIn(String account, String password) {
        // Reset so that a toast from an earlier attempt is not taken as this attempt's answer.
        ShadowToast.reset();
        TiQiaLoginActivity login = Robolectric.buildActivity(TiQiaLoginActivity_.class).setup().get();
        ((EditText) login.findViewById(R.id.editUserName)).setText(account);
        ((EditText) login.findViewById(R.id.editPassword)).setText(password);
        login.findViewById(R.id.butLogin).performClick();
        // Returns when the screen finishes on success or a toast reports failure. Callers check
        // which one happened.
        await(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login;
    }

    /** The personal page's cloud sync cell, which asks for a log-in. */
    public static View cloudSync(PersonalActivity page) {
        GridView menu = page.findViewById(R.id.grid_menu);
        int sync = 0;
        while (((PersonalMenuItem) menu.getAdapter().getItem(sync)).getMenuID() != PersonalMenuItem.CONFIG) sync++;
        return menu.getAdapter().getView(sync, null, menu).findViewById(R.id.item_content);
    }

    /** Fills the log-in dialog the page shows (AlertDialogHelper's), presses OK and waits for the page's answer. */
    public static void logInFromDialog(PersonalActivity page, String account, String password) {
        ShadowToast.reset();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Collects every EditText in the dialog in order: the first takes the account and the
        // second the password.
        List<EditText> fields = RemoteMatchTest.all(dialog.getWindow().getDecorView(), EditText.class, new ArrayList<>());
        fields.get(0).setText(account);
        fields.get(1).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Failure shows a toast. Success starts an activity from the page.
        await(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(page).peekNextStartedActivity() != null);
    }

    @Test
    public void aNewUserSignsUpByEmailLogsOutAndBackIn() {
        TiQiaRegistActivity signUp = signUpFirstStep("li.lei@example.com");
        signUp.findViewById(R.id.butRegist).performClick();
        // Finishing registration both closes the screen and logs the user in.
        await(signUp::isFinishing);
        assertTrue(VariableManager.getInstance().isLogin());
        assertEquals("li.lei@example.com", VariableManager.getInstance().getCurrentUser().getEmail());

        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.text_quit).performClick();
        // Confirming quit logs out at once, as the check right after it needs no wait.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertFalse(VariableManager.getInstance().isLogin());

        TiQiaLoginActivity wrong = logIn("li.lei@example.com", "secret2");
        // A wrong password leaves the screen open and shows the incorrect-input toast.
        assertEquals(wrong.getString(R.string.TiQiaLoginActivity_notice_login_input_incorrect), ShadowToast.getTextOfLatestToast());
        assertFalse(VariableManager.getInstance().isLogin());

        assertTrue(logIn("li.lei@example.com", "secret1").isFinishing());
        assertTrue(VariableManager.getInstance().isLogin());
        assertEquals("Li Lei", VariableManager.getInstance().getCurrentUser().getName());
    }

    @Test
    public void aUserSignedUpByEmailLogsInFromThePersonalPagesDialog() {
        assertNotNull(Accounts.logIn("mia@cloud.example", "Mia", "secret1"));
        // The account now exists on the server while the app is logged out.
        VariableManager.getInstance().logout();
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        View cloudSync = cloudSync(personal);

        cloudSync.performClick();
        logInFromDialog(personal, "mia@cloud.example", "secret2");
        assertEquals(personal.getString(R.string.TiQiaLoginActivity_notice_login_input_incorrect), ShadowToast.getTextOfLatestToast());
        assertFalse(VariableManager.getInstance().isLogin());

        cloudSync.performClick();
        logInFromDialog(personal, "mia@cloud.example", "secret1");
        assertTrue(VariableManager.getInstance().isLogin());
        assertEquals("Mia", VariableManager.getInstance().getCurrentUser().getName());
        // A successful log-in from the dialog goes on to SceneRemoteSettingSyncActivity_.
        assertEquals(SceneRemoteSettingSyncActivity_.class.getName(),
                shadowOf(personal).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewUserSignsUpByPhoneWithTheTextedCode() {
        TiQiaRegistActivity signUp = signUpFirstStep("13800138000");
        // butSend asks the server for a code. The test reads that code from the server's phoneCode
        // record for the number.
        signUp.findViewById(R.id.butSend).performClick();
        await(() -> LocalServer.get().store.first("phoneCode", "phone", "13800138000") != null);
        String code = LocalServer.get().store.first("phoneCode", "phone", "13800138000").getString("code");
        ((EditText) signUp.findViewById(R.id.editVeriCode)).setText(code);
        signUp.findViewById(R.id.butRegist).performClick();
        await(signUp::isFinishing);
        assertTrue(VariableManager.getInstance().isLogin());
        assertEquals("13800138000", VariableManager.getInstance().getCurrentUser().getPhone());
    }

    @Test
    public void aUserChangesNicknameAndPassword() {
        assertNotNull(Accounts.logIn("han.mei@example.com", "Han", "secret1"));

        UserNickNameActivity nickname = Robolectric.buildActivity(UserNickNameActivity.class).setup().get();
        nickname.editName.setText("Meimei");
        nickname.findViewById(R.id.btn_confirm).performClick();
        await(nickname::isFinishing);

        UserPasswordActivity password = Robolectric.buildActivity(UserPasswordActivity.class).setup().get();
        password.editOld.setText("secret1");
        password.editNew.setText("secret9");
        password.editConfirm.setText("secret9");
        password.findViewById(R.id.btn_confirm).performClick();
        await(password::isFinishing);

        VariableManager.getInstance().logout();
        // The old password no longer finishes the screen and the new one does, which also shows
        // the new nickname was saved on the server.
        assertFalse(logIn("han.mei@example.com", "secret1").isFinishing());
        assertTrue(logIn("han.mei@example.com", "secret9").isFinishing());
        assertEquals("Meimei", VariableManager.getInstance().getCurrentUser().getName());
    }

    @Test
    public void aPortraitUploadedIsServedBack() throws Exception {
        File portrait = File.createTempFile("portrait", ".jpg");
        byte[] picture = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9};
        Files.write(portrait.toPath(), picture);
        AtomicReference<String> uploaded = new AtomicReference<>();
        ImageUploader.upload(portrait.getPath(), "icontrol/", org.robolectric.RuntimeEnvironment.getApplication(),
                (flag, url) -> uploaded.set(flag + " " + url));
        await(() -> uploaded.get() != null);
        // Expects flag 0 and a URL under images/icontrol/ on port 8080 of the icontrol.server
        // property. The reply itself is the assertion message.
        assertTrue(uploaded.get(), uploaded.get().startsWith("0 " + System.getProperty("icontrol.server") + ":8080/images/icontrol/"));
        // substring(2) drops the flag and space. The served bytes must match the uploaded ones
        // exactly.
        try (InputStream in = new URL(uploaded.get().substring(2)).openStream()) {
            assertTrue(Arrays.equals(picture, in.readAllBytes()));
        }
    }
}
