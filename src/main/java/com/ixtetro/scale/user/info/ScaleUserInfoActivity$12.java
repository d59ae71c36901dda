/*
 * Records the sex dialog's radio choice in the activity's sex field; the presenter sees it only
 * when the dialog is confirmed.
 */
package com.ixtetro.scale.user.info;

import com.elnotra.widget.MyRadioGroup;
import com.elnotra.widget.OnCheckedIdListener;
import com.igenhao.wlokky.R;

class ScaleUserInfoActivity$12 implements OnCheckedIdListener {
    final ScaleUserInfoActivity activity;

    ScaleUserInfoActivity$12(ScaleUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        // rb_men stores 0 and rb_women stores 1; any other id leaves the field as it was.
        switch (checkedId) {
            case R.id.rb_men:
                this.activity.sex = 0;
                return;
            case R.id.rb_women:
                this.activity.sex = 1;
                return;
            default:
                return;
        }
    }
}
