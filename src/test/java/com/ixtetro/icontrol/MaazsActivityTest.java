/*
 * Checks the app's first screen. On a first start it shows the agreement dialog. Agreeing stores
 * isFirst as 1 and asks for permissions, and granting them all opens the welcome screen. One
 * refused permission closes the screen. A stored isFirst of 1 skips straight to the welcome
 * screen. Robolectric gives each test fresh preferences, so only the third test starts as a user
 * who already agreed.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MaazsActivityTest {

    /**
     * A depth-first search returns the first button, in child order, whose text equals the given
     * text exactly, or null if there is none.
     */
    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theFirstStartAsksForAgreementAndPermissionsBeforeTheWelcome() {
        ActivityController<MaazsActivity> controller = Robolectric.buildActivity(MaazsActivity.class).setup();
        MaazsActivity activity = controller.get();
        // On a first start the dialog shows and nothing else has been started yet.
        assertTrue(ShadowDialog.getLatestDialog() instanceof HhDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The agreement dialog's button is found by its label, not by an id.
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        assertEquals(1, activity.getSharedPreferences("loginUser", Context.MODE_PRIVATE).getInt("isFirst", 0));
        // Agreeing must lead to at least one permission being requested.
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions.length > 0);

        // The permission result is delivered by hand with request code 100, as if both permissions
        // had been granted.
        activity.onRequestPermissionsResult(100,
                new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The welcome screen is matched by its class name as a string.
        assertEquals("com.ixtetro.icontrol.WelcomeActivity", next.getComponent().getClassName());
    }

    @Test
    public void aRefusedPermissionEndsWithoutTheWelcome() {
        MaazsActivity activity = Robolectric.buildActivity(MaazsActivity.class).setup().get();
        activity.onRequestPermissionsResult(100,
                new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aUserWhoAgreedGoesStraightToTheWelcome() {
        // commit writes synchronously, so the value is stored before the screen reads it during
        // setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginUser", Context.MODE_PRIVATE)
                .edit().putInt("isFirst", 1).commit();
        MaazsActivity activity = Robolectric.buildActivity(MaazsActivity.class).setup().get();
        assertEquals("com.ixtetro.icontrol.WelcomeActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
