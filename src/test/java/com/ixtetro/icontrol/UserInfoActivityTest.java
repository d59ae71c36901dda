/*
 * Tests the user-info screen under Robolectric. Each test first stores a logged-in user in the
 * VariableManager singleton through logIn, then builds UserInfoActivity, which reads that user
 * when it is set up. For that reason logIn must run before buildActivity. The tests cover which
 * field fills the account line, how a result from the nickname editor refreshes the shown name,
 * and how logout passes through a confirmation dialog before it clears the login state and the
 * saved user.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * Replaces whatever user the singleton holds. The id is always 7, while phone, email and name
     * vary per test; a null email is passed through unchanged.
     */
    private static void logIn(String phone, String email, String name) {
        User user = new User();
        user.setId(7);
        user.setPhone(phone);
        user.setEmail(email);
        user.setName(name);
        VariableManager.getInstance().setLoginFlag(true);
        VariableManager.getInstance().saveCurrentUser(user);
    }

    @Test
    public void theUsersAccountAndNameAreShownThePhoneBeforeTheEmail() {
        logIn("13800000000", "li@example.com", "Li Lei");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("13800000000", info.textAccount.getText().toString());
        assertEquals("Li Lei", info.textNickName.getText().toString());

        // With an empty phone the account line falls back to the email, so a fresh screen is built
        // after the stored user changes.
        logIn("", "li@example.com", "Li Lei");
        info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("li@example.com", info.textAccount.getText().toString());
    }

    @Test
    public void aSavedNewNameIsShownWhenTheEditorAnswersOk() {
        logIn("13800000000", null, "Li Lei");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.onViewClicked(info.findViewById(R.id.rlayout_nick_name));
        Intent editor = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(UserNickNameActivity.class.getName(), editor.getComponent().getClassName());

        // The editor never runs here. The test changes the stored user itself and then delivers
        // RESULT_OK with null data, so the new name can only come from rereading the stored user
        // when the result arrives.
        VariableManager.getInstance().getCurrentUser().setName("Han Meimei");
        shadowOf(info).receiveResult(editor, Activity.RESULT_OK, null);
        assertEquals("Han Meimei", info.textNickName.getText().toString());
    }

    @Test
    public void logoutAsksFirstThenLogsOutAndAnswersTheCaller() {
        logIn("13800000000", null, "Li Lei");
        Intent intent = new Intent().putExtra("intent_where_for_unregist", 1110);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();

        // The first tap only opens the dialog: the user stays logged in and the screen stays open
        // until the positive button is pressed.
        info.onViewClicked(info.findViewById(R.id.text_quit));
        assertTrue(VariableManager.getInstance().isLogin());
        assertFalse(info.isFinishing());

        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Idling the main looper runs the work posted by the dialog's button, and the logout
        // checks below depend on that work having run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(VariableManager.getInstance().isLogin());
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("USER_SAVING", Context.MODE_PRIVATE)
                .getString("USER_SAVING", null));
        // The caller passed 1110 in "intent_where_for_unregist", and the test expects 2110 back as
        // the result code.
        assertEquals(2110, shadowOf(info).getResultCode());
        assertTrue(info.isFinishing());
    }
}
