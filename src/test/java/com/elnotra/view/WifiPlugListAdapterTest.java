/*
 * Binds one WiFi plug to a fresh row and checks that the row shows its name and a white light
 * tile, even though the plug's state is set to 1.
 */
package com.elnotra.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.igenhao.wlokky.R;
import com.ixtetro.wifi.plug.WifiPlug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WifiPlugListAdapterTest {

    /** A plug's row, bound for the first time, shows its name and its light tile as off. */
    @Test
    public void aNewRowShowsThePlugWithItsLightOff() {
        WifiPlug plug = new WifiPlug();
        plug.setName("Hall plug");
        plug.setState(1);
        plug.setUpload(true);
        // The adapter gets the application context, a one-plug list and null as its third
        // argument.
        WifiPlugListAdapter adapter = new WifiPlugListAdapter(RuntimeEnvironment.getApplication(), new ArrayList<WifiPlug>(Arrays.asList(plug)), null);

        // A null convertView makes the adapter inflate a new row; the FrameLayout only serves as
        // the parent.
        View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));

        assertEquals("Hall plug", ((TextView) row.findViewById(R.id.txtview_wifiplug_name)).getText().toString());
        // The light tile's background is a plain white ColorDrawable.
        assertEquals(Color.WHITE, ((ColorDrawable) row.findViewById(R.id.layout_mb_light).getBackground()).getColor());
    }
}
