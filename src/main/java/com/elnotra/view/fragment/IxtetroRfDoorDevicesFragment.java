/*
 * Shows the door sensors that RfDeviceManager returns for the owner id given to newInstance, one
 * row per sensor labelled with its model string, and opens RfSecurityEventActivity with the tapped
 * sensor serialised as JSON. showSensors fills both the devices field and the adapter, so rows and
 * sensors always come from the same lookup and stay index-aligned. It runs once when the view is
 * built and again whenever an Event with id 50001 arrives. The fragment listens to the default
 * EventBus only between onCreateView and onDestroyView, so it is registered only while a view
 * exists for showSensors to fill.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfDoorSensor;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.RfSecurityEventActivity;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The door sensors of one owner (a hub's token or a family id), by the name kept as their model;
 * tapping one opens its security events.
 */
public class IxtetroRfDoorDevicesFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Replaced on every showSensors call; onItemClick reads it by row position, so it must be the
     * same list, in the same order, that the adapter's names were built from.
     */
    List<RfDoorSensor> devices = new ArrayList<>();

    public static IxtetroRfDoorDevicesFragment newInstance(String ownerId) {
        IxtetroRfDoorDevicesFragment fragment = new IxtetroRfDoorDevicesFragment();
        Bundle args = new Bundle();
        args.putString("owner_id", ownerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ixtetro_rfdoor_devices, container, false);
        showSensors(view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the registration made in onCreateView; without it, events would still reach this
        // fragment after its view is gone, when getView() returns null and showSensors would fail
        // on it.
        EventBus.getDefault().unregister(this);
    }

    /** Event 50001: the RF devices were synced, so the sensors are read again. */
    public void onEventMainThread(Event event) {
        if (event.getId() == 50001) {
            showSensors(getView());
        }
    }

    final void showSensors(View view) {
        // A missing argument bundle or a missing owner id gives an empty list, which shows the
        // no-data layout instead of any rows.
        String ownerId = getArguments() == null ? null : getArguments().getString("owner_id");
        devices = ownerId == null ? new ArrayList<RfDoorSensor>() : RfDeviceManager.getInstance().getSensorsByOwner(ownerId);
        List<String> names = new ArrayList<>();
        for (RfDoorSensor sensor : devices) {
            names.add(sensor.getModel());
        }
        ListView listView = (ListView) view.findViewById(R.id.list_rf_door_devices);
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(this);
        // Example: zero sensors makes the no-data layout VISIBLE, while one or more sets it to
        // GONE; the list view itself is never hidden here.
        view.findViewById(R.id.rlayout_no_data).setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), RfSecurityEventActivity.class);
        // Example: with sensors [A, B, C], tapping row 1 serialises B; the activity receives a
        // JSON string under this key, not the sensor object.
        intent.putExtra("intent_param_device", JSON.toJSONString(devices.get(position)));
        startActivity(intent);
    }
}
