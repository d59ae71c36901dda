/*
 * Fills a WeightAdapter row holder's three view fields by id from the inflated row and casts each
 * to its type. unbind nulls them, and a second call throws IllegalStateException because target is
 * cleared on the first.
 */
package com.ixtetro.scale.unassign;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class WeightAdapter$WeightViewHolder_ViewBinding implements Unbinder {
    private WeightAdapter.WeightViewHolder target;

    public WeightAdapter$WeightViewHolder_ViewBinding(WeightAdapter.WeightViewHolder target, View source) {
        this.target = target;

        // Each lookup is required and fails if the row layout lacks that id.
        target.textWeight = Utils.findRequiredViewAsType(source, R.id.text_weight, "field 'textWeight'", TextView.class);
        target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WeightAdapter.WeightViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textWeight = null;
        target.textDate = null;
        target.rlContent = null;
    }
}
