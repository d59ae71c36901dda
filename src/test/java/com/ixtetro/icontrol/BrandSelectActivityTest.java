/*
 * Checks where BrandSelectActivity goes when the Other brand, appended at the end of its list, is
 * picked. A TV, type 1, goes to NewExactMatchRemoteActivity with a brand of id -1 and the
 * other-brand numbers. An air conditioner, type 2, goes to AutoMatchRemoteActivity_. Both pass the
 * machine type on.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.ixtetro.remote.entity.Brand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrandSelectActivityTest {

    /** Picks the list's last row, the appended "Other" brand, and returns the screen started. */
    private static Intent pickOtherBrand(int machineType) {
        BrandSelectActivity activity = Robolectric.buildActivity(BrandSelectActivity.class,
                new Intent().putExtra("intent_params_machine_type", machineType)
                        .putExtra("intent_params_scene_id", 4)).setup().get();
        ListView list = activity.brandListView;
        // Count minus one is the last row; the listener is called directly with a null view and
        // with both position and id set to that row.
        int last = list.getAdapter().getCount() - 1;
        list.getOnItemClickListener().onItemClick(list, null, last, last);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theOtherBrandLeadsToExactMatchForATvAndToAutoMatchForAnAirConditioner() {
        Intent tv = pickOtherBrand(1);
        assertEquals(NewExactMatchRemoteActivity.class.getName(), tv.getComponent().getClassName());
        assertEquals(1, tv.getIntExtra("intent_params_machine_type", 0));
        // Scene id 4 comes from the intent that pickOtherBrand opens the screen with and must be
        // passed through unchanged.
        assertEquals(4, tv.getIntExtra("intent_params_scene_id", 0));
        Brand brand = JSON.parseObject(tv.getStringExtra("intent_params_brand_json"), Brand.class);
        // The brand travels as JSON and is parsed back with fastjson; the Other entry carries id
        // -1.
        assertEquals(-1L, brand.getId());
        assertNotNull(tv.getSerializableExtra("intent_params_other_brand_numbers"));

        Intent ac = pickOtherBrand(2);
        assertEquals(AutoMatchRemoteActivity_.class.getName(), ac.getComponent().getClassName());
        assertEquals(2, ac.getIntExtra("intent_params_machine_type", 0));
    }
}
