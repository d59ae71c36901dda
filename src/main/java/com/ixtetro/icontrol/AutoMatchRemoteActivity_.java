/*
 * AndroidAnnotations subclass of AutoMatchRemoteActivity that binds its views and moves one UI
 * call onto the main thread. onCreate installs this instance's notifier around the superclass
 * onCreate. setContentView then inflates the layout, and the notifier calls back onViewChanged,
 * which assigns the four view fields. showExactMatchFailed is deferred through a main-looper
 * Handler, so it can be called from any thread.
 */
package com.ixtetro.icontrol;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igenhao.wlokky.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AutoMatchRemoteActivity_
    extends AutoMatchRemoteActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds listeners registered during init_ and fires onViewChanged after each setContentView
     * overload.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void showExactMatchFailed() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                AutoMatchRemoteActivity_.super.showExactMatchFailed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current. This one is swapped
        // in for init_ and the superclass onCreate, then the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.layout_auto_match_controller);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        {
            // Calls onBackPressed itself only below API level 5. The key event is passed to super
            // either way.
            if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id absent from the inflated layout, which leaves that
        // field null.
        infoText = (TextView) hasViews.findViewById(R.id.textInfo);
        noIrButton = (ImageButton) hasViews.findViewById(R.id.imgbtn_no_ir);
        cancelButton = (Button) hasViews.findViewById(R.id.btn_cancel);
        connectHelpLayout = (RelativeLayout) hasViews.findViewById(R.id.rlayout_connect_help);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

}
