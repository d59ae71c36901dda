/*
 * Click handler for a picture's delete icon: it takes the path at its stored position in the
 * adapter's list and passes that path to the adapter's delete listener.
 */
package com.elnotra.view;

import android.view.View;

class SelectedPictureAdapter$1 implements View.OnClickListener {
    final SelectedPictureAdapter adapter;

    final int position;

    SelectedPictureAdapter$1(SelectedPictureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.deleteListener.onNameChosen(this.adapter.pictures.get(this.position));
    }
}
