/*
 * Item click listener for the control grid: it turns the tapped position into an id through the
 * fragment's controlAdapter.getControlNameId and passes that id to selectRemote, which hands it to
 * the presenter.
 */
package com.elnotra.view.fragment;

import android.view.View;
import android.widget.AdapterView;

class IxtetroUBangControlFragment$2 implements android.widget.AdapterView.OnItemClickListener {
    final IxtetroUBangControlFragment fragment;

    IxtetroUBangControlFragment$2(IxtetroUBangControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.selectRemote(this.fragment.controlAdapter.getControlNameId(position));
    }
}
