/*
 * Fills and clears the five view fields of a MyTicketsAdatper$ViewHolder. The constructor looks up
 * each id inside the row view and checks it against the declared type, failing with a message that
 * names the field. unbind drops the holder reference first and then nulls the fields, so it
 * succeeds once and throws IllegalStateException afterwards.
 */
package com.ixtetro.freegoods.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class MyTicketsAdatper$ViewHolder_ViewBinding implements Unbinder {
    private MyTicketsAdatper$ViewHolder target;

    public MyTicketsAdatper$ViewHolder_ViewBinding(MyTicketsAdatper$ViewHolder target, View source) {
        this.target = target;

        // The row layout must contain all five ids, or construction throws before the holder can
        // be used.
        target.mTicketValue = Utils.findRequiredViewAsType(source, R.id.ticketValue, "field 'mTicketValue'", TextView.class);
        target.mPeriodOfValidity = Utils.findRequiredViewAsType(source, R.id.periodOfValidity, "field 'mPeriodOfValidity'", TextView.class);
        target.mLlayoutTicketInfo = Utils.findRequiredViewAsType(source, R.id.llayoutTicketInfo, "field 'mLlayoutTicketInfo'", LinearLayout.class);
        target.mTicketStatus = Utils.findRequiredViewAsType(source, R.id.ticketStatus, "field 'mTicketStatus'", TextView.class);
        target.mTxtDuobaoquan = Utils.findRequiredViewAsType(source, R.id.txtDuobaoquan, "field 'mTxtDuobaoquan'", TextView.class);
    }

    @Override
    public void unbind() {
        MyTicketsAdatper$ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTicketValue = null;
        target.mPeriodOfValidity = null;
        target.mLlayoutTicketInfo = null;
        target.mTicketStatus = null;
        target.mTxtDuobaoquan = null;
    }
}
