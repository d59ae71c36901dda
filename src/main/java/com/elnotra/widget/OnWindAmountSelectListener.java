/*
 * Callback that hands one chosen WindAmount to whoever registered it.
 */
package com.elnotra.widget;

import com.ixtetro.remote.entity.WindAmount;

/**
 * Receives the wind amount the user picked.
 */
public interface OnWindAmountSelectListener {
    void onWindAmountSelected(WindAmount windAmount);
}
