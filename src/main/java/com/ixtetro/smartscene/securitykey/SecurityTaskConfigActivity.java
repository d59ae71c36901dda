/*
 * Screen that hosts SecurityKeyFragment for editing one security task and turns the result into a
 * scene task. onCreate registers with the application stack and EventBus, sets up the title bar
 * with a finish button that calls fragment.save, and places the fragment in R.id.frame. When an
 * event with id 32220 arrives carrying a DefenceGroup, onEventMainThread wraps it in a SceneTask,
 * sends it as event 32113 and finishes the stacked activities. onDestroy undoes the EventBus and
 * stack registrations.
 */
package com.ixtetro.smartscene.securitykey;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseFragmentActivity;
import com.ixtetro.smartscene.model.DefenceGroup;
import com.ixtetro.smartscene.model.SceneTask;

import de.greenrobot.event.EventBus;

public class SecurityTaskConfigActivity extends BaseFragmentActivity {
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.txtbtn_right)
    TextView txtbtnRight;
    @BindView(R.id.imgbtn_right)
    ImageButton imgbtnRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_custom_key);
        IControlApplication.getOrCreateInstance().addStackActivity(this);
        StatusBarHelper.setupStatusBar(this);
        // Views must be bound before the title and right-button settings that follow use them.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        txtviewTitle.setText(getString(R.string.smartscene_security_response_modify));

        rlayoutRightBtn.setVisibility(View.VISIBLE);
        imgbtnRight.setVisibility(View.GONE);
        txtbtnRight.setVisibility(View.VISIBLE);
        txtbtnRight.setText(R.string.public_finish);
        // The task key comes from the intent extra; extraParam is always passed as an empty
        // string.
        SecurityKeyFragment fragment = SecurityKeyFragment.newInstance(getIntent().getStringExtra("intent_param_security_task"), "");
        rlayoutRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.save();
            }
        });
        // commitAllowingStateLoss commits even after state has been saved, accepting that the
        // transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        IControlApplication.getOrCreateInstance().removeStackActivity(this);
    }

    /**
     * EventBus calls this on the main thread for every posted Event; only id 32220 is handled.
     */
    public void onEventMainThread(Event event) {
        switch (event.getId()) {
            case 32220: {
                DefenceGroup group = (DefenceGroup) event.getObject();
                SceneTask task = new SceneTask();
                task.setCmd(110);
                task.setData(group);
                // desc stays empty when the group type is not 1, 0 or 2.
                String desc = "";
                String device = IControlApplication.getOrCreateInstance().getString(R.string.smartscene_security_response);
                if (group.getType() == 1) {
                    desc = IControlApplication.getOrCreateInstance().getString(R.string.smartscene_security_on);
                } else if (group.getType() == 0) {
                    desc = IControlApplication.getOrCreateInstance().getString(R.string.smartscene_security_off);
                } else if (group.getType() == 2) {
                    desc = IControlApplication.getOrCreateInstance().getString(R.string.smartscene_security_custom);
                }
                task.setDesc(desc);
                task.setDevice(device);
                task.setDriver("");

                Event event1 = new Event(32113, task);
                event1.send();
                // The task is sent before the stacked activities are finished.
                IControlApplication.getOrCreateInstance().finishStackActivities();
            }
            break;
        }
    }

    /**
     * The left title-bar button acts as back.
     */
    @OnClick(R.id.rlayout_left_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
        }
    }
}
