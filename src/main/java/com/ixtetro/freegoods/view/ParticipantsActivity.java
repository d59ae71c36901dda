/*
 * Lists the participants of one period. onCreate sets up the layout, back button and title, then
 * builds a ParticipantsPresenterImpl. It asks that presenter to load participants for the value of
 * the "freeGoodsNum" intent extra. The presenter replies through showParticipants, which puts a
 * new ParticipantListAdapter on the list. Loading happens once per creation, not on each resume.
 */
package com.ixtetro.freegoods.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.freegoods.presenter.ParticipantsPresenterImpl;
import com.ixtetro.mall.model.LotteryWinner;

import java.util.List;

public class ParticipantsActivity extends BaseActivityWithLoadingDialog implements ParticipantsView {
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout mRlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView mTxtviewTitle;
    @BindView(R.id.listview)
    ListView mListview;

    ParticipantsPresenter presenter;

    @Override
    public void showParticipants(List<LotteryWinner> results) {
        ParticipantListAdapter participantListAdapter = new ParticipantListAdapter(this, results);
        mListview.setAdapter(participantListAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participants);
        StatusBarHelper.applyStatusBar(this);
        ButterKnife.bind(this);
        mRlayoutLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTxtviewTitle.setText(R.string.participants_of_current_period);

        presenter = new ParticipantsPresenterImpl(this);
        // getStringExtra yields null when the starting intent carries no "freeGoodsNum" extra.
        presenter.loadParticipants(getIntent().getStringExtra("freeGoodsNum"));
    }
}
