/*
 * Wires the activity's views in the constructor and undoes that in unbind, which may run only
 * once. The left button's view is kept so its listener can be detached later.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

/**
 * Binds the list, the title, the left button and its click for MbConfigIrChooseRemoteActivity.
 */
public class MbConfigIrChooseRemoteActivity_ViewBinding implements Unbinder {
    private MbConfigIrChooseRemoteActivity target;

    /**
     * Held only so unbind can remove the click listener; the target's own field is nulled
     * separately.
     */
    private View leftBtnView;

    public MbConfigIrChooseRemoteActivity_ViewBinding(final MbConfigIrChooseRemoteActivity target, View source) {
        this.target = target;

        View view;
        target.lst_remotes = Utils.findRequiredViewAsType(source, R.id.lst_remotes, "field 'lst_remotes'", ListView.class);
        // A missing or wrongly typed required view throws at bind time rather than leaving the
        // field null.
        view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayout_left_btn' and method 'finishA'");
        target.rlayout_left_btn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayout_left_btn'", RelativeLayout.class);
        leftBtnView = view;
        // The debouncing listener drops a second click that arrives before the next frame, so a
        // double tap calls finishA once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finishA(v);
            }
        });
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MbConfigIrChooseRemoteActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lst_remotes = null;
        target.rlayout_left_btn = null;
        target.txtviewTitle = null;

        // Detaching the listener drops the anonymous class's reference to target.
        leftBtnView.setOnClickListener(null);
        leftBtnView = null;
    }
}
