/*
 * Connects MbConfigIrChooseKeyActivity's list and title fields to their views, and routes clicks
 * on the left button to finishA.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class MbConfigIrChooseKeyActivity_ViewBinding implements Unbinder {
    private MbConfigIrChooseKeyActivity target;

    private View leftBtnView;

    public MbConfigIrChooseKeyActivity_ViewBinding(final MbConfigIrChooseKeyActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired calls throw if a view is missing or of the wrong type, naming the field
        // in the message.
        target.lst_keys = Utils.findRequiredViewAsType(source, R.id.lst_keys, "field 'lst_keys'", ListView.class);
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "method 'finishA'");
        leftBtnView = view;
        // DebouncingOnClickListener ignores clicks arriving in quick succession before calling
        // finishA.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finishA(v);
            }
        });
    }

    @Override
    public void unbind() {
        MbConfigIrChooseKeyActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lst_keys = null;
        target.txtviewTitle = null;

        // Removes the listener so the view no longer holds a path back to the activity.
        leftBtnView.setOnClickListener(null);
        leftBtnView = null;
    }
}
