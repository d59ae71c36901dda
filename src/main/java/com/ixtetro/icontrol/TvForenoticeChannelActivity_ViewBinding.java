/*
 * Binds the eight view fields of TvForenoticeChannelActivity from a root view and clears them
 * again. The constructor looks up each id with Utils.findRequiredViewAsType, which fails when a
 * view is missing or has the wrong type, and the quoted field name appears in that error. unbind
 * nulls every field and can succeed only once per binding.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotra.view.ChannelSendSignalView;
import com.igenhao.wlokky.R;

public class TvForenoticeChannelActivity_ViewBinding implements Unbinder {
    private TvForenoticeChannelActivity target;

    public TvForenoticeChannelActivity_ViewBinding(TvForenoticeChannelActivity target, View source) {
        this.target = target;

        target.rlayout_left_btn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'rlayout_left_btn'", RelativeLayout.class);
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
        target.txtbtnRight = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'txtbtnRight'", TextView.class);
        target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
        target.mListChannel = Utils.findRequiredViewAsType(source, R.id.list_channel, "field 'mListChannel'", ListView.class);
        target.mRlayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_progress_loading, "field 'mRlayoutLoading'", RelativeLayout.class);
        target.mChannelSendView = Utils.findRequiredViewAsType(source, R.id.channel_send_view, "field 'mChannelSendView'", ChannelSendSignalView.class);
    }

    @Override
    public void unbind() {
        TvForenoticeChannelActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlayout_left_btn = null;
        target.txtviewTitle = null;
        target.rlayoutRightBtn = null;
        target.txtbtnRight = null;
        target.imgbtnRight = null;
        target.mListChannel = null;
        target.mRlayoutLoading = null;
        target.mChannelSendView = null;
    }
}
