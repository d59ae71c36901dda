package com.ixtetro.seckill.personal;

import com.ixtetro.seckill.menu.MenuItem2;

/**
 * Click callbacks from the grid, split by the item's enable flag.
 */
public interface PersonalMenuListener {

    void onItemClicked(MenuItem2 item);

    void onItemDisabledClicked(MenuItem2 item);
}
