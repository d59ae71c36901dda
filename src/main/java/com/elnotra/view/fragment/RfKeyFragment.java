/*
 * Decodes the RF device passed as JSON in the arguments and asks RfDeviceManager for its commands.
 * It lists those commands by description, and a tapped row sends an Event with id 12010 that
 * carries the chosen RfCommand. The commands are read once, when the view is created, and are not
 * refreshed afterwards.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.elnotra.ThrottledItemClickListener;
import com.elnotra.app.Event;
import com.elnotra.rfdevice.RfCommand;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfSwitchDevice;
import com.igenhao.wlokky.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the commands of the RF device in the "rf_device" argument; a tapped command is sent as
 * event 12010.
 */
public class RfKeyFragment extends Fragment {

    public static RfKeyFragment newInstance(String rfDeviceJson) {
        RfKeyFragment fragment = new RfKeyFragment();
        Bundle args = new Bundle();
        args.putString("rf_device", rfDeviceJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_list, container, false);
        // Needs the arguments set by newInstance; a device that parses to null leads to an empty
        // command list below.
        RfDevice device = JSON.parseObject(getArguments().getString("rf_device"), RfDevice.class);
        // A strong box's commands read its switch fields, so it is read back as the switch device it is.
        if (device != null && device.getType() == 74)
            device = JSON.parseObject(getArguments().getString("rf_device"), RfSwitchDevice.class);
        // Declared final so the anonymous listener can capture it; a row position indexes both
        // this list and names, which were built from it in the same order.
        final List<RfCommand> commands = device == null ? new ArrayList<RfCommand>() : RfDeviceManager.getInstance().getKeys(device);
        List<String> names = new ArrayList<>();
        for (RfCommand command : commands) {
            names.add(command.getDesc());
        }
        ListView listView = (ListView) view.findViewById(R.id.listview_select);
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new ThrottledItemClickListener() {
            @Override
            public void doItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Example: with commands [on, off], a tap on row 1 sends event 12010 carrying the
                // off RfCommand object itself, not its description string.
                new Event(12010, commands.get(position)).send();
            }
        });
        return view;
    }
}
