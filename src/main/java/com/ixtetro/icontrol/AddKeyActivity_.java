/*
 * Subclass of AddKeyActivity that wires its view fields and click handlers by hand. onCreate
 * registers this instance as the view-change listener, and setContentView then inflates the layout
 * and fires onViewChanged. That call fills finishButton, txtview_title and stepsFragment and binds
 * the cancel and save buttons. Because all of this happens inside onCreate, the fields are set
 * before AddKeyActivity.initViews runs from onStart.
 */
package com.ixtetro.icontrol;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elnotra.view.fragment.AddKeyStepsFragment;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddKeyActivity_ extends AddKeyActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around super.onCreate, so the listener registered
        // in init_ goes to this instance's notifier; the previous notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.igenhao.wlokky.R.layout.activity_add_key);
    }

    private void init_(Bundle savedInstanceState) {
        
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before Eclair the platform didn't route Back to onBackPressed, so the first press
        // without repeat is forwarded here. The event still goes to super.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so the views are rebound whichever variant is
        // used.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        finishButton = ((Button) hasViews.findViewById(com.igenhao.wlokky.R.id.btn_addkey_finish));
        txtview_title = ((TextView) hasViews.findViewById(com.igenhao.wlokky.R.id.txtview_title));
        // The steps fragment comes from the fragment manager, not the view tree, because the
        // layout declares it as a fragment.
        stepsFragment = ((AddKeyStepsFragment) findFragment(com.igenhao.wlokky.R.id.fragment_addkey_steps));
        View view_rlayout_left_btn = hasViews.findViewById(com.igenhao.wlokky.R.id.rlayout_left_btn);
        // A missing view is skipped rather than failing, so a layout without the left button
        // simply gets no cancel handler.
        if (view_rlayout_left_btn!= null) {
            view_rlayout_left_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCancelClick();
                }

            }
            );
        }
        View view_btn_addkey_finish = hasViews.findViewById(com.igenhao.wlokky.R.id.btn_addkey_finish);
        if (view_btn_addkey_finish!= null) {
            view_btn_addkey_finish.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSaveClick();
                }

            }
            );
        }
    }

    private Fragment findFragment(int fragmentId) {
        return getSupportFragmentManager().findFragmentById(fragmentId);
    }

}
