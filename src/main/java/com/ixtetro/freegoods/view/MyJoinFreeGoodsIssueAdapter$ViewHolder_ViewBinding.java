/*
 * Fills and clears the nine view fields of a joined-issue row holder. The constructor finds each
 * id under the row's root view and assigns it to the holder field with the same name in the quoted
 * string. unbind hands the target over once, then nulls every field so the row views are no longer
 * held.
 */
package com.ixtetro.freegoods.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidessence.lib.RichTextView;
import com.igenhao.wlokky.R;

public class MyJoinFreeGoodsIssueAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyJoinFreeGoodsIssueAdapter$ViewHolder target;

    public MyJoinFreeGoodsIssueAdapter$ViewHolder_ViewBinding(MyJoinFreeGoodsIssueAdapter$ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or if the view is not of the requested class. The
        // error message names the field.
        target.mGoodsPic = Utils.findRequiredViewAsType(source, R.id.goodsPic, "field 'mGoodsPic'", ImageView.class);
        target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'mGoodsName'", TextView.class);
        target.mIssueNum = Utils.findRequiredViewAsType(source, R.id.issueNum, "field 'mIssueNum'", RichTextView.class);
        target.mTimesOfJoin = Utils.findRequiredViewAsType(source, R.id.timesOfJoin, "field 'mTimesOfJoin'", RichTextView.class);
        target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'mRightBtn'", Button.class);
        target.mTheLuckyOne = Utils.findRequiredViewAsType(source, R.id.theLuckyOne, "field 'mTheLuckyOne'", RichTextView.class);
        target.mJoinTimesOfTheLuckyOne = Utils.findRequiredViewAsType(source, R.id.joinTimesOfTheLuckyOne, "field 'mJoinTimesOfTheLuckyOne'", RichTextView.class);
        target.mNoLuckyOne = Utils.findRequiredViewAsType(source, R.id.noLuckyOne, "field 'mNoLuckyOne'", TextView.class);
        target.mLuckyImageView = Utils.findRequiredViewAsType(source, R.id.luckyImageView, "field 'mLuckyImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyJoinFreeGoodsIssueAdapter$ViewHolder target = this.target;
        // Calling unbind a second time reaches this throw, since the first call cleared the
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the holder's fields are null, so the holder must not fill a row again
        // without a new binding.
        target.mGoodsPic = null;
        target.mGoodsName = null;
        target.mIssueNum = null;
        target.mTimesOfJoin = null;
        target.mRightBtn = null;
        target.mTheLuckyOne = null;
        target.mJoinTimesOfTheLuckyOne = null;
        target.mNoLuckyOne = null;
        target.mLuckyImageView = null;
    }
}
