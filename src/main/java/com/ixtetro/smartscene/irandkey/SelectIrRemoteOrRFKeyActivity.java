/*
 * Turns the device chosen for a scene task into a task, using a stack of fragments in one frame.
 * onCreate parses the device and shows the first fragment for its kind. After that, the fragments
 * report choices over EventBus to onEventMainThread. That method either pushes a key list for a
 * chosen remote or RF device, or builds a SceneTask with newTask and posts it with send. The
 * fields remote and rfDevice carry a choice from one event to the next, so a key or command event
 * expects its remote or RF device to be set first. Air conditioner keys arrive through
 * onStateChanged instead and are saved with the right button.
 */
package com.ixtetro.smartscene.irandkey;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RfCommand;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.fragment.IrKeyFragment;
import com.elnotra.view.fragment.RfKeyFragment;
import com.elnotra.view.fragment.StandardRemoteFragment;
import com.elnotra.view.fragment.UbangSelectRemotesFragment;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseFragmentActivity;
import com.ixtetro.plug.bean.IrCode;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.smartscene.model.RemoteDeviceInfo;
import com.ixtetro.smartscene.model.SceneTask;
import com.ixtetro.smartscene.plugkey.PlugKeyFragment;
import com.ixtetro.smartscene.securitykey.SecurityTaskConfigActivity;
import com.ixtetro.smartscene.taskconfig.SelectMulAirIrKeyFragment;
import com.ixtetro.smartscene.taskconfig.StateCallback;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Picks what a scene task does with the device chosen on SmartTaskDeviceActivity
 * ("intent_param_taskdevice"): a plug's power or USB switch (1302/1301), a key of an IR remote
 * the plug or hub sends (1202), a command of an RF device (1208); the security entry opens
 * SecurityTaskConfigActivity. The task goes to the add-scene screen as event 32113.
 */
public class SelectIrRemoteOrRFKeyActivity extends BaseFragmentActivity implements StateCallback {

    /**
     * Parsed once in onCreate; its token becomes every task's driver and picks the plug in
     * newTask.
     */
    RemoteDeviceInfo device;
    /**
     * Set only by event 12006; sendIrTask reads its name, id and type, so an IR key must come
     * after its remote is chosen.
     */
    Remote remote;
    /**
     * Found by address in onCreate for a type 4 device, or set by event 12009; event 12010 reads
     * its model and type.
     */
    RfDevice rfDevice;
    /**
     * Latest air conditioner key from onStateChanged; it is null until the state fragment reports
     * one, so the save button does nothing before then.
     */
    RemoteKey key;
    View rlayoutRightBtn;

