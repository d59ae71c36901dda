/*
 * Checks that the help screen's back button works in two steps: first from a help item back to the
 * menu, then out of the screen.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.elnotra.view.fragment.HelpDetailFragment;
import com.elnotra.view.fragment.HelpMenuFragment;
import com.igenhao.wlokky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void backFromAnItemReturnsToTheMenuAndThenLeaves() {
        HelpActivity_ help = Robolectric.buildActivity(HelpActivity_.class).setup().get();
        // Selecting an item swaps in the detail fragment and sets the title to that item's text.
        help.onHelpTypeSelected(HomeMenuItem.CHANGE_ROOM);
        // Fragment changes are committed through the main looper, so it is idled before the
        // fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(help.getSupportFragmentManager().findFragmentById(R.id.fragment_help_content) instanceof HelpDetailFragment);
        assertEquals(help.getString(R.string.txt_app_help_change_room),
                ((TextView) help.findViewById(R.id.txtview_title)).getText().toString());

        // The first back press only returns to the menu, leaving the screen open.
        help.findViewById(R.id.rlayout_left_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(help.getSupportFragmentManager().findFragmentById(R.id.fragment_help_content) instanceof HelpMenuFragment);
        assertFalse(help.isFinishing());

        // With the menu showing, back finishes the screen at once, without idling.
        help.findViewById(R.id.rlayout_left_btn).performClick();
        assertTrue(help.isFinishing());
    }
}
