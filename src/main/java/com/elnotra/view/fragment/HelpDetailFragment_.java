/*
 * Supplies the view setup for the help detail fragment. It inflates the help layout when the base
 * class returns no view, and assigns the pager and position grid once the view exists. Binding
 * runs through an OnViewChangedNotifier: onCreate registers this fragment with its own notifier,
 * and onViewCreated fires it, which calls onViewChanged to look up the two views.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.igenhao.wlokky.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass that inflates the layout and binds the views.
 */
public final class HelpDetailFragment_ extends HelpDetailFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public View findViewById(int id) {
        // Before onCreateView this returns null, so view binding cannot happen earlier.
        if (contentView_ == null) {
            return null;
        }
        // Lookups are limited to this fragment's own content view.
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so init_ registers the listener there, then restores
        // the previous one so other fragments are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The base class does not override onCreateView, so super returns null and the layout is
        // inflated here.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_help_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base onViewCreated runs before the binding below, so it sees viewPager and
        // helpPositionGrid still unassigned.
        super.onViewCreated(view, savedInstanceState);
        // viewPager and helpPositionGrid stay null until this runs, so showHelp must not be called
        // earlier.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both lookups go through findViewById above, so they search contentView_. A missing id
        // leaves the field null.
        viewPager = (ViewPager) hasViews.findViewById(R.id.viewpager_help_detail);
        helpPositionGrid = (GridView) hasViews.findViewById(R.id.gridview_help_position);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate arranges to be
        // viewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

}
