/*
 * Package-private callback that WeightAdapter calls with the tapped row's record.
 */
package com.ixtetro.scale.unassign;

import com.ixtetro.member.WeightRecord;

interface WeightClickListener {
    void onWeightClick(WeightRecord weight);
}
