/*
 * Assigns and clears the six view fields of a ParticipantListAdapter$ViewHolder. The constructor
 * finds each id in the row view, checks its type and stores it. It throws with the field name in
 * the message when a view is missing or has another type, so the row layout must contain every id.
 * unbind releases the holder before nulling its fields, so only its first call succeeds and any
 * later call throws.
 */
package com.ixtetro.freegoods.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidessence.lib.RichTextView;
import com.igenhao.wlokky.R;

public class ParticipantListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ParticipantListAdapter$ViewHolder target;

    public ParticipantListAdapter$ViewHolder_ViewBinding(ParticipantListAdapter$ViewHolder target, View source) {
        this.target = target;

        target.mUserPic = Utils.findRequiredViewAsType(source, R.id.userPic, "field 'mUserPic'", ImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
        target.mUserIp = Utils.findRequiredViewAsType(source, R.id.userIp, "field 'mUserIp'", TextView.class);
        // This field is a RichTextView rather than a plain TextView because the adapter applies a
        // color span to it.
        target.mUserJoinTimes = Utils.findRequiredViewAsType(source, R.id.userJoinTimes, "field 'mUserJoinTimes'", RichTextView.class);
        target.mUserLuckyNum = Utils.findRequiredViewAsType(source, R.id.userLuckyNum, "field 'mUserLuckyNum'", TextView.class);
        target.mLuckyImageView = Utils.findRequiredViewAsType(source, R.id.luckyImageView, "field 'mLuckyImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        ParticipantListAdapter$ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserPic = null;
        target.mUserName = null;
        target.mUserIp = null;
        target.mUserJoinTimes = null;
        target.mUserLuckyNum = null;
        target.mLuckyImageView = null;
    }
}
