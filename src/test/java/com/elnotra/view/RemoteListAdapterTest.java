/*
 * Checks how RemoteListAdapter turns a list of Remote entities into rows, running under
 * Robolectric. The remote helper builds each entity with a brand, a type and a model. getView
 * builds a row for a position when no recycled view is given, and the text helper reads one of
 * that row's TextViews by id.
 */
package com.elnotra.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Brand;
import com.ixtetro.remote.entity.Remote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RemoteListAdapterTest {

    /**
     * Builds a Remote whose Brand has only brand_en set. A null model is passed through unchanged,
     * and the N/A case in the test relies on that.
     */
    private static Remote remote(int type, String brandName, String model) {
        Brand brand = new Brand();
        brand.setBrand_en(brandName);
        Remote remote = new Remote();
        remote.setType(type);
        remote.setBrand(brand);
        remote.setModel(model);
        return remote;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The remote pickers' list: brand and machine type over the model; a remote of no type shows its brand alone, one without a model N/A. */
    @Test
    public void eachRemoteShowsItsBrandTypeAndModel() {
        Context context = RuntimeEnvironment.getApplication();
        RemoteListAdapter adapter = new RemoteListAdapter(context, Arrays.asList(remote(1, "Sony", "RM-ED009"), remote(0, "Acme", null)));
        FrameLayout parent = new FrameLayout(context);

        assertEquals(2, adapter.getCount());
        // Passing null as the recycled view makes the adapter build a fresh row for each call, so
        // nothing carries over from position 0 to position 1.
        View tv = adapter.getView(0, null, parent);
        assertEquals("Sony " + context.getString(R.string.MachineType_tv), text(tv, R.id.txtview_item_machine_brand_and_type));
        assertEquals("RM-ED009", text(tv, R.id.txtview_item_machine_serialnumber));
        View other = adapter.getView(1, null, parent);
        assertEquals("Acme", text(other, R.id.txtview_item_machine_brand_and_type));
        assertEquals("N/A", text(other, R.id.txtview_item_machine_serialnumber));
    }
}
