package com.ixtetro.scale.user.newuser;

import android.view.View;

import com.bigkoo.pickerview.c_2;

class WeightSelectListener implements c_2 {
    final WeightFragment fragment;

    WeightSelectListener(WeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int index, int option2, int option3, View view) {
        // The index points into fragment.list; index 3, for example, gives 2.5.
        fragment.selectedWeight = Double.parseDouble( fragment.list.get(index));

    }
}
