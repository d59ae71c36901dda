/*
 * Handles a click on one row's remove area. It toggles the row between a plain icon and a
 * highlighted text label, using the adapter's checkedPosition to know which row is already showing
 * the label.
 */
package com.elnotra.view;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.igenhao.wlokky.R;

class IxtetroUbangListAdapter$1 implements View.OnClickListener {
    
    /**
     * The adapter whose checkedPosition this handler reads and writes, and whose removeCallback it
     * checks.
     */
    final IxtetroUbangListAdapter adapter;
    /**
     * Row index captured when getView bound this listener, so a recycled row gets a fresh handler
     * each bind.
     */
    final int position;
    
    IxtetroUbangListAdapter$1(IxtetroUbangListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // A second click on the already checked row restores the idle look: transparent
        // background, text hidden and icon shown. checkedPosition is left as it is.
        if (adapter.checkedPosition == position) {
            view.setBackgroundColor(0);
            ((TextView) view.findViewById(R.id.txt_remove_del)).setVisibility(View.GONE);
            ((ImageView) view.findViewById(R.id.img_remove_del)).setVisibility(View.VISIBLE);
            if (adapter.removeCallback != null) {
            }
        } else {
            // Recording the index before the refresh makes getView show the text label for this
            // row and the icon for every other row.
            adapter.checkedPosition = position;
            ((TextView) view.findViewById(R.id.txt_remove_del)).setTextColor(Color.WHITE);
            ((TextView) view.findViewById(R.id.txt_remove_del)).setVisibility(View.VISIBLE);
            ((ImageView) view.findViewById(R.id.img_remove_del)).setVisibility(View.GONE);
            // Rebinds every visible row, which resets any other row that was still showing its
            // label.
            adapter.notifyDataSetChanged();
        }
    }
}
