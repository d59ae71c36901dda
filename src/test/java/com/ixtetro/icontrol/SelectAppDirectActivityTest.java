/*
 * Robolectric tests of choosing apps on SelectAppDirectActivity. startWithAnApp clears the static
 * preference fields of BindDeviceStore and AppDirectStore, registers one launcher activity with
 * the shadow package manager and waits for the screen to list two apps. tap then clicks an app's
 * row in the unchecked adapter, and the tests read checkedList and uncheckedList to see where it
 * went.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.ixtetro.bluetooth.helper.AppDirectStore;
import com.ixtetro.bluetooth.helper.BindDeviceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectAppDirectActivityTest {

    /** Starts the screen with one more launcher app installed and waits for the installed apps. */
    private static SelectAppDirectActivity startWithAnApp() throws InterruptedException {
        // The static preference fields are nulled so this test does not reuse the ones an earlier
        // test left set.
        BindDeviceStore.bindAppDevicePrefs = null;
        AppDirectStore.appDirectPrefs = null;
        ComponentName app = new ComponentName("org.example.player", "org.example.player.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // An activity with a MAIN/LAUNCHER filter makes the package show up as a launchable app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, launcher);

        SelectAppDirectActivity activity = Robolectric.buildActivity(SelectAppDirectActivity.class).setup().get();
        // The list fills in the background; up to 500 rounds of 10 ms sleep and a looper idle,
        // about 5 s, are allowed before the count is asserted as 2, one of them the app added
        // here.
        for (int i = 0; i < 500 && activity.uncheckedList.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.uncheckedList.size());
        return activity;
    }

    private static void tap(SelectAppDirectActivity activity, String packageName) {
        // Rows follow list order, and with only two entries a package that is not at row 0 must be
        // at row 1.
        int row = packageName.equals(activity.uncheckedList.get(0).getPackageName()) ? 0 : 1;
        // The row is built with a throwaway FrameLayout as parent and clicked, and the looper is
        // then idled for any updates the click posts.
        activity.uncheckedAdapter.getView(row, null, new FrameLayout(activity)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTappedInstalledAppMovesToTheChosenApps() throws InterruptedException {
        SelectAppDirectActivity activity = startWithAnApp();
        assertEquals(0, activity.checkedList.size());

        tap(activity, "org.example.player");
        assertEquals(1, activity.checkedList.size());
        assertEquals("org.example.player", activity.checkedList.get(0).getPackageName());
        assertTrue(activity.checkedList.get(0).isChecked());
        assertEquals(1, activity.uncheckedList.size());
        // With one app chosen, the divider between the two lists is expected to show.
        assertEquals(View.VISIBLE, activity.text_divider.getVisibility());
    }

    @Test
    public void noMoreThanFourAppsAreChosen() throws InterruptedException {
        SelectAppDirectActivity activity = startWithAnApp();
        // A count of 4 puts the adapter at its limit, so the tap is refused and both lists stay as
        // they were.
        activity.uncheckedAdapter.setSelectedCount(4);

        tap(activity, "org.example.player");
        assertEquals(0, activity.checkedList.size());
        assertEquals(2, activity.uncheckedList.size());
    }
}
