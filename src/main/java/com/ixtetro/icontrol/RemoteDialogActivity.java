/*
 * Shows a remote-control panel in a sized, dimmed window with a tab header and a fragment area.
 * onCreate sizes the window against the display and wires the header controls. If the infrared
 * device is not connected, it also starts the device manager when needed and sends a check
 * request. The isFirst flag is set on create and on each new intent, and cleared on pause or tab
 * selection, so onResume opens the tab named by the "POSITION" extra only once per launch.
 * onActivityResult forwards a returned MAC to other listeners as an Event.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.util.AppUtils;
import com.elnotra.util.InfraredSender;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.VariableManager;
import com.elnotra.view.fragment.RemoteControlFragment;
import com.igenhao.wlokky.R;
import com.ixtetro.bluetooth.helper.BindDeviceStore;
import com.umeng.analytics.MobclickAgent;

public class RemoteDialogActivity extends BaseFragmentActivity {

    TextView controlIrText;
    TextView btConnectText;
    ImageView rightImageView;

    /**
     * Guards onResume so the intent's POSITION is applied once; selectTab and onPause clear it.
     */
    boolean isFirst = false;

    public RemoteDialogActivity() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // Request code 4 with RESULT_OK sends event 6002 with the returned MAC and the app
            // info list stored for it; other codes and results are ignored.
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    String mac = data.getStringExtra("intent_param_mac");
                    Event event = new Event(6002, mac, BindDeviceStore.getAppInfoList(mac));
                    event.send();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the ir tab text and unhighlights the other whatever the position, then puts a
     * RemoteControlFragment for that position into rl_yaokong; commitAllowingStateLoss lets this
     * run even after state has been saved.
     */
    final void selectTab(int position) {
        isFirst = false;

        controlIrText.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.brilliant_blue));
        controlIrText.getPaint().setFakeBoldText(true);

        btConnectText.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.black));
        btConnectText.getPaint().setFakeBoldText(false);

        FragmentTransaction f = getSupportFragmentManager().beginTransaction();
        Fragment fragment = RemoteControlFragment.newInstance(position);
        f.replace(R.id.rl_yaokong, fragment);
        f.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.keepScreenOn(this);

        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题
        setContentView(R.layout.activity_remote_dialog);
        isFirst = true;

        controlIrText = (TextView) findViewById(R.id.txt_control_ir);
        btConnectText = (TextView) findViewById(R.id.txt_bt_connect);
        rightImageView = (ImageView) findViewById(R.id.imgview_right);


        Display defaultDisplay = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();

        // Height is 47% of the display; width is 97% on displays up to 480 px wide and 90%
        // otherwise, e.g. 1080 px wide gives 972 px.
        layoutParams.height = (int) (defaultDisplay.getHeight() * 0.47);


        if (defaultDisplay.getWidth() <= 480) {
            layoutParams.width = (int) (defaultDisplay.getWidth() * 0.97);
        } else {
            layoutParams.width = (int) (defaultDisplay.getWidth() * 0.9);
        }
        layoutParams.alpha = 1.0f;
        // Fully opaque window with a 0.7 dim behind it.
        layoutParams.dimAmount = 0.7f;
        this.getWindow().setAttributes(layoutParams);


        controlIrText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);

            }
        });

        // Records an event, opens the full remote screen and closes this panel.
        rightImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TrackingEvents.trackEnterApp();//统计事件
                Intent intent = new Intent(RemoteDialogActivity.this, BaseRemoteActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Starts the device manager only if it is not started yet, then requests a device check
        // with InfraredSender as the class argument.
        if (!IrDeviceManager.getInstance().isDevConnected()) {

            if (!IrDeviceManager.getInstance().isStarted()) {
                IrDeviceManager.getInstance().initDevManager();
            }
            IrDeviceManager.getInstance().sendCheckDevsRequest(InfraredSender.class);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isFirst = true;
        // setIntent makes the new extras visible to the next onResume, which isFirst lets run
        // once.
        this.setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Analytics pause and resume are reported only when VariableManager's flag is set, keeping
        // the two calls paired.
        if (VariableManager.getInstance().isNeedNoticeDataTraffic()) {
            MobclickAgent.onPause(this);
        }
        isFirst = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (VariableManager.getInstance().isNeedNoticeDataTraffic()) {
            MobclickAgent.onResume(this);
        }

        Intent intent = getIntent();
        if (intent != null && isFirst) {
            // POSITION 0 or absent opens tab 0 and any other value n opens tab n-1, e.g. 3 opens
            // tab 2; the two paths log different tracking events, and selectTab clears isFirst.
            int mPosition = intent.getIntExtra("POSITION", 0);
            if (mPosition == 0) {
                TrackingEvents.trackRemoteEntryClicked();//统计事件
                selectTab(mPosition);

            } else {
                TrackingEvents.trackRemoteDirectOpen();//统计事件
                mPosition = mPosition - 1;
                selectTab(mPosition);

            }

        }
    }

}