    @Override
    public void onStateChanged(RemoteKey key, AcState airState) {
        // The state is not kept: sendIrTask turns the key alone into the task's codes.
        this.key = key;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device = JSON.parseObject(getIntent().getStringExtra("intent_param_taskdevice"), RemoteDeviceInfo.class);
        // Type 7 is checked before the layout is set, so this screen never shows. The finish and
        // return also skip the stack entry and EventBus registration, which the isRegistered check
        // in onDestroy allows for.
        if (device.getType() == 7) {
            startActivity(new Intent(this, SecurityTaskConfigActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_select_key_infrared);
        StatusBarHelper.setStatusBarStyle(this);
        // Being on the activity stack is what lets send close this screen through
        // finishStackActivities.
        IControlApplication.getOrCreateInstance().addStackActivity(this);
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.txtview_title)).setText(device.getName());
        ((TextView) findViewById(R.id.txtbtn_right)).setText(R.string.public_save);
        findViewById(R.id.imgbtn_right).setVisibility(View.GONE);
        rlayoutRightBtn = findViewById(R.id.rlayout_right_btn);
        // The save button stays hidden until event 12006 shows an air remote's state fragment.
        rlayoutRightBtn.setVisibility(View.GONE);
        findViewById(R.id.rlayout_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // An air remote's key is saved with the right button once its state is picked.
        rlayoutRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (key != null) {
                    sendIrTask(key);
                }
            }
        });
        Fragment first;
        // Type is tested before deviceType, so a type 4 device always opens the RF command list.
        if (device.getType() == 4) {
            // Among the RF devices owned by the device's token, the last one with equal address
            // bytes is kept; if none matches, rfDevice stays null.
            for (RfDevice d : RfDeviceManager.getInstance().getRfDevicesByOwner(device.getToken())) {
                if (Arrays.equals(d.getAddress(), device.getAddress())) {
                    rfDevice = d;
                }
            }
            first = RfKeyFragment.newInstance(JSON.toJSONString(rfDevice));
        } else if (device.getDeviceType() == 1) {
            first = PlugKeyFragment.newInstance();
        } else if (device.getType() == 5) {
            first = UbangSelectRemotesFragment.newInstance();
        } else {
            first = StandardRemoteFragment.newInstance();
        }
        show(first);
    }

    private void show(Fragment fragment) {
        // Every fragment, the first included, goes on the back stack, which is why onBackPressed
        // finishes at one entry instead of popping to an empty frame. commitAllowingStateLoss
        // keeps a switch driven by a late event from throwing after the state is saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Example: the remote list then a key list make two entries, so back pops to the remote
        // list; at one entry the screen closes.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            IControlApplication.getOrCreateInstance().removeStackActivity(this);
        }
    }

    /**
     * 12006 and 12009 open the key list of the chosen remote or RF device; 32112 (plug switch),
     * 12007 (IR key) and 12010 (RF command) make the task.
     */
    public void onEventMainThread(Event event) {
        switch (event.getId()) {
            case 12006:
                remote = (Remote) event.getObject();
                // An air remote gets the state fragment with no saved state, and its key is saved
                // later with the right button; any other remote lists its keys, saved with one tap
                // each.
                if (RemoteStateManager.getInstance().isAirRemote(remote)) {
                    show(SelectMulAirIrKeyFragment.newInstance(JSON.toJSONString(remote), null));
                    rlayoutRightBtn.setVisibility(View.VISIBLE);
                } else {
                    show(IrKeyFragment.newInstance(JSON.toJSONString(remote)));
                }
                break;
            case 12009:
                rfDevice = (RfDevice) event.getObject();
                show(RfKeyFragment.newInstance(JSON.toJSONString(rfDevice)));
                break;
            case 12007:
                sendIrTask((RemoteKey) event.getObject());
                break;
            case 32112: {
                // The object is the switch command (1301 for USB) and the extra is 1 for on. For
                // example, 1301 with 1 gives the USB text around the power-on word, while 1302
                // with 0 gives just the power-off word. The on value becomes the task's data.
                int cmd = (Integer) event.getObject();
                int on = (Integer) event.getExtra();
                String state = getString(on == 1 ? R.string.key_power_on : R.string.key_power_off);
                SceneTask task = newTask(cmd, on, device.getOwnerName());
                task.setDesc(cmd == 1301 ? getString(R.string.ixtetro_socket_usb, state) : state);
                send(task);
                break;
            }
            case 12010: {
                RfCommand command = (RfCommand) event.getObject();
                // The command goes into a one-element list, the form the 1208 task's data takes
                // here.
                List<RfCommand> commands = new ArrayList<>();
                commands.add(command);
                SceneTask task = newTask(1208, commands, rfDevice.getModel());
                task.setDesc(command.getDesc());
                task.setDevice_type(rfDevice.getType());
                send(task);
                break;
            }
        }
    }

    private void sendIrTask(RemoteKey key) {
        // Each infrared of the key becomes one code with its wave, its frequency and the key's
        // name; a key with no infrareds gives a task with an empty list.
        List<IrCode> codes = new ArrayList<>();
        if (key.getInfrareds() != null) {
            for (Infrared infrared : key.getInfrareds()) {
                IrCode code = new IrCode();
                code.setWave(infrared.getData());
                code.setFreq(infrared.getFreq());
                code.setDescription(key.getName());
                codes.add(code);
            }
        }
        SceneTask task = newTask(1202, codes, remote.getName());
        task.setDesc(key.getName());
        task.setRemote_id(remote.getId());
        task.setDevice_type(remote.getType());
        send(task);
    }

    /** A task run by the chosen device's plug or hub (driver = its token). */
    private SceneTask newTask(int cmd, Object data, String deviceName) {
        SceneTask task = new SceneTask();
        task.setCmd(cmd);
        task.setData(data);
        task.setDevice(deviceName);
        task.setDriver(device.getToken());
        // The driver type is set only when WifiPlugManager knows the plug with that token;
        // otherwise the task keeps its default.
        WifiPlug plug = WifiPlugManager.getInstance().getPlug(device.getToken());
        if (plug != null) {
            task.setDriver_type(plug.getDevice_type());
        }
        return task;
    }

    private void send(SceneTask task) {
        // The task is posted before the stacked activities are closed.
        new Event(32113, task).send();
        // Closes the device list too, as the security task screen does.
        IControlApplication.getOrCreateInstance().finishStackActivities();
    }
}
