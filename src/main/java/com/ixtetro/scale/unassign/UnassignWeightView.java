/*
 * Callback through which the presenter hands the record list to the screen.
 */
package com.ixtetro.scale.unassign;

import com.ixtetro.member.WeightRecord;

import java.util.List;

public interface UnassignWeightView {
    void showWeights(List<WeightRecord> weights);
}
