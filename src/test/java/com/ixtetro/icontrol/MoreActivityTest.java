/*
 * Exercises MoreActivity, the settings menu. The wifi row flips its switch and writes the choice
 * to the default preferences, and each entry row starts its own screen. The notification switch
 * starts or stops NotificationRemoteService depending on whether notifications are allowed. Back
 * after the guide finishes the screen without opening anything. The helpers read Robolectric's
 * records of started activities and services rather than running those components.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;

import com.elnotra.standardremote.StandardRemoteManagerActivity;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.NotificationRemoteService;
import com.igenhao.wlokky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    /**
     * Clicks the row and returns the class name of the oldest unread started activity. Each call
     * consumes one record, so successive calls match rows to screens in order.
     */
    private static String opened(MoreActivity activity, int row) {
        activity.findViewById(row).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Drains the started-service records until one targets NotificationRemoteService. Other
     * services met on the way are consumed and ignored, and running out of records gives false.
     */
    private static boolean startsTheNotificationRemote(MoreActivity activity) {
        for (Intent started; (started = shadowOf(activity).getNextStartedService()) != null; ) {
            if (NotificationRemoteService.class.getName().equals(started.getComponent().getClassName())) return true;
        }
        return false;
    }

    @Test
    public void theWifiRowTogglesItsSwitchAndStoresTheSetting() {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // On a fresh start the wifi switch is checked.
        assertTrue(activity.switchSetWifi.isChecked());

        activity.llayout_set_wifi.performClick();
        assertFalse(activity.switchSetWifi.isChecked());
        // The preference is read with a default of true, so this passes only if false was really
        // written. The later read uses a default of false for the same reason in reverse.
        assertFalse(AppPreferences.getInstance().getDefaultPreferences().getBoolean("vaiable_wifi_setting", true));

        activity.llayout_set_wifi.performClick();
        assertTrue(AppPreferences.getInstance().getDefaultPreferences().getBoolean("vaiable_wifi_setting", false));
    }

    @Test
    public void theEntriesOpenTheirScreens() {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals(IrDriveSettingActivity.class.getName(), opened(activity, R.id.linearlayout_more_ir_remote));
        assertEquals(MoreSeniorSettingsActivity.class.getName(), opened(activity, R.id.linearlayout_more_senior_settings));
        assertEquals(StatusBarBgSelectActivity.class.getName(), opened(activity, R.id.linearlayout_notification_bg));

        // Opening the standard remote manager must also store 1 under
        // vaiable_first_enter_standard_manager.
        assertEquals(StandardRemoteManagerActivity.class.getName(), opened(activity, R.id.linearlayout_yaoyao_manager));
        assertEquals(1, AppPreferences.getInstance().getDefaultPreferences().getInt("vaiable_first_enter_standard_manager", 0));
    }

    @Test
    public void theNotificationRemoteStartsOnlyWhereNotificationsAreAllowed() {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        activity.findViewById(R.id.linearlayout_notification_control).performClick();
        // The row must both set the notification-control flag in VariableManager and start the
        // service, because notifications are enabled by default here.
        assertTrue(VariableManager.getInstance().isNotiControlOpen());
        assertTrue(startsTheNotificationRemote(activity));
        // toggle turns the switch off, which must stop that same service.
        activity.switchSetNotify.toggle();
        assertEquals(NotificationRemoteService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());

        // With notifications now disabled, switching on again must start no service and show a
        // dialog instead.
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        activity.switchSetNotify.toggle();
        assertFalse(startsTheNotificationRemote(activity));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingAfterTheGuideWithoutPlugsOpensNoRemoteScreen() {
        // intent_params_from_guid marks a start from the guide. With no plugs set up, the back
        // button must finish the screen without starting any remote screen.
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class,
                new Intent().putExtra("intent_params_from_guid", true)).setup().get();
        activity.findViewById(R.id.rlayout_left_btn).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
