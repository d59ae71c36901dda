/*
 * Holds a selectable ticket row's value text and checkbox, which are found by id when the
 * constructor binds the row view.
 */
package com.ixtetro.freegoods.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

class SelectTicketsAdapter$ViewHolder {
    @BindView(R.id.ticketValue)
    TextView mTicketValue;
    @BindView(R.id.checkbox_select)
    CheckBox mCheckboxSelect;

    SelectTicketsAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
