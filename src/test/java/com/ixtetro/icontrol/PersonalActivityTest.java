/*
 * Drives the personal screen under Robolectric, with the login state put into the VariableManager
 * singleton before each activity is built, so it is in place when the screen sets itself up. The
 * tests check what the header shows, where the orders entry and the user header lead with and
 * without a login, that a help cell in the menu grid opens the help screen, and that a tap on a
 * help topic fills the help screen's title and fragment. Each started screen is read from the
 * activity's shadow, which queues every intent the screen started.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.User;
import com.ixtetro.seckill.menu.PersonalMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    /**
     * A bare menu item carrying only the ORDER id, which is all onItemClicked needs to take the
     * orders branch.
     */
    private static PersonalMenuItem orders() {
        PersonalMenuItem item = new PersonalMenuItem();
        item.setMenuID(PersonalMenuItem.ORDER);
        return item;
    }

    /**
     * The user is stored before the activity is built, so the header shows the saved name and
     * hides the not-logged-in layout.
     */
    @Test
    public void aLoggedInUserIsNamedAndReachesTheOrdersAndTheUserInfo() {
        User user = new User();
        user.setId(7);
        user.setName("Li Lei");
        user.setToken("t7");
        VariableManager.getInstance().setLoginFlag(true);
        VariableManager.getInstance().saveCurrentUser(user);
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        assertEquals("Li Lei", personal.mTextName.getText().toString());
        assertEquals(View.GONE, personal.mLayoutNotLogin.getVisibility());

        personal.onItemClicked(orders());
        assertEquals(MyOrdersActivity.class.getName(),
                shadowOf(personal).getNextStartedActivity().getComponent().getClassName());
        personal.mLayoutUser.performClick();
        assertEquals(UserInfoActivity.class.getName(),
                shadowOf(personal).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * With the flag cleared, the orders entry starts nothing and shows a dialog instead, and the
     * header leads to the login screen rather than to the user's info.
     */
    @Test
    public void withNobodyLoggedInTheOrdersAskForALoginFirst() {
        VariableManager.getInstance().setLoginFlag(false);
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        assertEquals(View.VISIBLE, personal.mLayoutNotLogin.getVisibility());

        personal.onItemClicked(orders());
        assertNull(shadowOf(personal).getNextStartedActivity());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        personal.mLayoutUser.performClick();
        assertEquals(TiQiaLoginActivity_.class.getName(),
                shadowOf(personal).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMenuCellOpensItsScreenByATap() {
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        GridView menu = personal.findViewById(R.id.grid_menu);
        View help = null;
        // Scans every adapter position for the HELP id and builds that cell's view with no view to
        // reuse; if no cell matched, help stays null and the click below throws.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((PersonalMenuItem) menu.getAdapter().getItem(i)).getMenuID() == PersonalMenuItem.HELP) help = menu.getAdapter().getView(i, null, menu);
        }

        help.performClick();
        assertEquals(HelpActivity_.class.getName(),
                shadowOf(personal).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aHelpTopicTouchedAndTappedShowsItsHelp() {
        HelpActivity_ help = Robolectric.buildActivity(HelpActivity_.class).setup().get();
        View diy = help.findViewById(R.id.linearlayout_help_diy);
        // A down and an up at the same point 50 ms apart make a tap rather than a long press;
        // idling the main looper then runs whatever the tap posted before the title is read.
        diy.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        diy.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(help.getString(R.string.txt_app_help_diy_remote), help.txtview_title.getText().toString());
        assertNotNull(help.helpFragment.getView());
    }
}
