/*
 * Fills SelectEpgOperatorActivity's five bound view fields from a root view and clears them on
 * unbind. Each lookup uses findRequiredViewAsType, which throws when the id is missing or the view
 * has another type. unbind clears the stored target first, so a second call throws instead of
 * clearing fields twice.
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

public class SelectEpgOperatorActivity_ViewBinding implements Unbinder
{
    private SelectEpgOperatorActivity target;

    /**
     * source is the root searched for each id; the field names in the messages appear only in the
     * exceptions.
     */
    public SelectEpgOperatorActivity_ViewBinding(SelectEpgOperatorActivity target, View source)
    {
        this.target = target;

        target.mRlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
        target.mListviewOperator = Utils.findRequiredViewAsType(source, R.id.listview_operator, "field 'mListviewOperator'", ListView.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        target.mLlayoutRetry = Utils.findRequiredViewAsType(source, R.id.llayout_retry, "field 'mLlayoutRetry'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
        SelectEpgOperatorActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlayoutLeftBtn = null;
        target.mListviewOperator = null;
        target.mBtnConfirm = null;
        target.txtviewTitle = null;
        target.mLlayoutRetry = null;
    }
}
