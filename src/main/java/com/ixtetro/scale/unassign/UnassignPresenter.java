/*
 * Contract the screen calls to load records and drop one.
 */
package com.ixtetro.scale.unassign;

import com.ixtetro.member.WeightRecord;

public interface UnassignPresenter {
    void loadWeights();

    void removeWeight(WeightRecord changedWeight);

}
