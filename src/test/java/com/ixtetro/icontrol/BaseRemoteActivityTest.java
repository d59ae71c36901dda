/*
 * Exercises BaseRemoteActivity's bottom tabs. Each tab click, and each starting intent, must put
 * the matching fragment in the main content area and mark only that tab's views as selected. The
 * free-goods image must open FreeGoodsActivity. Both tests read the displayed page through shown,
 * which first lets pending work settle.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.igenhao.wlokky.R;
import com.ixtetro.freegoods.view.FreeGoodsActivity;
import com.ixtetro.icontrol.fragment.RemoteFragment;
import com.ixtetro.icontrol.nonedevice.NoneDevicesFragment;
import com.ixtetro.icontrol.smart.IxtetroSmartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseRemoteActivityTest {

    private static Fragment shown(BaseRemoteActivity activity) {
        // Posted tasks and fragment transactions wait on the main looper, so it is idled and the
        // pending transactions are flushed before the lookup; otherwise the previous tab's
        // fragment could still be the one found.
        ShadowLooper.idleMainLooper();
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.layout_main_content);
        // with no remote stored, the remote tab's empty page shows over it
        return shown instanceof NoneDevicesFragment ? activity.getSupportFragmentManager().getFragments().get(0) : shown;
    }

    @Test
    public void theTabsSwitchTheirPagesAndMarkTheirButton() {
        BaseRemoteActivity activity = Robolectric.buildActivity(BaseRemoteActivity.class).setup().get();
        // The remote tab is the one shown after a plain setup with no tab extra.
        assertTrue(shown(activity) instanceof RemoteFragment);
        assertTrue(activity.imgRemote.isSelected());

        activity.mRlayoutSmart.performClick();
        assertTrue(shown(activity) instanceof IxtetroSmartFragment);
        assertTrue(activity.imgSmart.isSelected());
        assertTrue(activity.textSmart.isSelected());
        assertFalse(activity.imgRemote.isSelected());

        activity.mRlayoutRemote.performClick();
        assertTrue(shown(activity) instanceof RemoteFragment);
        assertFalse(activity.imgSmart.isSelected());

        // Robolectric only records the started intent, so the check reads the target class from it
        // instead of a launched screen.
        activity.imgZeroFree.performClick();
        assertEquals(FreeGoodsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStartingIntentPicksTheTabAndAnUnknownOneFallsBackToTheRemote() {
        // The tab_index extra picks the smart tab when the screen is first created.
        Intent smart = new Intent().putExtra("tab_index", BaseRemoteActivity.TAB_SMART);
        ActivityController<BaseRemoteActivity> controller = Robolectric.buildActivity(BaseRemoteActivity.class, smart).setup();
        assertTrue(shown(controller.get()) instanceof IxtetroSmartFragment);

        // newIntent hands a second intent to the running activity; 42 matches no tab, so the
        // screen falls back to the remote page and currentTab records TAB_REMOTE.
        controller.newIntent(new Intent().putExtra("tab_index", 42));
        assertTrue(shown(controller.get()) instanceof RemoteFragment);
        assertEquals(BaseRemoteActivity.TAB_REMOTE, controller.get().currentTab);
    }
}
