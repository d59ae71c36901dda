/*
 * Finds the value text and checkbox of a SelectTicketsAdapter$ViewHolder by id in the row view,
 * and throws with the field name if either is missing or mistyped. unbind clears both fields and
 * throws on any call after the first.
 */
package com.ixtetro.freegoods.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class SelectTicketsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SelectTicketsAdapter$ViewHolder target;

    public SelectTicketsAdapter$ViewHolder_ViewBinding(SelectTicketsAdapter$ViewHolder target, View source) {
        this.target = target;

        target.mTicketValue = Utils.findRequiredViewAsType(source, R.id.ticketValue, "field 'mTicketValue'", TextView.class);
        target.mCheckboxSelect = Utils.findRequiredViewAsType(source, R.id.checkbox_select, "field 'mCheckboxSelect'", CheckBox.class);
    }

    @Override
    public void unbind() {
        SelectTicketsAdapter$ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTicketValue = null;
        target.mCheckboxSelect = null;
    }
}
