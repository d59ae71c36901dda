/*
 * Stores one bound headset through BindDeviceStore, opens BluetoothProbeActivity, and checks that
 * the list shows the headset with a connect button. Tapping the first cell of its app grid must
 * start SelectAppForBtActivity for a result, carrying the device address and an audio MIME type.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothClass;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.igenhao.wlokky.R;
import com.ixtetro.bluetooth.helper.BindDeviceStore;
import com.ixtetro.bluetooth.model.BluetoothDeviceRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BluetoothProbeActivityTest {

    @Test
    public void aBoundHeadsetIsListedAndItsAppCellOpensTheAudioAppPicker() {
        // The static prefs field is reset before adding; the row count of 1 below depends on no
        // other bound device being present.
        BindDeviceStore.bindAppDevicePrefs = null;
        BluetoothDeviceRecord headset = new BluetoothDeviceRecord();
        headset.setAddress("AA:BB:CC:DD:EE:FF");
        headset.setDeviceName("Headset");
        headset.setDeviceType(BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET);
        BindDeviceStore.addBindDevice(headset);

        BluetoothProbeActivity activity = Robolectric.buildActivity(BluetoothProbeActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_bluetooth);
        assertEquals(1, list.getAdapter().getCount());
        // The row is built straight from the adapter with no convert view, rather than read from
        // the laid-out list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Headset", ((TextView) row.findViewById(R.id.text_device)).getText().toString());
        assertEquals(activity.getString(R.string.ixtetro_public_connect), ((Button) row.findViewById(R.id.btn_connect)).getText().toString());

        GridView apps = row.findViewById(R.id.mygridview);
        // Position 0 and id 0 click the first app cell of the headset's grid.
        apps.performItemClick(apps.getAdapter().getView(0, null, apps), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectAppForBtActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("AA:BB:CC:DD:EE:FF", next.getStringExtra("intent_param_mac"));
        assertEquals("audio/*", next.getStringExtra("intent_param_type"));
    }
}
