/*
 * Supplies view binding for SelectKeyFragment. It inflates the key-list layout when the superclass
 * returns no view and keeps that root for id lookups. After the view is created, it assigns the
 * list field and routes item clicks to onKeyItemClick. onCreate installs this instance's notifier
 * around super.onCreate so that the onViewChanged registration attaches to it, and onViewCreated
 * later fires that notifier.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.RemoteKey;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectKeyFragmentWithViews extends SelectKeyFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void registerViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View findViewById(int viewId) {
        // Returns null for every id until onCreateView has stored a root view.
        return rootView == null ? null : rootView.findViewById(viewId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saves and restores the global notifier so that only this fragment's notifier receives
        // the registration made during onCreate.
        OnViewChangedNotifier temp = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(temp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_addkey_select_key, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The same list view is looked up twice, once for the field and once to attach the click
        // handler; if the id is absent, both are null and no handler is set.
        this.keyListView = (ListView) hasViews.findViewById(R.id.listview_addkey_select_key);
        AdapterView<?> adapterview = (AdapterView<?>) hasViews.findViewById(R.id.listview_addkey_select_key);
        if (adapterview != null) {
            adapterview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Hands the adapter's item at the tapped position, cast to RemoteKey, to
                    // onKeyItemClick, so the adapter must hold RemoteKey items.
                    onKeyItemClick((RemoteKey) parent.getAdapter().getItem(position));
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, so the list field and click handler are set before
        // onStart calls loadKeys.
        this.viewNotifier.notifyViewChanged(this);
    }
}
