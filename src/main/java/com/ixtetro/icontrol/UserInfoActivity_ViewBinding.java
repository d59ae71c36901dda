/*
 * Wires the user info layout to its activity. The constructor looks up each required view in the
 * source hierarchy and stores five of them in fields of the target. It also gives six views a
 * debounced click listener that forwards to the target's single onViewClicked, which has to tell
 * them apart by view id. Each clicked view is kept in a private field so that unbind can later
 * detach its listener, and unbind may run only once after construction.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind, which nulls it and relies on that null to detect a
     * repeated call.
     */
    private UserInfoActivity target;

    /**
     * Kept so unbind can remove the listener from every clicked view, including the ones never
     * stored on the target.
     */
    private View viewLeftBtn;
    private View viewPortrait;
    private View viewNickName;
    private View viewAccount;
    private View viewPassword;
    private View viewQuit;

    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, using the description text to
        // name the field and method that needed it. castView then throws if the view is not a
        // RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onViewClicked'");
        target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
        viewLeftBtn = view;
        // DebouncingOnClickListener ignores further clicks until a reset it posts to the main
        // thread has run, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        target.imgPortrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'imgPortrait'", ImageView.class);
        target.textNickName = Utils.findRequiredViewAsType(source, R.id.text_nick_name, "field 'textNickName'", TextView.class);
        target.textAccount = Utils.findRequiredViewAsType(source, R.id.text_account, "field 'textAccount'", TextView.class);
        // The four rows and the quit text below are looked up only for their clicks and are not
        // assigned to any target field.
        view = Utils.findRequiredView(source, R.id.rlayout_portrait, "method 'onViewClicked'");
        viewPortrait = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlayout_nick_name, "method 'onViewClicked'");
        viewNickName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlayout_account, "method 'onViewClicked'");
        viewAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlayout_password, "method 'onViewClicked'");
        viewPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_quit, "method 'onViewClicked'");
        viewQuit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before the field is cleared, so the target's views can still be nulled
        // after this.target becomes null.
        UserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these references lets the activity drop its views; any later access to these
        // fields gives null.
        target.rlayoutLeftBtn = null;
        target.txtviewTitle = null;
        target.imgPortrait = null;
        target.textNickName = null;
        target.textAccount = null;

        // Listeners are removed before the references are dropped, because each listener captures
        // the target and would keep it reachable from these views.
        viewLeftBtn.setOnClickListener(null);
        viewLeftBtn = null;
        viewPortrait.setOnClickListener(null);
        viewPortrait = null;
        viewNickName.setOnClickListener(null);
        viewNickName = null;
        viewAccount.setOnClickListener(null);
        viewAccount = null;
        viewPassword.setOnClickListener(null);
        viewPassword = null;
        viewQuit.setOnClickListener(null);
        viewQuit = null;
    }
}
