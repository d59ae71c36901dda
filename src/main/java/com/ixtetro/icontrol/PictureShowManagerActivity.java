/*
 * Screen that inflates the camera picture layout, applies the status bar style, and binds its
 * title bar views and view pager through ButterKnife; it sets up no further behaviour.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.widget.HackyViewPager;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;

public class PictureShowManagerActivity extends BaseActivity {
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.vpContainer)
    HackyViewPager vpContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_picture_show);
        StatusBarHelper.apply(this);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

    }

}
