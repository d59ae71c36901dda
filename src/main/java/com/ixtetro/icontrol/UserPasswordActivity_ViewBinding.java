/*
 * Connects the password layout to its activity. The constructor stores the title and the three
 * password fields in the target, then gives back and confirm debounced listeners that forward to
 * onViewClicked. unbind undoes both and may run only once.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnotra.widget.SingleLineWithClearEditText;
import com.igenhao.wlokky.R;

public class UserPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses its null to reject a second call.
     */
    private UserPasswordActivity target;

    private View viewLeftBtn;
    private View viewConfirm;

    public UserPasswordActivity_ViewBinding(final UserPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        // Each lookup throws if the id is missing from source or the view is not a
        // SingleLineWithClearEditText, so a layout that drops a field fails at bind time rather
        // than on first use.
        target.editNew = Utils.findRequiredViewAsType(source, R.id.edit_new, "field 'editNew'", SingleLineWithClearEditText.class);
        target.editOld = Utils.findRequiredViewAsType(source, R.id.edit_old, "field 'editOld'", SingleLineWithClearEditText.class);
        target.editConfirm = Utils.findRequiredViewAsType(source, R.id.edit_confirm, "field 'editConfirm'", SingleLineWithClearEditText.class);
        view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "method 'onViewClicked'");
        viewLeftBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        UserPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtviewTitle = null;
        target.editNew = null;
        target.editOld = null;
        target.editConfirm = null;

        // Listeners are detached before the references are dropped, because each listener captures
        // the target and would otherwise keep the activity reachable from these views.
        viewLeftBtn.setOnClickListener(null);
        viewLeftBtn = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
