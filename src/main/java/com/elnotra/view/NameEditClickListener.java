/*
 * Switches a plug's list row into name-editing mode on click, swapping the name label and power
 * toggle for the edit field and cancel button, then asking the input method service to show the
 * soft keyboard for the field.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class NameEditClickListener implements View.OnClickListener {

    final DeviceListAdapter    adapter;
    final WifiPlugItemViews holder;

    NameEditClickListener(DeviceListAdapter adapter, WifiPlugItemViews holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        holder.nameEdit.setVisibility(View.VISIBLE);
        holder.nameText.setVisibility(View.GONE);
        holder.cancelButton.setVisibility(View.VISIBLE);
        holder.powerToggle.setVisibility(View.GONE);

        holder.nameEdit.requestFocus();
        holder.nameEdit.setCursorVisible(true);
        CharSequence text = holder.nameEdit.getText();
        // Setting the selection to the text length puts the cursor after the current name (a
        // 5-character name gives index 5), so typing adds to the end instead of replacing the
        // name.
        holder.nameEdit.setSelection(text.length());

        ((InputMethodManager) adapter.context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(holder.nameEdit,
                0);
    }
}
