/*
 * Covers the remote home-screen widget and the notification remote. Each remote comes from
 * store(), which saves a remote with one key that has an infrared code and one that has none, then
 * registers it for the widget. The tests check what the widget draws and which service intent a
 * key tap starts. They check that a slot tap redraws with another remote's layout, that a press
 * with no emitter ready is kept, and which remote the notification panel and the remote dialog
 * open. They also check which remotes buildWidgetList accepts. The database and VariableManager
 * persist between tests, so the teardown deletes both ids and turns notification control off.
 */
package com.elnotra.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elnotra.db.DataBaseManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.RemoteDialogActivity;
import com.ixtetro.remote.entity.Brand;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RemoteWidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A remote of the given type whose first key type carries a code and whose second has none. */
    private static Remote store(String id, int type, String brandName, int codedKey, int emptyKey) {
        Remote remote = new Remote();
        remote.setId(id);
        remote.setName(brandName + " remote");
        remote.setType(type);
        Brand brand = new Brand();
        brand.setBrand_cn(brandName);
        brand.setBrand_en(brandName);
        remote.setBrand(brand);
        RemoteKey coded = new RemoteKey();
        // The coded key's id comes from the remote id's hash and the empty key gets that id plus
        // 1, so the two keys of one remote differ. The infrared code is tied to its key through
        // key_id.
        coded.setId(id.hashCode());
        coded.setRemote_id(id);
        coded.setType(codedKey);
        Infrared code = new Infrared();
        code.setKey_id(coded.getId());
        code.setData(new byte[]{1, 2, 3});
        code.setFreq(38000);
        coded.setInfrareds(new ArrayList<>(Arrays.asList(code)));
        RemoteKey empty = new RemoteKey();
        empty.setId(id.hashCode() + 1);
        empty.setRemote_id(id);
        empty.setType(emptyKey);
        remote.setKeys(new ArrayList<>(Arrays.asList(coded, empty)));
        // The remote is saved with no layout and then added to the widget's remote ids, which is
        // where the widget finds it.
        DataBaseManager.getInstance().saveRemoteNoLayout(remote);
        VariableManager.getInstance().addWidgetRemoteId(id);
        return remote;
    }

    @After
    public void forgetTheRemotes() {
        // Deletes by id alone: a bare Remote with just the id set is enough for deleteRemote here.
        for (String id : Arrays.asList("widget-tv", "widget-fan")) {
            Remote remote = new Remote();
            remote.setId(id);
            DataBaseManager.getInstance().deleteRemote(remote);
            VariableManager.getInstance().removeWidgetRemoteId(id);
        }
        VariableManager.getInstance().setNotiControlOpen(false);
    }

    private Intent tap(View shown, int viewId) {
        // Clearing the recorded services first means the returned intent is the one this click
        // started, or null when the click started none.
        shadowOf(app).clearStartedServices();
        shown.findViewById(viewId).performClick();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void theWidgetShowsTheStoredRemotesKeysAndAKeyTapStartsTheServiceWithTheKey() {
        // A type 1 remote whose key 800 has a code and whose key 804 has none.
        store("widget-tv", 1, "Sony", 800, 804);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

        int id = widgets.createWidget(MyAppWidget.class, R.layout.widget_add);

        View shown = widgets.getViewFor(id);
        // The first remote slot, yk1_text, shows the brand name.
        assertEquals("Sony", ((TextView) shown.findViewById(R.id.yk1_text)).getText().toString());
        Intent power = tap(shown, R.id.tv_dianyuan);
        // The power view sends IntentKeys.power to MyAppWidgetService with the remote id as an
        // extra.
        assertEquals(IntentKeys.power, power.getAction());
        assertEquals(MyAppWidgetService.class.getName(), power.getComponent().getClassName());
        assertEquals("widget-tv", power.getStringExtra(IntentKeys.remoteId));
        // The mute key has no code: its tap starts nothing.
        assertNull(tap(shown, R.id.tv_jingyin));
        // The app button must open WelcomeActivity and pass the brand name in the "Brand" extra.
        // The recorded activities are cleared first, so the intent read back is the one this tap
        // started.
        shadowOf(app).clearNextStartedActivities();
        shown.findViewById(R.id.tv_ykapp).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ixtetro.icontrol.WelcomeActivity", opened.getComponent().getClassName());
        assertEquals("Sony", opened.getStringExtra("Brand"));
    }

    @Test
    public void aKeyPressWithNoEmitterReadyIsKeptForTheNextConnection() {
        store("widget-tv", 1, "Sony", 800, 804);
        Intent press = new Intent(IntentKeys.power);
        press.putExtra(IntentKeys.remoteId, "widget-tv");

        // The service is started by hand with the power intent. No emitter has been set up in this
        // test, so WidgetSendHelper keeps the remote id and key type 800 as the pending send.
        Robolectric.buildService(MyAppWidgetService.class, press).create().startCommand(0, 1);

        WidgetSendHelper sender = WidgetSendHelper.getInstance();
        assertEquals("widget-tv", sender.preSendRemoteId);
        assertEquals(800, sender.preSendKeyType);
    }

    @Test
    public void aRemoteSlotTapRedrawsTheWidgetWithThatRemotesLayout() {
        store("widget-tv", 1, "Sony", 800, 804);
        // A type 3 remote whose key 836 has a code and whose key 800 has none.
        store("widget-fan", 3, "Midea", 836, 800);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(MyAppWidget.class, R.layout.widget_add);
        Intent slot = tap(widgets.getViewFor(id), R.id.yk2);
        // A tap on the second slot sends the extraKey2 action, and running the service with that
        // intent switches the widget to the second remote.
        assertEquals(IntentKeys.extraKey2, slot.getAction());

        Robolectric.buildService(MyAppWidgetService.class, slot).create().startCommand(0, 1);

        View shown = widgets.getViewFor(id);
        // The redrawn widget uses the fan layout. Its fan_yaotou view sends headShaking, and
        // fan_dianyuan, whose key 800 has no code here, starts nothing.
        assertNotNull(shown.findViewById(R.id.fan_yaotou));
        assertEquals(IntentKeys.headShaking, tap(shown, R.id.fan_yaotou).getAction());
        assertNull(tap(shown, R.id.fan_dianyuan));
    }

    @Test
    public void theNotificationRemoteListsTheStoredRemoteAndOpensItsRemoteDialog() {
        store("widget-tv", 1, "Sony", 800, 804);
        // The notification remote lists remotes only while this flag is on, so it is set before
        // the service starts.
        VariableManager.getInstance().setNotiControlOpen(true);

        NotificationRemoteService service = Robolectric.buildService(NotificationRemoteService.class).create().startCommand(0, 1).get();

        Notification shown = shadowOf(service).getLastForegroundNotification();
        // Applying the notification's RemoteViews into a FrameLayout turns them into real views
        // that can be read and clicked.
        View panel = shown.contentView.apply(app, new FrameLayout(app));
        assertEquals("Sony remote", ((TextView) panel.findViewById(R.id.txt_ir_1)).getText().toString());
        shadowOf(app).clearNextStartedActivities();
        panel.findViewById(R.id.layout_ir_1).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ixtetro.icontrol.RemoteDialogActivity", opened.getComponent().getClassName());
        // The first panel slot opens RemoteDialogActivity with POSITION 1. The default of 0 makes
        // a missing extra fail.
        assertEquals(1, opened.getIntExtra("POSITION", 0));
    }

    @Test
    public void aNotificationSlotOfARemoteDeletedSinceOpensTheRemoteThatIsLeft() {
        store("widget-tv", 1, "Sony", 800, 804);
        store("widget-fan", 3, "Midea", 836, 800);
        Remote fan = new Remote();
        fan.setId("widget-fan");
        // The fan is deleted from the database but its id stays among the widget ids until the
        // teardown, so slot 2 now points at a remote that no longer exists.
        DataBaseManager.getInstance().deleteRemote(fan);

        Robolectric.buildActivity(RemoteDialogActivity.class, new Intent().putExtra("POSITION", 2)).setup();

        // Opening position 2 falls back to the remote that is left, which becomes the last used
        // remote.
        assertEquals("widget-tv", RemoteStateManager.getInstance().getLastUsedRemote().getId());
    }

    @Test
    public void onlyRemotesWithKeysAndABrandGetAWidgetAndAnUnlistedTypeGetsTheAddLayout() {
        // "tv" has an empty key list and no brand. "box" has a brand, an empty but non-null key
        // list and type 99.
        Remote tv = new Remote();
        tv.setId("tv");
        tv.setType(1);
        Remote box = new Remote();
        box.setId("box");
        box.setType(99);
        box.setBrand(new Brand());
        box.setKeys(new ArrayList<RemoteKey>());
        tv.setKeys(new ArrayList<RemoteKey>());

        java.util.List<WidgetItem> items = RemoteWidgetBuilder.buildWidgetList(Arrays.asList(tv, null, box), app);

        // Only "box" is kept: the null entry is skipped and the brandless "tv" is dropped. Type 99
        // gets the widget_add layout.
        assertEquals(1, items.size());
        assertEquals("box", items.get(0).getRemote_id());
        assertEquals(R.layout.widget_add, items.get(0).getLayout_id());
    }
}
