/*
 * Saves one enabled channel named Kids, opens EpgNewChannelActivity, and checks that its adding
 * list puts the channel right after the position given for the letter K.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtetro.database.DataBaseManager;
import com.ixtetro.star.model.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EpgNewChannelActivityTest {

    @Test
    public void theChannelPickerListsTheStoredChannelsUnderTheirLetter() throws Exception {
        com.elnotra.db.DataBaseManager.getInstance(); // the app's stores open with it
        Channel kids = new Channel();
        kids.setId(41);
        kids.setName("Kids");
        kids.setEnable(true);
        DataBaseManager.getInstance().saveOrUpdateRecord(kids);

        EpgNewChannelActivity screen = Robolectric.buildActivity(EpgNewChannelActivity.class).setup().get();
        // The adapter only appears after loading in the background; the loop sleeps and advances
        // the main looper up to 100 times, about two seconds of sleep in all, before moving on.
        for (int i = 0; i < 100 && screen.addingAdapter == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        // getPositionForSection gives the position of the K section, so letter + 1 is the first
        // entry under it.
        int letter = screen.addingAdapter.getPositionForSection('K');
        Object first = screen.addingAdapter.getItem(letter + 1);
        assertTrue(first instanceof Channel && "Kids".equals(((Channel) first).getName()));
    }
}
