/*
 * Hosts a chain of fragments in which the user picks a remote and then one of its keys, and hands
 * the choice back to the calling activity as JSON strings in the result intent. The child
 * fragments report each step as an EventBus event, and onEventMainThread turns each event into
 * either the next fragment or a finished result. For a remote that RemoteStateManager reports as
 * an air remote, key and state instead arrive through onStateChanged and are returned by the title
 * bar's save button. The fields remote, key, rfDevice, rfDeviceInfo and airState carry the
 * selection between steps. As a result, each key event returns whatever remote or RF device an
 * earlier event stored.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.rfdevice.RfCommand;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.fragment.IrKeyFragment;
import com.elnotra.view.fragment.RfKeyFragment;
import com.elnotra.view.fragment.StandardRemoteFragment;
import com.elnotra.view.fragment.UbangSelectRemotesFragment;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.smartscene.taskconfig.SelectMulAirIrKeyFragment;
import com.ixtetro.smartscene.taskconfig.StateCallback;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;
import com.ixtetro.wifi.plug.WifiPlug;

import de.greenrobot.event.EventBus;

public class SelectKeyInfraredActivity extends BaseFragmentActivity implements StateCallback {

    Remote remote;
    RemoteKey key;
    RfDevice rfDevice;
    RfCommand rfDeviceInfo;
    AcState airState;
    WifiPlug wifiPlug;
    TextView txtbtnRight;
    ImageButton imgbtnRight;
    TextView txtview_title;
    RelativeLayout rlayout_left_btn;
    RelativeLayout rlayout_right_btn;

    /**
     * Only stores the latest key and state so the save button can return them; it neither finishes
     * the activity nor changes fragments.
     */
    @Override
    public void onStateChanged(RemoteKey key, AcState airState) {
        this.key = key;
        this.airState = airState;

    }

    @Override
    public void onBackPressed() {
        // Every fragment, including the first one added in onCreate, goes onto the back stack, so
        // a count of one means only the starting list is showing; popping it would leave an empty
        // container, so the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_key_infrared);
        StatusBarHelper.setStatusBarStyle(this);
        // Pairs with the unregister in onDestroy; without it onEventMainThread would receive no
        // events from the fragments.
        EventBus.getDefault().register(this);
        initTitleBar();

        wifiPlug = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();
        // Device type 2 on the configured plug selects the alternate remote list; a null plug or
        // any other type gets the standard list.
        if (wifiPlug != null && wifiPlug.getDevice_type() == 2) {
            getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, UbangSelectRemotesFragment.newInstance()).addToBackStack(null).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, StandardRemoteFragment.newInstance()).addToBackStack(null).commitAllowingStateLoss();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * EventBus delivers posted Event objects to this method on the main thread, so the fragment
     * transactions here run on the UI thread. Ids other than the four handled below are ignored.
     */
    public void onEventMainThread(Event event) {
        switch (event.getId()) {
            case 12006:
                this.remote = (Remote) event.getObject();
                // Clearing these means the save button cannot return a key or state left over from
                // a previously chosen remote.
                this.key = null;
                this.airState = null;
                //区分空调遥控器和非空调遥控器
                if (RemoteStateManager.getInstance().isAirRemote(remote)) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.framelayout,
                            SelectMulAirIrKeyFragment.newInstance(JSON.toJSONString(remote), null)).addToBackStack(null).commitAllowingStateLoss();
                    // Only the air-remote key screen shows the save button, because its choice
                    // comes through onStateChanged rather than through a finishing event.
                    rlayout_right_btn.setVisibility(View.VISIBLE);
                } else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, IrKeyFragment.newInstance(JSON.toJSONString(remote))).addToBackStack(null).commitAllowingStateLoss();
                    rlayout_right_btn.setVisibility(View.GONE);
                }
                break;
            case 12007:
                // Returns the remote stored by the earlier 12006 event together with this key,
                // both as JSON, and closes the activity.
                this.key = (RemoteKey) event.getObject();
                Intent data = new Intent();
                data.putExtra("remote", JSON.toJSONString(remote));
                data.putExtra("key", JSON.toJSONString(key));
                setResult(RESULT_OK, data);
                finish();
                break;
            case 12009:
                // Kept because the 12010 branch returns this device alongside the chosen command.
                rfDevice = (RfDevice) event.getObject();
                getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, RfKeyFragment.newInstance(JSON.toJSONString(rfDevice))).addToBackStack(null).commitAllowingStateLoss();
                break;
            case 12010:
                rfDeviceInfo = (RfCommand) event.getObject();
                Intent data2 = new Intent();
                // Unlike the infrared results, this result carries an integer extra named id set
                // to 1208, and its remote and key extras hold the RF device and the RF command.
                data2.putExtra("id", 1208);
                data2.putExtra("remote", JSON.toJSONString(rfDevice));
                data2.putExtra("key", JSON.toJSONString(rfDeviceInfo));
                setResult(RESULT_OK, data2);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initTitleBar() {
        rlayout_left_btn = findViewById(R.id.rlayout_left_btn);
        txtview_title = findViewById(R.id.txtview_title);
        rlayout_right_btn = findViewById(R.id.rlayout_right_btn);
        txtbtnRight = findViewById(R.id.txtbtn_right);
        imgbtnRight = findViewById(R.id.imgbtn_right);
        txtbtnRight.setText(R.string.public_save);
        imgbtnRight.setVisibility(View.GONE);
        txtbtnRight.setVisibility(View.VISIBLE);
        txtview_title.setText(getString(R.string.select_key_infrared));
        // The save button starts hidden; only the air-remote branch of onEventMainThread makes it
        // visible.
        rlayout_right_btn.setVisibility(View.GONE);
        rlayout_left_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rlayout_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the current remote, key and airState; key and airState are null if
                // onStateChanged has not been called since the remote was chosen.
                Intent intent = new Intent();
                intent.putExtra("remote", JSON.toJSONString(remote));
                intent.putExtra("key", JSON.toJSONString(key));
                intent.putExtra("airstate", JSON.toJSONString(airState));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

}
