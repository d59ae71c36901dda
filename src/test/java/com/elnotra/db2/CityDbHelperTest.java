/*
 * Checks that looking up a city from a located address matches the stored names even with a
 * province suffix, a city suffix and a stray space, and that the lookup attaches the providers
 * linked to the city. Rows are written through the imported database manager. The lookup is read
 * through com.elnotra.db.DataBaseManager, which is why that class is written out in full.
 */
package com.elnotra.db2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixtetro.database.DataBaseManager;
import com.ixtetro.icontrol.entity.LocationInfo;
import com.ixtetro.star.model.City;
import com.ixtetro.star.model.CityConfig;
import com.ixtetro.star.model.Province;
import com.ixtetro.star.model.Provider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CityDbHelperTest {

    @Before
    public void installBundledDb() {
        // Each test needs the manager set up on Robolectric's application before any getInstance
        // call, including those made while saving the rows below.
        DataBaseManager.init(RuntimeEnvironment.getApplication());
    }

    private static LocationInfo location(String province, String city) {
        LocationInfo info = new LocationInfo();
        info.setProvince(province);
        info.setCity(city);
        return info;
    }

    @Test
    public void theLocatedCityIsFoundWithItsProviders() {
        Province hubei = new Province();
        hubei.setProvince_id(17);
        hubei.setProvince_name("湖北");
        City wuhan = new City();
        wuhan.setCity_id(1701);
        wuhan.setCity_name("武汉");
        wuhan.setProvince_id(17);
        Provider cable = new Provider();
        cable.setId(42);
        cable.setName("Cable");
        CityConfig link = new CityConfig();
        link.setCity_id(1701);
        link.setProvider_id(42);
        // The link row ties city 1701 to provider 42. Without it, the providers list would have
        // nothing at index 0 for the assertion to read.
        for (Object row : new Object[]{hubei, wuhan, cable, link}) {
            DataBaseManager.getInstance().saveRecord(row);
        }

        City found = com.elnotra.db.DataBaseManager.getInstance().findCityByLocation(location("湖北省", "武汉 市"));

        assertEquals(1701, found.getCity_id());
        assertEquals("Cable", found.getProviders().get(0).getName());
        // The same city under another province gives null, so the province must match too. A
        // province made only of the suffix also matches nothing.
        assertNull(com.elnotra.db.DataBaseManager.getInstance().findCityByLocation(location("湖南省", "武汉市")));
        assertNull(com.elnotra.db.DataBaseManager.getInstance().findCityByLocation(location("省", "武汉市")));
    }
}
