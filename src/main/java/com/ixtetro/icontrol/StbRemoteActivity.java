/*
 * Shows the remote screen for the room the application currently displays. onCreate looks up that
 * room and the remote id chosen for it through IControlApplication, loads the remote, puts its
 * built name in the header and places a NormalIrRemoteFragment configured with both into the
 * container. The header's left button acts as Back and the right menu button passes its view to
 * the fragment's bindView.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;

public class StbRemoteActivity extends IControlBaseActivity {


    @BindView(R.id.rlayout_left_btn)
    RelativeLayout mRlayoutLeftBtn;
    @BindView(R.id.imgbtn_right)
    ImageButton imgbtnRight;
    @BindView(R.id.txtbtn_right)
    TextView txtbtnRight;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout mRlayoutRightBtn;
    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.txtview_title)
    TextView mTxtviewTitle;

    /**
     * Assigned in onCreate; onMenuClick relies on that, since it calls the fragment without a null
     * check.
     */
    RemoteSyncFragment fragment;


    final void onMenuClick(View v) {
        fragment.bindView(v);

    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stb_remote);
        StatusBarHelper.setStatusBar(this);
        // Bound after setContentView so the annotated views exist; the header setup below depends
        // on them.
        ButterKnife.bind(this);

        mRlayoutRightBtn.setVisibility(View.VISIBLE);
        txtbtnRight.setVisibility(View.GONE);
        imgbtnRight.setVisibility(View.VISIBLE);
        imgbtnRight.setBackgroundResource(R.drawable.img_menu_small_2);
        mRlayoutLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mRlayoutRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuClick(v);
            }
        });


        // The displayed scene id selects both the room and the remote id stored for it.
        int sceneId = IControlApplication.getInstance().getDisplayedSceneId();
        Room room = RemoteStateManager.getInstance().getSceneById(sceneId);
        String remoteId = IControlApplication.getInstance().getRemoteIdForRoom(sceneId);
        Remote defaultRemote = DataBaseManager.getInstance().loadRemote(remoteId);


        mTxtviewTitle.setText(DataBaseManager.getInstance().buildRemoteName(defaultRemote));


        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();

        fragment = NormalIrRemoteFragment.newInstance();
        fragment.setUserInfo(room);
        fragment.setRemoteConfig(defaultRemote);
        ft.replace(R.id.fr_container, fragment);
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the risk of the transaction being lost on restore.
        ft.commitAllowingStateLoss();

    }


}
