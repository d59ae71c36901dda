/*
 * Lets the user choose the notification background mode among auto, white and black, stored as 0,
 * 1 and 2 in VariableManager. The three radio buttons are kept in a list in that order, so a
 * button's index is its mode value, and each row's click passes its index to selectBgMode. Every
 * selection, including the one applied when the screen opens, also starts the notification remote
 * service if notification control is on and notifications are allowed.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.util.AppUtils;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.NotificationRemoteService;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;

import java.util.ArrayList;
import java.util.List;

public class StatusBarBgSelectActivity extends BaseActivity {


    @BindView(R.id.rlayout_left_btn)
    RelativeLayout mRlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView mTxtviewTitle;
    @BindView(R.id.rb_auto)
    RadioButton mRbAuto;
    @BindView(R.id.layout_bg_auto)
    RelativeLayout mLayoutBgAuto;
    @BindView(R.id.rb_white)
    RadioButton mRbWhite;
    @BindView(R.id.layout_bg_white)
    RelativeLayout mLayoutBgWhite;
    @BindView(R.id.rb_black)
    RadioButton mRbBlack;
    @BindView(R.id.layout_bg_black)
    RelativeLayout mLayoutBgBlack;

    /**
     * Ordered auto, white, black; this order must match the mode numbers the row listeners pass to
     * selectBgMode.
     */
    List<RadioButton> radioButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_bar_bg_select);
        StatusBarHelper.setStatusBarStyle(this);
        ButterKnife.bind(this);

        radioButtons = new ArrayList<>();
        radioButtons.add(mRbAuto);
        radioButtons.add(mRbWhite);
        radioButtons.add(mRbBlack);


        mRlayoutLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mTxtviewTitle.setText(R.string.notice_bg);

        // Applying the stored mode on open also writes it back and runs the notification service
        // check once.
        int noticeBg = VariableManager.getInstance().getNoticeBg();
        selectBgMode(noticeBg);
        mLayoutBgAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBgMode(0);
            }
        });

        mLayoutBgWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBgMode(1);
            }
        });

        mLayoutBgBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBgMode(2);
            }
        });

    }

    /**
     * Checks only the button whose index equals pos and saves pos; a value outside 0 to 2 unchecks
     * all three and saves nothing. For example, pos 1 checks white, unchecks auto and black, and
     * saves 1.
     */
    final void selectBgMode(int pos) {

        for (int i = 0; i < radioButtons.size(); i++) {
            if (i == pos) {
                radioButtons.get(i).setChecked(true);
                VariableManager.getInstance().setNoticeBg(pos);
            } else {
                radioButtons.get(i).setChecked(false);
            }
        }

        // If notifications are disabled, the user is shown a dialog and a flag records that it was
        // shown. Any exception from this block is caught and dropped, so the chosen mode stays
        // saved either way.
        boolean openNotiControl = VariableManager.getInstance().isNotiControlOpen();
        try {
            if (openNotiControl) {
                if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    startService(new Intent(this, NotificationRemoteService.class));
                } else {
                    AppUtils.showNotificationDialog(this);
                    VariableManager.getInstance().setNotifyDisableDialogShown(true);
                }
            }
        } catch (Exception e) {
        }
    }
}
