/*
 * Adds view wiring to AddKeyConfigFragment. It inflates the new-key configuration layout when the
 * superclass supplies no view. Once the view exists, it binds the notice text, key-type list and
 * selected-key view into inherited fields. onCreate swaps in this instance's OnViewChangedNotifier
 * so that the listener registration lands on it, and onViewCreated fires that notifier, which
 * calls onViewChanged with this fragment as the HasViews source.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elnotra.view.remotelayout.KeyView;
import com.igenhao.wlokky.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddKeyConfigurateNewKeyFragment extends AddKeyConfigFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void registerViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View findViewById(int viewId) {
        // Lookups go through the root view kept from onCreateView, so before that call every id
        // resolves to null.
        return rootView == null ? null : rootView.findViewById(viewId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous global notifier is saved and restored after super.onCreate, so the
        // registration below attaches only to this fragment's notifier and other fragments keep
        // theirs.
        OnViewChangedNotifier temp = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(temp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // A view from the superclass takes priority; the layout is inflated only as a fallback,
        // with attachToRoot false because the fragment manager attaches the returned view.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_addkey_configurate_new_key, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.noticeText = (TextView) hasViews.findViewById(R.id.txtview_addkey_cfg_newkey_notice);
        this.keyTypeList = (ListView) hasViews.findViewById(R.id.listview_addkey_select_new_keytype);
        this.selectedKeyView = (KeyView) hasViews.findViewById(R.id.keyview_selected_key);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The injected fields are assigned only after super.onViewCreated has returned, so code
        // running inside the superclass's onViewCreated cannot yet use them.
        this.viewNotifier.notifyViewChanged(this);
    }
}
