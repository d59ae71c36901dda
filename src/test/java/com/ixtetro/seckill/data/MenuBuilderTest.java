/*
 * Checks that under the en-rUS qualifier MenuBuilder.INSTANCE builds a personal menu of only four
 * items, starting with ASKREMOTE and ending with HELP. That count and those two ends are how the
 * test tells that no shop entries were added.
 */
package com.ixtetro.seckill.data;

import static org.junit.Assert.assertEquals;

import com.ixtetro.seckill.menu.PersonalMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuBuilderTest {

    @Test
    @Config(qualifiers = "en-rUS")
    public void outsideChinaThePersonalMenuHasNoShopEntries() {
        List<PersonalMenuItem> menus = MenuBuilder.INSTANCE.getMenuItems();
        assertEquals(4, menus.size());
        assertEquals(PersonalMenuItem.ASKREMOTE, menus.get(0).getMenuID());
        assertEquals(PersonalMenuItem.HELP, menus.get(3).getMenuID());
    }
}
