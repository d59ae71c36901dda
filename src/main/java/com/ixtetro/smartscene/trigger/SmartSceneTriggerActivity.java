/*
 * Hosts the screen where the user picks what triggers a smart scene, acting as the view half of a
 * presenter pair. onCreate builds a TriggerPresenterImpl, lets it read the incoming intent and
 * sets up the RecyclerView with a SmartConditionsAdapter. It then wires the adapter's row
 * callbacks to presenter methods and asks the presenter to load the list, which comes back through
 * showConditions. The presenter answers through back, showConditions and the open methods, which
 * start the follow-up screens with the chosen condition passed as a JSON extra.
 */
package com.ixtetro.smartscene.trigger;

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
import com.elnotra.app.IControlApplication;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseActivity;
import com.ixtetro.smartscene.detector.SmartSceneDetectorConditionActivity;
import com.ixtetro.smartscene.model.SceneCondition;
import com.ixtetro.smartscene.rfdeviceshow.RFDevicesShowActivity;
import com.ixtetro.smartscene.timer.SmartSceneTimerConditionActivity;

import java.util.ArrayList;
import java.util.List;

public class SmartSceneTriggerActivity extends BaseActivity implements TriggerView {

    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;

    @BindView(R.id.txtview_title)
    TextView txtviewTitle;

    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;

    @BindView(R.id.recyclerview_condition)
    RecyclerView recyclerviewCondition;

    SmartConditionsAdapter adapter;

    List<SceneCondition> conditions;

    TriggerPresenter presenter;

    @Override
    public void back() {
        onBackPressed();
    }

    @Override
    public void showConditions(List<SceneCondition> conditions) {
        // The adapter is created in onCreate before loadConditions runs; a call that arrived
        // earlier would be dropped.
        if (adapter != null) {
            adapter.setData(conditions);
        }
    }

    @Override
    public void openTimerCondition(SceneCondition condition) {
        Intent intent = new Intent(this, SmartSceneTimerConditionActivity.class);
        // The condition travels as a fastjson string under the key condition, the same key
        // parseIntent reads.
        intent.putExtra("condition", JSON.toJSONString(condition));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void openDetectorCondition(SceneCondition condition) {
        Intent intent = new Intent(this, SmartSceneDetectorConditionActivity.class);
        intent.putExtra("condition", JSON.toJSONString(condition));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void openRfDevices(SceneCondition condition) {
        Intent intent = new Intent(this, RFDevicesShowActivity.class);
        intent.putExtra("condition", JSON.toJSONString(condition));
        startActivity(intent);
    }

    @OnClick(R.id.rlayout_left_btn)
    public void onClick() {
        presenter.back();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_scene_trigger);
        StatusBarHelper.setStatusBar(this);
        // Registers this screen on the application's activity stack, which is the stack
        // finishStackActivities acts on after a manual pick.
        IControlApplication.getOrCreateInstance().addStackActivity(this);
        ButterKnife.bind(this);
        presenter = new TriggerPresenterImpl(this);
        // parseIntent runs before any row can be tapped, so the presenter already holds any
        // incoming condition it may swap in.
        presenter.parseIntent(getIntent());
        layoutManager = new LinearLayoutManager(this);
        recyclerviewCondition.setLayoutManager(layoutManager);
        conditions = new ArrayList<>();
        adapter = new SmartConditionsAdapter(conditions);
        adapter.setConditionListener(new ConditionActionListener() {
            @Override
            public void onManualSelected(SceneCondition condition) {
                // A manual trigger needs no further setup, so it is sent at once and the stacked
                // screens are finished.
                presenter.saveCondition(condition);
                IControlApplication.getOrCreateInstance().finishStackActivities();
            }

            @Override
            public void onTimingSelected(SceneCondition condition) {
                presenter.openTimerCondition(condition);
            }

            @Override
            public void onDetectorSelected(SceneCondition condition) {
                presenter.openDetectorCondition(condition);
            }

            @Override
            public void onRfDevicesSelected(SceneCondition condition) {
                presenter.openRfDevices(condition);
            }
        });
        recyclerviewCondition.setAdapter(adapter);

        txtviewTitle.setText(getString(R.string.scene_set_condition_trigger));
        rlayoutRightBtn.setVisibility(View.GONE);

        // This call must come last, because showConditions ignores the list unless the adapter
        // already exists.
        presenter.loadConditions();
    }

    RecyclerView.LayoutManager layoutManager;


}
