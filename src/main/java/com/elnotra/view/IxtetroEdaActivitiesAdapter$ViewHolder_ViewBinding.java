/*
 * Fills each view field of an activity-row holder from a source view by id, and clears them again
 * on unbind. The constructor does every lookup at once, so a layout that lacks any listed id fails
 * when the holder is built rather than on first use.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class IxtetroEdaActivitiesAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null afterwards marks the bindings as already
     * cleared.
     */
    private IxtetroEdaActivitiesAdapter$ViewHolder target;

    public IxtetroEdaActivitiesAdapter$ViewHolder_ViewBinding(IxtetroEdaActivitiesAdapter$ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted field name goes into that error message.
        target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
        target.timeBlueCircle = Utils.findRequiredViewAsType(source, R.id.time_blue_circle, "field 'timeBlueCircle'", ImageView.class);
        target.textYear = Utils.findRequiredViewAsType(source, R.id.text_year, "field 'textYear'", TextView.class);
        // viewLine and view_line1 are plain View, so only their presence is checked, not their
        // type.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.wholeItem = Utils.findRequiredViewAsType(source, R.id.whole_item, "field 'wholeItem'", LinearLayout.class);
        target.view_line1 = Utils.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
        target.textContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'textContent'", TextView.class);
    }

    @Override
    public void unbind() {
        IxtetroEdaActivitiesAdapter$ViewHolder target = this.target;
        // The field is nulled before the views are, so any later call reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the row views be collected while the holder object
        // lives on.
        target.textTime = null;
        target.timeBlueCircle = null;
        target.textYear = null;
        target.viewLine = null;
        target.wholeItem = null;
        target.view_line1 = null;
        target.textContent = null;
    }
}
