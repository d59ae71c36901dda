/*
 * Connects the nick name layout to its activity. The constructor stores the title and the name
 * field in the target and gives the back and confirm views debounced listeners that forward to
 * onViewClicked. unbind clears those fields and listeners and may be called only once.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnotra.widget.SingleLineWithClearEditText;
import com.igenhao.wlokky.R;

public class UserNickNameActivity_ViewBinding implements Unbinder {
    private UserNickNameActivity target;

    /**
     * Kept only so unbind can detach their listeners, since the activity has no fields for these
     * two views.
     */
    private View viewLeftBtn;
    private View viewConfirm;

    public UserNickNameActivity_ViewBinding(final UserNickNameActivity target, View source) {
        this.target = target;

        View view;
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        // Throws if edit_name is missing from source or is not a SingleLineWithClearEditText,
        // naming the field in the message.
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", SingleLineWithClearEditText.class);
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
        UserNickNameActivity target = this.target;
        // A null target means unbind already ran, so the second call fails instead of touching
        // views that were already detached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtviewTitle = null;
        target.editName = null;

        viewLeftBtn.setOnClickListener(null);
        viewLeftBtn = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
