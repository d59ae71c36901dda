/*
 * Binds ParticipantsActivity's back button, title and list fields to the views with those ids
 * under the source view, and clears them in unbind. A missing or wrongly typed view throws during
 * construction, with the field name in the message. unbind nulls its target first and throws when
 * called again, so it succeeds only once.
 */
package com.ixtetro.freegoods.view;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class ParticipantsActivity_ViewBinding implements Unbinder {
    private ParticipantsActivity target;

    public ParticipantsActivity_ViewBinding(ParticipantsActivity target, View source) {
        this.target = target;

        target.mRlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
        target.mTxtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'mTxtviewTitle'", TextView.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    }

    @Override
    public void unbind() {
        ParticipantsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlayoutLeftBtn = null;
        target.mTxtviewTitle = null;
        target.mListview = null;
    }
}
