/*
 * Screen that lists past lottery results for one product. onCreate sets the layout, binds the
 * views and asks a presenter to load results for the product number passed in the launching
 * intent. The presenter answers through showLuckys, which puts the list into the ListView.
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
import com.ixtetro.freegoods.presenter.LuckysOfPastPresenter;
import com.ixtetro.mall.model.LotteryResult;

import java.util.List;

public class LuckysOfPastActivity extends BaseActivityWithLoadingDialog implements LuckysView {

    @BindView(R.id.rlayout_left_btn)
    RelativeLayout mRlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView mTxtviewTitle;
    @BindView(R.id.listview)
    ListView mListview;

    private LuckysPresenter presenter;

    @Override
    public void showLuckys(List<LotteryResult> data) {
        // Each call builds a new adapter, replacing any list shown before.
        LuckysOfPastAdater adater = new LuckysOfPastAdater(this, data);
        mListview.setAdapter(adater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luckys_of_past);
        StatusBarHelper.init(this);
        // Binding must come after setContentView so the ids exist, and before the load so
        // mListview is already set whenever showLuckys is called.
        ButterKnife.bind(this);
        presenter = new LuckysOfPastPresenter(this);
        // The productNum extra arrives as a string and is parsed into a long before the load.
        presenter.loadLuckys(Long.valueOf(getIntent().getStringExtra("productNum")));

        mRlayoutLeftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The left header button behaves like the system back action.
                onBackPressed();
            }
        });
        mTxtviewTitle.setText(R.string.luckys_of_past);
    }

}
