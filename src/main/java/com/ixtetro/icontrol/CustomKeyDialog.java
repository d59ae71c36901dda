/*
 * Shows a title-free dialog with a grid of number keys for one remote, its width taken from the
 * shorter screen side. The grid's adapter is a NumberKeyAdapter built from the dialog's context
 * and the Remote passed to the constructor.
 */
package com.ixtetro.icontrol;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.util.ScreenUtil;
import com.elnotra.view.NumberKeyAdapter;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;

/**
 * 数字键选择Dialog
 */
public class CustomKeyDialog extends Dialog {
    private Context mContext;

    private Remote remote;

    /**
     * The theme goes straight to the Dialog superclass; context is kept for resources and the grid
     * adapter.
     */
    public CustomKeyDialog(Context context, Remote remote_, int theme) {
        super(context, theme);
        this.mContext = context;
        this.remote = remote_;
    }

    private void initLayout() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.custom_key_dialog);

        int screenSide = 0;
        RelativeLayout layoutContainer = (RelativeLayout) findViewById(R.id.rlayout_dialog_content);
        // The cast holds only while the container's parent in custom_key_dialog is a
        // RelativeLayout, because a view's layout params come from its parent.
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) layoutContainer.getLayoutParams();
        // 取屏幕较短的一边
        if (ScreenUtil.screenWidth < ScreenUtil.screenHeight) {
            screenSide = ScreenUtil.screenWidth;
        } else {
            screenSide = ScreenUtil.screenHeight;
        }

        // Multiplication and division bind tighter than subtraction, so only two thirds of one
        // margin is taken off, in integer math: screenSide 1080 with screenMargin 60 gives 1080 -
        // 40 = 1040, and margin 50 gives 1080 - 33 = 1047.
        contentParams.width = screenSide - ScreenUtil.screenMargin * 2 / 3;
        layoutContainer.setLayoutParams(contentParams);

        // 区域键盘大小
        int section_size = screenSide * 35 / 308;

        TextView txtviewTitle = (TextView) findViewById(R.id.title);
        txtviewTitle.setText(mContext.getResources().getText(R.string.dialog_feature_numbers));

        GridView grdviewNumber = (GridView) findViewById(R.id.gridview_custom_key);
        grdviewNumber.setAdapter(new NumberKeyAdapter(mContext, remote));

        initLayout();
    }
}
