/*
 * Subclass of HelpNaviFragment that inflates fragment_help_navi and fills the five row fields
 * itself. onCreate installs this instance's notifier while init_ registers the fragment as a
 * listener, then puts the previous notifier back, so the registration lands on this fragment's
 * notifier only. Once the view exists, onViewCreated fires the notifier, and onViewChanged looks
 * the rows up through findViewById, which searches contentView_. The fields are therefore set
 * before HelpNaviFragment.onStart attaches its handlers to them.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.igenhao.wlokky.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass that inflates the layout and binds the views.
 */
public final class HelpMenuFragment extends HelpNaviFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView has stored a view.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier keeps later registrations from reaching this fragment's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The superclass returns null here unless it builds its own view, in which case that view
        // is kept.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_help_navi, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged with this fragment as the view source, now that contentView_ is set.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null if the id is absent from the inflated layout.
        addRemoteView = hasViews.findViewById(R.id.linearlayout_help_add_remote);
        favoriteSettingView = hasViews.findViewById(R.id.linearlayout_help_favorite_setting);
        manageRemotesView = hasViews.findViewById(R.id.linearlayout_help_manage_remotes);
        diyView = hasViews.findViewById(R.id.linearlayout_help_diy);
        changeRoomView = hasViews.findViewById(R.id.linearlayout_help_change_room);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

}
