/*
 * ButterKnife binding for the row holder. The constructor requires each of the three views to
 * exist in the source view with the expected type and assigns it to the target. unbind drops the
 * target first, so a second call throws, and then it clears each field.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class SettingSyncEdaSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SettingSyncEdaSettingAdapter$ViewHolder target;

    public SettingSyncEdaSettingAdapter$ViewHolder_ViewBinding(SettingSyncEdaSettingAdapter$ViewHolder target, View source) {
        this.target = target;
        // The quoted field name appears in the error raised when the id is missing or the view has
        // another type.
        target.textEdaName = Utils.findRequiredViewAsType(source, R.id.text_eda_name, "field 'textEdaName'", TextView.class);
        target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
        target.imgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'imgState'", ImageView.class);
    }

    @Override
    public void unbind() {
        SettingSyncEdaSettingAdapter$ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.textEdaName = null;
        target.textDate = null;
        target.imgState = null;
    }
}
