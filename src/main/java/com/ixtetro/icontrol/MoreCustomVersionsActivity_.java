/*
 * Does at run time what the annotations ask for. onCreate sets the layout, and each setContentView
 * tells the notifier. onViewChanged then binds the title, attaches the back click and calls
 * initViews. The notifier is the state these methods share, and onViewChanged runs only after a
 * content view exists.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.igenhao.wlokky.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

//
// Written in the form AndroidAnnotations generates for MoreCustomVersionsActivity.
//


public final class MoreCustomVersionsActivity_
    extends MoreCustomVersionsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While super.onCreate runs, this activity's notifier is the current one, so
        // registerOnViewChangedListener adds this activity to it; the previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, which binds the views and runs initViews.
        setContentView(R.layout.activity_more_custom_versions);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Left null when the layout has no such id.
        txtview_title = ((TextView) hasViews.findViewById(R.id.txtview_title));
        View view_rlayout_left_btn = hasViews.findViewById(R.id.rlayout_left_btn);
        // The back row is optional: without it, no click handler is set.
        if (view_rlayout_left_btn!= null) {
            view_rlayout_left_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClicked();
                }

            }
            );
        }
        // Called last, once the fields are bound.
        initViews();
    }

}
