/*
 * Resolves the eleven views of a sight and hearing card and stores them on the holder; unbind
 * nulls all eleven and rejects a second call. These are the fields that bindSightHear and its
 * result callback read, so any holder field left out of this constructor would still be null when
 * they read it.
 */
package com.ixtetro.icontrol.health;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class IxtetroHealthAdapter$SightHearViewHolder_ViewBinding implements Unbinder {
    private IxtetroHealthAdapter$SightHearViewHolder target;

    public IxtetroHealthAdapter$SightHearViewHolder_ViewBinding(IxtetroHealthAdapter$SightHearViewHolder target, View source) {
        this.target = target;

        // Lookups go in field order; the first missing or wrongly typed view throws with its field
        // name in the message, and the fields after it stay unset.
        target.img_sh_portrait = Utils.findRequiredViewAsType(source, R.id.img_sh_portrait, "field 'img_sh_portrait'", ImageView.class);
        target.txt_sh_name = Utils.findRequiredViewAsType(source, R.id.txt_sh_name, "field 'txt_sh_name'", TextView.class);
        target.btn_sh_start = Utils.findRequiredViewAsType(source, R.id.btn_sh_start, "field 'btn_sh_start'", Button.class);
        target.mLayout_sh_result = Utils.findRequiredViewAsType(source, R.id.layout_sh_result, "field 'mLayout_sh_result'", LinearLayout.class);
        // These two use findRequiredView without a class, to match the plain View fields; it still
        // throws if the id is absent.
        target.layout_sight_result = Utils.findRequiredView(source, R.id.layout_sight_result, "field 'layout_sight_result'");
        target.layout_hear_result = Utils.findRequiredView(source, R.id.layout_hear_result, "field 'layout_hear_result'");
        target.txt_sight_result = Utils.findRequiredViewAsType(source, R.id.txt_sight_result, "field 'txt_sight_result'", TextView.class);
        target.txt_ear_result = Utils.findRequiredViewAsType(source, R.id.txt_ear_result, "field 'txt_ear_result'", TextView.class);
        target.txt_title_hear_result = Utils.findRequiredViewAsType(source, R.id.txt_title_hear_result, "field 'txt_title_hear_result'", TextView.class);
        target.txt_title_sight_result = Utils.findRequiredViewAsType(source, R.id.txt_title_sight_result, "field 'txt_title_sight_result'", TextView.class);
        target.mNoResultNotice = Utils.findRequiredViewAsType(source, R.id.noResultNotice, "field 'mNoResultNotice'", TextView.class);
    }

    @Override
    public void unbind() {
        IxtetroHealthAdapter$SightHearViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first so that the check above rejects any later unbind.
        this.target = null;

        target.img_sh_portrait = null;
        target.txt_sh_name = null;
        target.btn_sh_start = null;
        target.mLayout_sh_result = null;
        target.layout_sight_result = null;
        target.layout_hear_result = null;
        target.txt_sight_result = null;
        target.txt_ear_result = null;
        target.txt_title_hear_result = null;
        target.txt_title_sight_result = null;
        target.mNoResultNotice = null;
    }
}
