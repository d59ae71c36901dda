/*
 * Checks brand lookup by machine type against a brand table the tests fill themselves. The default
 * locale is forced to US, so a brand needs an English name to be listed.
 */
package com.elnotra.db2;

import static org.junit.Assert.assertEquals;

import com.ixtetro.database.DataBaseManager;
import com.ixtetro.remote.entity.Brand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BrandDbHelperTest {

    private Locale locale;

    @Before
    public void installBundledDb() {
        // The previous default is saved so restoreLocale can put it back. Locale.setDefault is
        // JVM-wide and would otherwise leak into later tests.
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
        DataBaseManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static Brand brand(long id, String en, String cn, String remarks) {
        Brand brand = new Brand();
        brand.setId(id);
        brand.setBrand_en(en);
        brand.setBrand_cn(cn);
        brand.setRemarks(remarks);
        return brand;
    }

    @Test
    public void brandsOfAMachineTypeHaveANameInTheLanguageAndComeInNameOrder() {
        // instead of the bundled brands
        DataBaseManager.getInstance().deleteRecords(Brand.class, null);
        // Remarks hold comma-separated type tags. For selection 1, three brands are tagged tv, but
        // brand 4 has an empty English name and is left out.
        DataBaseManager.getInstance().saveOrUpdateBrands(Arrays.asList(
                brand(1, "Sony", "索尼", "tv,pjt"), brand(2, "apple", "苹果", "tv,box"),
                brand(3, "Gree", "格力", "air"), brand(4, "", "长虹", "tv")));

        List<String> names = new ArrayList<>();
        for (Brand b : com.elnotra.db.DataBaseManager.getInstance().getBrandsBySelection(1)) {
            names.add(b.getBrand_en());
        }

        // apple comes before Sony despite being lowercase, so the ordering ignores case. A plain
        // binary order would put Sony first, since S sorts below a.
        assertEquals(Arrays.asList("apple", "Sony"), names);
        // The Chinese name finds Gree even under the US locale, so findBrandByName is not limited
        // to the locale's name field.
        assertEquals(3, new BrandDbHelper().findBrandByName("格力").getId());
    }

    @Test
    public void dvdBrandsAlsoNeedANameInTheLanguage() {
        DataBaseManager.getInstance().deleteRecords(Brand.class, null);
        DataBaseManager.getInstance().saveOrUpdateBrands(Arrays.asList(
                brand(1, "Sony", "索尼", "dvd"), brand(2, "", "步步高", "dvd"), brand(3, "Gree", "格力", "air")));

        List<String> names = new ArrayList<>();
        for (Brand b : com.elnotra.db.DataBaseManager.getInstance().getBrandsBySelection(6)) {
            names.add(b.getBrand_en());
        }

        // Brand 2 is tagged dvd but has no English name, so only Sony remains for selection 6.
        assertEquals(Arrays.asList("Sony"), names);
    }
}
