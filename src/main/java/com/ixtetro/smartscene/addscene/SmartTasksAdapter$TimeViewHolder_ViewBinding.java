/*
 * ButterKnife binder for a timing row holder; it fills the holder's four view fields from the row
 * layout and clears them once on unbind.
 */
package com.ixtetro.smartscene.addscene;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotra.widget.TextViewWithoutPaddings;
import com.igenhao.wlokky.R;

public class SmartTasksAdapter$TimeViewHolder_ViewBinding implements Unbinder {
    private SmartTasksAdapter.TimeViewHolder target;

    public SmartTasksAdapter$TimeViewHolder_ViewBinding(SmartTasksAdapter.TimeViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another class, so the time layout
        // must supply all four ids.
        target.imgTask = Utils.findRequiredViewAsType(source, R.id.img_task, "field 'imgTask'", ImageView.class);
        target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextViewWithoutPaddings.class);
        target.llayoutItemTaskTime = Utils.findRequiredViewAsType(source, R.id.llayout_item_task_time, "field 'llayoutItemTaskTime'", RelativeLayout.class);
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
        SmartTasksAdapter.TimeViewHolder target = this.target;
        // Because target is already null after the first unbind, calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgTask = null;
        target.textTime = null;
        target.llayoutItemTaskTime = null;
        target.imgDelete = null;
    }
}
