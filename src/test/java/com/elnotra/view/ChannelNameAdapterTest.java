/*
 * Builds letter sections by hand and checks that ChannelNameAdapter flattens them into one list,
 * where item positions, section lookups, letters and row views all agree.
 */
package com.elnotra.view;

import static org.junit.Assert.assertEquals;

import android.support.v4.util.ArrayMap;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.igenhao.wlokky.R;
import com.ixtetro.star.model.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelNameAdapterTest {

    private static Channel channel(String name) {
        Channel channel = new Channel();
        channel.setName(name);
        return channel;
    }

    /** The EPG channel picker: letter headers and channels in one list, the index bar jumps by letter. */
    @Test
    public void lettersAndChannelsFormOneIndexedList() {
        // Each section list starts with its letter, which becomes the header item; with A holding
        // 3 items and B 2, the list has 5 positions and B's header lands at 3.
        ArrayMap<Character, List<Object>> sections = new ArrayMap<Character, List<Object>>();
        sections.put('A', new ArrayList<Object>(Arrays.<Object>asList('A', channel("ATV"), channel("Anhui"))));
        sections.put('B', new ArrayList<Object>(Arrays.<Object>asList('B', channel("BTV"))));
        ChannelNameAdapter adapter = new ChannelNameAdapter(sections, RuntimeEnvironment.getApplication());

        assertEquals(5, adapter.getCount());
        assertEquals('B', adapter.getItem(3));
        assertEquals(3, adapter.getPositionForSection('B'));
        // A letter with no section points past the end.
        assertEquals(5, adapter.getPositionForSection('Z'));
        // At B's header position the letter read back is B.
        assertEquals('B', adapter.charAtPosition(3, 0));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Position 4 is BTV, the row after B's header, so its view shows that name.
        TextView name = (TextView) adapter.getView(4, null, parent).findViewById(R.id.txtview_channel_name);
        assertEquals("BTV", name.getText().toString());
    }
}
