/*
 * Binds the activity's five view fields to views found by id under the given root, and sets them
 * back to null on unbind. The constructor does all lookups at once, so a missing or mistyped view
 * fails at bind time and not at first use.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class EpgSelectRemoteActivity_ViewBinding implements Unbinder {
    private EpgSelectRemoteActivity target;

    public EpgSelectRemoteActivity_ViewBinding(EpgSelectRemoteActivity target, View source) {
        this.target = target;

        // Fails with an exception naming the field when the id is absent or the view has another
        // type.
        target.mRlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        target.mListviewOperator = Utils.findRequiredViewAsType(source, R.id.listview_operator, "field 'mListviewOperator'", ListView.class);
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        target.mLlayoutRetry = Utils.findRequiredViewAsType(source, R.id.llayout_retry, "field 'mLlayoutRetry'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EpgSelectRemoteActivity target = this.target;
        // Unbind works once; the target is cleared, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlayoutLeftBtn = null;
        target.mBtnConfirm = null;
        target.mListviewOperator = null;
        target.txtviewTitle = null;
        target.mLlayoutRetry = null;
    }
}
