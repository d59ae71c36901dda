/*
 * Fills SelectAreaActivity's three bound view fields from a root view when constructed, and clears
 * them again on unbind. The stored target marks whether bindings are still live.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class SelectAreaActivity_ViewBinding implements Unbinder {

    private SelectAreaActivity target;

    public SelectAreaActivity_ViewBinding(SelectAreaActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is missing or the view has
        // another type.
        target.rlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        target.listviewAddress = Utils.findRequiredViewAsType(source, R.id.listview_address, "field 'listviewAddress'", ListView.class);
    }

    @Override
    public void unbind() {
        SelectAreaActivity target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlayoutLeftBtn = null;
        target.txtviewTitle = null;
        target.listviewAddress = null;
    }
}
