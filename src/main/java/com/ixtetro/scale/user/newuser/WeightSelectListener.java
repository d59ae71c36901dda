/*
 * Turns the picked wheel index into a weight on the fragment, reading only the first column; for
 * example, index 3 reads 2.5 from the list.
 */
package com.ixtetro.scale.user.newuser;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

class WeightSelectListener implements OptionsPickerView.OnOptionsSelectListener {
    final WeightFragment fragment;

    WeightSelectListener(WeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionsSelect(int index, int option2, int option3, View view) {
        fragment.selectedWeight = Double.parseDouble( fragment.list.get(index));

    }
}
