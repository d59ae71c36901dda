/*
 * Extends TiQiaLoginActivity to set its layout and bind its header back button through the
 * AndroidAnnotations view-change notifier. onCreate makes this instance's notifier current,
 * registers the activity, runs the parent onCreate, restores the previous notifier, and then sets
 * the layout. Each setContentView overload calls notifyViewChanged, which reaches onViewChanged.
 * That method wires onLeftButtonClick to the left header button and then calls initViews, so view
 * setup runs as part of setting the content view.
 */
package com.ixtetro.icontrol;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.igenhao.wlokky.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TiQiaLoginActivity_
        extends TiQiaLoginActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds the left button and runs initViews;
        // any later setContentView call repeats both steps.
        setContentView(R.layout.tiqia_login_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below Eclair the framework does not route the back key to onBackPressed, so the first
        // non-repeated press calls it here; super still gets the event.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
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
        View view_id = hasViews.findViewById(R.id.rlayout_left_btn);
        // When the layout lacks this id, the binding is skipped, but initViews below still runs.
        if (view_id != null) {
            view_id.setOnClickListener(

                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            onLeftButtonClick();
                        }
                    }

            );
        }

        // initViews runs after the button binding on every view-change notification, whether or
        // not the left button was found.
        initViews();

    }

}
