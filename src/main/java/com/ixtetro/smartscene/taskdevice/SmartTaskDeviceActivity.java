/*
 * Screen that lists the devices a smart scene task can act on and opens key selection for the one
 * tapped. onCreate binds views, registers for events, wires the adapter and then asks the
 * presenter to load. The presenter answers with events that arrive in onEventMainThread and are
 * handed straight back to it, after which it calls showDevices or notifyDataChanged on this
 * activity.
 */
package com.ixtetro.smartscene.taskdevice;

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
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseActivity;
import com.ixtetro.smartscene.irandkey.SelectIrRemoteOrRFKeyActivity;
import com.ixtetro.smartscene.model.RemoteDeviceInfo;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SmartTaskDeviceActivity extends BaseActivity implements SmartTaskView {

    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;

    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.task_devices)
    RecyclerView taskDevices;

    SmartTaskPresenter presenter;
    SmartTaskDevicesAdapter adapter;
    RecyclerView.LayoutManager layoutManager;

    @OnClick(R.id.rlayout_left_btn)
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void showDevices(List<RemoteDeviceInfo> devices) {
        adapter.setDevices(devices);
    }

    @Override
    public void notifyDataChanged() {
        // Guards against a call before onCreate has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_task_device);
        StatusBarHelper.setup(this);
        IControlApplication.getOrCreateInstance().addStackActivity(this);
        ButterKnife.bind(this);
        // Registered before loadDevices starts its background load so the result event has a
        // receiver.
        EventBus.getDefault().register(this);
        presenter = new SmartTaskPresenterImpl(this);
        // Starts empty; setDevices later copies entries into this list.
        adapter = new SmartTaskDevicesAdapter(new ArrayList<>());
        adapter.setItemClickListener(new TaskDeviceClickListener() {
            @Override
            public void onDeviceClick(RemoteDeviceInfo device) {
                Intent intent = new Intent(SmartTaskDeviceActivity.this, SelectIrRemoteOrRFKeyActivity.class);
                // The chosen device travels to the next screen as a JSON string under this extra
                // key.
                intent.putExtra("intent_param_taskdevice", JSON.toJSONString(device));
                startActivity(intent);
            }
        });
        layoutManager = new LinearLayoutManager(this);
        taskDevices.setLayoutManager(layoutManager);
        taskDevices.setAdapter(adapter);
        // Runs after the adapter is attached, so showDevices always finds one.
        presenter.loadDevices();
        txtviewTitle.setText(getString(R.string.smarttask_device_add));
        rlayoutRightBtn.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // Matches the registration in onCreate; events after this point are no longer forwarded.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives bus events on the main thread and lets the presenter pick the ids it handles.
     */
    public void onEventMainThread(Event event) {
        presenter.onEventMainThread(event);
    }
}
