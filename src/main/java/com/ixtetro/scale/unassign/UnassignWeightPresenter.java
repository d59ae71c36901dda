/*
 * Fetches weight records with the current user's token and hands them to the view. It keeps the
 * same list so that removeWeight can drop one record by id and redisplay the rest.
 */
package com.ixtetro.scale.unassign;

import com.elnotra.util.VariableManager;
import com.ixtetro.member.WeightRecord;
import com.ixtetro.net.request.NoMatchedWeightCallback;
import com.ixtetro.scale.member.FamilyMemberManager;

import java.util.Iterator;
import java.util.List;

public class UnassignWeightPresenter implements UnassignPresenter {
    UnassignWeightView view;
    /**
     * Null until a successful non-empty load, so removeWeight needs that load first.
     */
    List<WeightRecord> weights;

    public UnassignWeightPresenter(UnassignWeightView view) {
        this.view = view;
    }

    @Override
    public void loadWeights() {

        FamilyMemberManager.getInstance().fetchWeightRecords(VariableManager.getInstance().getCurrentUser().getToken(), new NoMatchedWeightCallback() {
            @Override
            public void onResult(int i, List<WeightRecord> list) {
                // A failed or empty response leaves both the field and the view unchanged.
                if (i == 10000 && list != null && list.size() > 0) {
                    weights = list;
                    view.showWeights(list);
                }
            }
        });

    }

    @Override
    public void removeWeight(WeightRecord changedWeight) {
        Iterator<WeightRecord> iterator = weights.iterator();
        while (iterator.hasNext()) {
            WeightRecord record = iterator.next();
            // Matches by id, removes only the first match and redraws only when something was
            // removed.
            if (record.getId() == changedWeight.getId()) {
                iterator.remove();
                view.showWeights(weights);
                break;
            }
        }
    }

}
