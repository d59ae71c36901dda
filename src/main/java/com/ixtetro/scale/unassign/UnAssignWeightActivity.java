/*
 * Lists weight records fetched by UnassignWeightPresenter in a RecyclerView through WeightAdapter.
 * Tapping a row opens AssignWeightActivity with that record as JSON under request code 234. A
 * RESULT_OK reply carries a record under "WEIGHT" that the presenter drops from its list. On back,
 * the screen returns RESULT_OK if any such reply arrived, else RESULT_CANCELED.
 */
package com.ixtetro.scale.unassign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseActivity;
import com.ixtetro.member.WeightRecord;
import com.ixtetro.scale.assign.AssignWeightActivity;

import java.util.ArrayList;
import java.util.List;

public class UnAssignWeightActivity extends BaseActivity implements UnassignWeightView {
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.list_weight)
    RecyclerView listWeight;

    UnassignPresenter presenter;

    RecyclerView.LayoutManager layoutManager;
    WeightAdapter weightAdapter;

    /**
     * Set on the first RESULT_OK reply and never reset, so it decides the result returned on back.
     */
    boolean weightChanged = false;


    @Override
    public void showWeights(List<WeightRecord> weights) {
        // The adapter copies the records into its own list.
        weightAdapter.setList(weights);
    }

    public void openAssignWeight(WeightRecord weight) {
        Intent intent = new Intent(UnAssignWeightActivity.this, AssignWeightActivity.class);

        intent.putExtra("intent_param_point", JSON.toJSONString(weight));
        // The request code must match the check in onActivityResult.
        startActivityForResult(intent, 234);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 234 && resultCode == RESULT_OK) {
            // Assumes data is non-null whenever RESULT_OK comes back.
            WeightRecord changedWeight = JSON.parseObject(data.getStringExtra("WEIGHT"), WeightRecord.class);

            weightChanged = true;

            // The presenter matches by id, so the parsed copy need not be the same object as the
            // listed record.
            presenter.removeWeight(changedWeight);
        }
    }

    @Override
    public void onBackPressed() {
        if (weightChanged) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_assign_weight);
        ButterKnife.bind(this);

        txtviewTitle.setText(R.string.scale_weight_unassign);
        rlayoutRightBtn.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(this);
        presenter = new UnassignWeightPresenter(this);

        // The adapter starts with its own empty mutable list, which setList clears and refills.
        weightAdapter = new WeightAdapter(new ArrayList<>());
        weightAdapter.setClickListener(new WeightClickListener() {
            @Override
            public void onWeightClick(WeightRecord weight) {
                openAssignWeight(weight);
            }
        });

        listWeight.setLayoutManager(layoutManager);
        listWeight.setAdapter(weightAdapter);

        // Called last because the async callback reaches showWeights, which needs weightAdapter to
        // exist.
        presenter.loadWeights();

    }

    @OnClick(R.id.rlayout_left_btn)
    public void onViewClicked() {
        // The title-bar back button reuses onBackPressed so the result is set the same way.
        onBackPressed();
    }
}
