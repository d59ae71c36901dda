/*
 * Shows RFSwitchRecoverDialog over a plain activity with one caught switch and checks its title,
 * the hidden right button, the switch's row in the RecyclerView and that its back action closes
 * it. The row is built by calling the adapter's create and bind methods directly instead of laying
 * out the list.
 */
package com.elnotra.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfSwitchDevice;
import com.igenhao.wlokky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RFSwitchRecoverDialogTest {

    /** Finding a hub's switches back: the dialog lists the caught switches with their day, and its back button closes it. */
    @Test
    public void theCaughtSwitchesAreListedAndBackCloses() throws Exception {
        RfSwitchDevice boiler = new RfSwitchDevice();
        boiler.setModel("Boiler");
        // The catch time is parsed in the default time zone; the row shows only its day, with the
        // hour dropped.
        boiler.setCatchedTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-03-04 22:30").getTime());
        List<RfDevice> caught = new ArrayList<RfDevice>();
        caught.add(boiler);
        RFSwitchRecoverDialog dialog = new RFSwitchRecoverDialog(Robolectric.setupActivity(Activity.class));
        dialog.setRfDevices(caught);
        dialog.show();

        assertEquals(dialog.getContext().getString(R.string.ubang_switch_find_back), ((TextView) dialog.findViewById(R.id.txtview_title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.rlayout_right_btn).getVisibility());
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.recyclerview_rfswitch);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        assertEquals(1, adapter.getItemCount());
        // Creating and binding position 0 by hand fills the row without a layout pass.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("Boiler", ((TextView) row.itemView.findViewById(R.id.text_name)).getText().toString());
        assertEquals("2026-03-04", ((TextView) row.itemView.findViewById(R.id.text_date)).getText().toString());

        // onClick runs the dialog's back button handling, which dismisses it.
        dialog.onClick();
        assertFalse(dialog.isShowing());
    }
}
