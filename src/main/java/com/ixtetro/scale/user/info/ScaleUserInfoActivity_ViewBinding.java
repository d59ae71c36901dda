/*
 * Binds the views of ScaleUserInfoActivity to its fields and routes clicks on eight of them to the
 * activity. The constructor finds each required view by id under source, casts it and stores it on
 * the target. For the clickable views it also keeps the view here and attaches a debouncing
 * listener. unbind reverses all of this once, clearing the target's fields and those listeners; a
 * second call throws.
 */
package com.ixtetro.scale.user.info;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ScaleUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null marks the bindings as already cleared.
     */
    private ScaleUserInfoActivity target;

    /**
     * These eight views get click listeners, so they are kept here for unbind to detach the
     * listeners; the other bound views need no reference after binding.
     */
    private View leftBtnView;
    private View rightBtnView;
    private View deleteBtnView;
    private View portraitView;
    private View nameView;
    private View sexView;
    private View bornView;
    private View heightView;

    /**
     * source is the root searched for every id, so each id must be present under it with the
     * expected widget class or binding fails before the activity can use the fields.
     */
    public ScaleUserInfoActivity_ViewBinding(final ScaleUserInfoActivity target, View source) {
        this.target = target;

        // Reused as scratch for each clickable view so the same view can be both cast into a field
        // and given a listener.
        View view;
        // The description string only names the field and method in the library's error message
        // when the id is missing.
        view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onViewClicked'");
        target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
        leftBtnView = view;
        // DebouncingOnClickListener passes the click to doClick after its own filtering of rapid
        // repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same onViewClicked, so the activity must tell
                // them apart by the id of v.
                target.onViewClicked(v);
            }
        });
        // Views without click handling are found and cast in one step, and no reference is kept
        // here.
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        target.txtbtnRight = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'txtbtnRight'", TextView.class);
        target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
        view = Utils.findRequiredView(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn' and method 'onViewClicked'");
        target.rlayoutRightBtn = Utils.castView(view, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
        rightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The cast requires the layout to hold a CircleImageView at this id.
        target.imgPortrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'imgPortrait'", CircleImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.textSex = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'textSex'", TextView.class);
        target.textBorn = Utils.findRequiredViewAsType(source, R.id.text_born, "field 'textBorn'", TextView.class);
        target.textHeight = Utils.findRequiredViewAsType(source, R.id.text_height, "field 'textHeight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
        deleteBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlayout_portrait, "field 'rlayoutPortrait' and method 'onViewClicked'");
        target.rlayoutPortrait = Utils.castView(view, R.id.rlayout_portrait, "field 'rlayoutPortrait'", RelativeLayout.class);
        portraitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlayout_name, "field 'rlayoutName' and method 'onViewClicked'");
        target.rlayoutName = Utils.castView(view, R.id.rlayout_name, "field 'rlayoutName'", RelativeLayout.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlayout_sex, "field 'rlayoutSex' and method 'onViewClicked'");
        target.rlayoutSex = Utils.castView(view, R.id.rlayout_sex, "field 'rlayoutSex'", RelativeLayout.class);
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlayout_born, "field 'rlayoutBorn' and method 'onViewClicked'");
        target.rlayoutBorn = Utils.castView(view, R.id.rlayout_born, "field 'rlayoutBorn'", RelativeLayout.class);
        bornView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlayout_height, "field 'rlayoutHeight' and method 'onViewClicked'");
        target.rlayoutHeight = Utils.castView(view, R.id.rlayout_height, "field 'rlayoutHeight'", RelativeLayout.class);
        heightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied locally so the activity's fields can still be cleared after this.target is set to
        // null.
        ScaleUserInfoActivity target = this.target;
        if (target == null) {
            // A repeated unbind ends here instead of dereferencing the cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the activity must not use any bound field, since each is null.
        target.rlayoutLeftBtn = null;
        target.txtviewTitle = null;
        target.txtbtnRight = null;
        target.imgbtnRight = null;
        target.rlayoutRightBtn = null;
        target.imgPortrait = null;
        target.textName = null;
        target.textSex = null;
        target.textBorn = null;
        target.textHeight = null;
        target.btnDelete = null;
        target.rlayoutPortrait = null;
        target.rlayoutName = null;
        target.rlayoutSex = null;
        target.rlayoutBorn = null;
        target.rlayoutHeight = null;

        // Removing each listener drops the anonymous class's reference to the activity along with
        // the view.
        leftBtnView.setOnClickListener(null);
        leftBtnView = null;
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
        deleteBtnView.setOnClickListener(null);
        deleteBtnView = null;
        portraitView.setOnClickListener(null);
        portraitView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        bornView.setOnClickListener(null);
        bornView = null;
        heightView.setOnClickListener(null);
        heightView = null;
    }
}
