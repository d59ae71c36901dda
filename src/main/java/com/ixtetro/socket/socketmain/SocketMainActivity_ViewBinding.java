/*
 * Attaches SocketMainActivity's title-bar views to its fields and routes clicks on the left and
 * right button layouts to onViewClicked. The two clickable views are also kept here, so unbind()
 * can remove their listeners after clearing the activity's fields. unbind() may run only once.
 */
package com.ixtetro.socket.socketmain;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class SocketMainActivity_ViewBinding implements Unbinder {
    private SocketMainActivity target;

    /**
     * Held only so unbind() can detach the click listeners, since the activity's own fields are
     * nulled before that step.
     */
    private View viewLeftBtn;
    private View viewRightBtn;

    public SocketMainActivity_ViewBinding(final SocketMainActivity target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View first and then cast, because the same view fills the field and
        // also receives the click listener. A missing view or wrong type throws with the quoted
        // text.
        view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onViewClicked'");
        target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
        viewLeftBtn = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to
        // onViewClicked, so a quick double tap on back or the menu fires once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        target.txtbtnRight = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'txtbtnRight'", TextView.class);
        target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
        view = Utils.findRequiredView(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn' and method 'onViewClicked'");
        target.rlayoutRightBtn = Utils.castView(view, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
        viewRightBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SocketMainActivity target = this.target;
        // A second call throws, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlayoutLeftBtn = null;
        target.txtviewTitle = null;
        target.txtbtnRight = null;
        target.imgbtnRight = null;
        target.rlayoutRightBtn = null;

        // Removing the listeners drops the anonymous classes' references to the activity, which
        // the views would otherwise keep.
        viewLeftBtn.setOnClickListener(null);
        viewLeftBtn = null;
        viewRightBtn.setOnClickListener(null);
        viewRightBtn = null;
    }
}
