/*
 * Shows the keys of one remote, passed as JSON, as a plain text list and reports the tapped key as
 * an event. onCreateView parses the remote and keeps only keys that carry at least one infrared
 * code. It builds two parallel lists, keys and names, so one row position picks out both the label
 * and the key to send.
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
import com.elnotra.util.RemoteUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the keys of the remote in the "remote" argument (those with infrared codes); a tapped key
 * is sent as event 12007.
 */
public class IrKeyFragment extends Fragment {

    /**
     * Create the fragment through this method, because onCreateView reads the "remote" argument it
     * stores.
     */
    public static IrKeyFragment newInstance(String remoteJson) {
        IrKeyFragment fragment = new IrKeyFragment();
        Bundle args = new Bundle();
        args.putString("remote", remoteJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_list, container, false);
        Remote remote = JSON.parseObject(getArguments().getString("remote"), Remote.class);
        final List<RemoteKey> keys = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (remote != null && remote.getKeys() != null) {
            for (RemoteKey key : remote.getKeys()) {
                if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
                    keys.add(key);
                    // A null or whitespace-only name falls back to the name of the key's type.
                    names.add(key.getName() == null || key.getName().trim().equals("") ? RemoteUtils.getKeyTypeName(key.getType()) : key.getName());
                }
            }
        }
        ListView listView = (ListView) view.findViewById(R.id.listview_select);
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new ThrottledItemClickListener() {
            @Override
            public void doItemClick(AdapterView<?> parent, View v, int position, long id) {
                // keys is final and captured here, and its order matches the names shown by the
                // adapter.
                new Event(12007, keys.get(position)).send();
            }
        });
        return view;
    }
}
