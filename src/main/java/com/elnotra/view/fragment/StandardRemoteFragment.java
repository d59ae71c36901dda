/*
 * Shows every remote that RemoteStateManager holds, through a RemoteListAdapter. A tap sends an
 * Event with id 12006 whose payload is the adapter's item at that row. The fragment takes no
 * arguments and reads the remotes once, when its view is created.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elnotra.ThrottledItemClickListener;
import com.elnotra.app.Event;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.RemoteListAdapter;
import com.igenhao.wlokky.R;

/**
 * Lists every infrared remote, for hubs other than device type 2; a tapped remote is sent as
 * event 12006.
 */
public class StandardRemoteFragment extends Fragment {

    public static StandardRemoteFragment newInstance() {
        return new StandardRemoteFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.listview_select);
        // The list is fetched once here, so remotes added later appear only when the view is built
        // again.
        listView.setAdapter(new RemoteListAdapter(getActivity(), RemoteStateManager.getInstance().getAllRemotes()));
        listView.setOnItemClickListener(new ThrottledItemClickListener() {
            @Override
            public void doItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The payload comes from the adapter through getItemAtPosition, not from a
                // captured list, so it is whatever RemoteListAdapter returns for that row; no cast
                // is made here.
                new Event(12006, parent.getItemAtPosition(position)).send();
            }
        });
        return view;
    }
}
