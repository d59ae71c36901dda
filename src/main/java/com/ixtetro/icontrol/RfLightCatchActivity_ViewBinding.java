/*
 * Connects RfLightCatchActivity's view fields to the layout under source and sends clicks on the
 * left header button and the catch button to its onClick. Each lookup throws if its id is missing.
 * The two clickable views are kept so unbind can detach their listeners. unbind nulls every field,
 * removes both listeners, and throws if it is called a second time.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotra.widget.MyListView;
import com.igenhao.wlokky.R;

public class RfLightCatchActivity_ViewBinding implements Unbinder {
    private RfLightCatchActivity target;

    /**
     * Views kept only so unbind can remove the click listeners set on them.
     */
    private View view2131298121;
    private View view2131296488;

    public RfLightCatchActivity_ViewBinding(final RfLightCatchActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
        target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
        view2131298121 = view;
        view.setOnClickListener(new RfLightCatchActivity_ViewBinding$1(this, target));
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        // The right header button is bound without a click listener, and the activity hides it in
        // initViews.
        target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
        target.lstCaughtDevices = Utils.findRequiredViewAsType(source, R.id.lst_caught_devices, "field 'lstCaughtDevices'", MyListView.class);
        target.txtScaning = Utils.findRequiredViewAsType(source, R.id.txt_scaning, "field 'txtScaning'", TextView.class);
        target.lstSearchDevices = Utils.findRequiredViewAsType(source, R.id.lst_search_devices, "field 'lstSearchDevices'", MyListView.class);
        view = Utils.findRequiredView(source, R.id.btn_catch, "field 'btnCatch' and method 'onClick'");
        target.btnCatch = Utils.castView(view, R.id.btn_catch, "field 'btnCatch'", Button.class);
        view2131296488 = view;
        view.setOnClickListener(new RfLightCatchActivity_ViewBinding$2(this, target));
    }

    @Override
    public void unbind() {
        RfLightCatchActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlayoutLeftBtn = null;
        target.txtviewTitle = null;
        target.rlayoutRightBtn = null;
        target.lstCaughtDevices = null;
        target.txtScaning = null;
        target.lstSearchDevices = null;
        target.btnCatch = null;

        view2131298121.setOnClickListener(null);
        view2131298121 = null;
        view2131296488.setOnClickListener(null);
        view2131296488 = null;
    }
}
