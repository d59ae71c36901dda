/*
 * Callbacks for taps on menu grid entries, split by whether the tapped entry is enabled.
 */
package com.ixtetro.seckill.personal;

import com.ixtetro.seckill.menu.PersonalMenuItem;

public interface PersonalMenuListener {

    void onItemClicked(PersonalMenuItem item);

    void onItemDisabledClicked(PersonalMenuItem item);
}
