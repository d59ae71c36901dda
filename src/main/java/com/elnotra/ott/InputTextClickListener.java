/*
 * Opens the fragment's text-input dialog when the text button is clicked, through
 * ThrottledClickListener's doClick hook.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.ThrottledClickListener;

class InputTextClickListener extends ThrottledClickListener {
    final MouseFragment owner;

    InputTextClickListener(MouseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void doClick(View view) {
        owner.inputText();
    }
}
