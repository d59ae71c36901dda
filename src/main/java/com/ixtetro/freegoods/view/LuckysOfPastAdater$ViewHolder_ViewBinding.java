/*
 * Fills and later clears the seven view fields of a past-winner row holder. The constructor looks
 * each id up under the given root view and stores the view in the holder. unbind drops those
 * references so the row views can be released, and it may run only once per binding.
 */
package com.ixtetro.freegoods.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidessence.lib.RichTextView;
import com.igenhao.wlokky.R;

public class LuckysOfPastAdater$ViewHolder_ViewBinding implements Unbinder {
    private LuckysOfPastAdater$ViewHolder target;

    public LuckysOfPastAdater$ViewHolder_ViewBinding(LuckysOfPastAdater$ViewHolder target, View source) {
        this.target = target;

        // A missing id, or a view of another class, makes this lookup throw, and the quoted field
        // name goes into that error message.
        target.mTxtviewQihao = Utils.findRequiredViewAsType(source, R.id.txtview_qihao, "field 'mTxtviewQihao'", TextView.class);
        target.mTxtviewTime = Utils.findRequiredViewAsType(source, R.id.txtview_time, "field 'mTxtviewTime'", TextView.class);
        target.mImgviewUserIcon = Utils.findRequiredViewAsType(source, R.id.imgview_user_icon, "field 'mImgviewUserIcon'", ImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", RichTextView.class);
        target.mUserIp = Utils.findRequiredViewAsType(source, R.id.userIp, "field 'mUserIp'", TextView.class);
        target.mLuckyNum = Utils.findRequiredViewAsType(source, R.id.luckyNum, "field 'mLuckyNum'", RichTextView.class);
        target.mTimesOfJoin = Utils.findRequiredViewAsType(source, R.id.timesOfJoin, "field 'mTimesOfJoin'", RichTextView.class);
    }

    @Override
    public void unbind() {
        LuckysOfPastAdater$ViewHolder target = this.target;
        // A second unbind call lands here because the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every field is null again, so the holder cannot be used until it is bound
        // again.
        target.mTxtviewQihao = null;
        target.mTxtviewTime = null;
        target.mImgviewUserIcon = null;
        target.mUserName = null;
        target.mUserIp = null;
        target.mLuckyNum = null;
        target.mTimesOfJoin = null;
    }
}
