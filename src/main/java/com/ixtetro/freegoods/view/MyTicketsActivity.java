/*
 * Screen listing the user's tickets. onCreate inflates the layout, binds the views and builds a
 * MyTicketsPresenter around this activity, and every onResume asks that presenter to reload. The
 * presenter answers through showTickets or showEmpty, which switch between the list and the
 * no-data layout. The presenter also receives the list's item clicks.
 */
package com.ixtetro.freegoods.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.freegoods.presenter.MyTicketsPresenter;
import com.ixtetro.mall.model.UserCoupon;

import java.util.List;

public class MyTicketsActivity extends BaseActivityWithLoadingDialog implements MyTicketsView {


    @BindView(R.id.rlayout_left_btn)
    RelativeLayout mRlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView mTxtviewTitle;
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.layout_no_data)
    LinearLayout mLayoutNoData;
    MyTicketsPresenter presenter;

    @Override
    public void showEmpty() {
        mLayoutNoData.setVisibility(View.VISIBLE);
        mLayoutNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mListview.setVisibility(View.GONE);
    }

    @Override
    public void showTickets(List<UserCoupon> tickets) {
        MyTicketsAdatper adatper = new MyTicketsAdatper(this, tickets);
        mLayoutNoData.setVisibility(View.GONE);
        mListview.setVisibility(View.VISIBLE);
        mListview.setAdapter(adatper);
        // The presenter itself is the item click listener, so taps on a ticket go straight back to
        // it.
        mListview.setOnItemClickListener(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tickets);

        StatusBarHelper.applyStatusBar(this);
        // Binding must follow setContentView, because the required view lookups throw when the
        // views are not in the content yet.
        ButterKnife.bind(this);
        mRlayoutLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTxtviewTitle.setText(R.string.my_tickets);

        presenter = new MyTicketsPresenter(this);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from another screen.
        // presenter is set here because onCreate always runs before the first onResume.
        presenter.loadTickets();
    }

}
