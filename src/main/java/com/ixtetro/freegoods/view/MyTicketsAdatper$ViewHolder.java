/*
 * Holds the views of one ticket row, and the constructor fills the annotated fields from that row.
 * MyTicketsAdatper stores the holder as the row's tag, so the lookups run only once per inflated
 * row.
 */
package com.ixtetro.freegoods.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

class MyTicketsAdatper$ViewHolder {
    @BindView(R.id.ticketValue)
    TextView mTicketValue;
    @BindView(R.id.periodOfValidity)
    TextView mPeriodOfValidity;
    @BindView(R.id.llayoutTicketInfo)
    LinearLayout mLlayoutTicketInfo;
    @BindView(R.id.ticketStatus)
    TextView mTicketStatus;
    @BindView(R.id.txtDuobaoquan)
    TextView mTxtDuobaoquan;

    MyTicketsAdatper$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
