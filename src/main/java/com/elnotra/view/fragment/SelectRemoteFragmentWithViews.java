/*
 * Adds view wiring to SelectRemoteFragment. It inflates the remote-list layout when the superclass
 * gives no view and keeps it as the root for id lookups. Once the view is created, it binds the
 * notice, list and empty-panel fields and attaches the long-press and item-click handlers.
 * onCreate registers this fragment as a listener on its own notifier by swapping that notifier in
 * around super.onCreate, and onViewCreated fires it.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectRemoteFragmentWithViews extends SelectRemoteFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void registerViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View findViewById(int viewId) {
        // Until onCreateView stores a root, every lookup returns null, so onViewChanged would bind
        // nothing.
        return rootView == null ? null : rootView.findViewById(viewId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring the saved notifier after super.onCreate keeps the registration confined to
        // this fragment's notifier.
        OnViewChangedNotifier temp = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(temp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            // Fallback inflation is not attached to the container; the fragment manager adds the
            // returned view.
            this.rootView = inflater.inflate(R.layout.fragment_addkey_select_remote, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.noticeText = (TextView) hasViews.findViewById(R.id.txtview_addkey_select_remote_notice);
        this.remoteListView = (ListView) hasViews.findViewById(R.id.listview_addkey_select_remote);
        this.noRemotesLayout = (RelativeLayout) hasViews.findViewById(R.id.rlayout_addkey_select_remote_notice_for_no_selectable_remotes);
        // The notice is looked up a second time for the listener; returning true from onLongClick
        // consumes the press, so no ordinary click follows.
        View view = hasViews.findViewById(R.id.txtview_addkey_select_remote_notice);
        if (view != null) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    clearRemoteSelection();
                    return true;
                }
            });
        }
        AdapterView<?> adapterview = (AdapterView<?>) hasViews.findViewById(R.id.listview_addkey_select_remote);
        if (adapterview != null) {
            adapterview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Casts the adapter item at the tapped position to Remote, so the list's
                    // adapter must supply Remote items.
                    onRemoteItemClick((Remote) parent.getAdapter().getItem(position));
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, so all three fields are set before onStart calls
        // showRemotes, which uses each of them.
        this.viewNotifier.notifyViewChanged(this);
    }
}
