/*
 * Fills the brand table through BrandDbHelper and checks how BrandAdapter turns the brands of one
 * machine type into a flat list of letter headers and brand rows, ending with an Other row.
 * getBrandAt, the rows built by getView and the jumps from getFlagPosition all read positions from
 * that same list.
 */
package com.elnotra.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.elnotra.db2.BrandDbHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.remote.entity.Brand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrandAdapterTest {

    /**
     * Saves a brand whose remarks carry its machine type tags, as in "tv,air".
     */
    private static void store(long id, String name, String remarks) {
        Brand brand = new Brand();
        brand.setId(id);
        brand.setBrand_en(name);
        brand.setRemarks(remarks);
        new BrandDbHelper().saveBrand(brand);
    }

    /** The brand screen's list: the stored brands of the machine type under letter headers, "Other" last. */
    @Test
    public void theTypesStoredBrandsAreListedUnderLetterHeaders() {
        DataBaseManager.init(RuntimeEnvironment.getApplication());
        // instead of the bundled brands
        DataBaseManager.getInstance().deleteRecords(Brand.class, null);
        store(11, "Sony", "tv");
        store(12, "Apex", "tv,air");
        store(13, "3D Vision", "tv");
        store(14, "Sharp", "tv");
        store(15, "Gree", "air");

        // Type 1 takes the brands tagged tv, so Gree, tagged only air, is left out.
        BrandAdapter adapter = new BrandAdapter(RuntimeEnvironment.getApplication(), 1, false, null, false, true);

        // # 3D Vision, A Apex, S Sharp Sony, then Other without a header
        assertEquals(8, adapter.getCount());
        // Header positions hold no brand, so getBrandAt returns null for them.
        assertNull(adapter.getBrandAt(0));
        assertEquals(13L, adapter.getBrandAt(1).getId());
        assertEquals(12L, adapter.getBrandAt(3).getId());
        assertEquals(14L, adapter.getBrandAt(5).getId());
        assertEquals(11L, adapter.getBrandAt(6).getId());
        // The Other row carries id -1 instead of a stored brand's id.
        assertEquals(-1L, adapter.getBrandAt(7).getId());

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals("#", ((TextView) adapter.getView(0, null, parent).findViewById(R.id.txtview_brand_select_tag)).getText().toString());
        assertEquals("Apex", ((TextView) adapter.getView(3, null, parent).findViewById(R.id.txtview_brand_main)).getText().toString());

        // The index bar jumps to a letter's header, or to the nearest earlier letter that has one.
        assertEquals(4, adapter.getFlagPosition('S'));
        // B has no header, so the jump falls back to A's header at 2.
        assertEquals(2, adapter.getFlagPosition('B'));
        // Names starting with a digit sit under the # header at 0.
        assertEquals(0, adapter.getFlagPosition('#'));
    }
}
