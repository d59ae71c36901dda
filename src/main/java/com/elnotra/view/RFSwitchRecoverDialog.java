/*
 * Full-screen dialog that lists RF devices and registers the one the user taps as a strong box
 * switch. setRfDevices feeds the list into a RecyclerView adapter. The chosen device's fields are
 * copied into the single rfDeviceInfo, which is added to the shared strong box list, sent to the
 * wifi plug, uploaded to the server and handed to the device manager before the dialog and the
 * activity stack close. Both sends retry on their own through counters capped by maxRetries.
 */
package com.elnotra.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraro.callback.ProgressListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceManager;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfSwitchDevice;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.net.request.AddRfDeviceCallback;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.List;

public class RFSwitchRecoverDialog extends Dialog
{
  @BindView(R.id.recyclerview_rfswitch)
	RecyclerView recyclerviewRfswitch;
  
	@BindView(R.id.rlayout_left_btn)
  RelativeLayout rlayoutLeftBtn;
  
	@BindView(R.id.rlayout_right_btn)
  RelativeLayout rlayoutRightBtn;
  
	@BindView(R.id.txtview_title)
  TextView txtviewTitle;
  RecyclerView.LayoutManager layoutManager;
  IxtetroUbangRFSwitchRecoverAdapter adapter;
  /**
   * One cap for both retry loops. The counters below belong to this dialog and start at zero.
   */
  int maxRetries = 3;
  List<RfDevice> rfDevices;
  PlugClient devicePresenter;
  Context context;
  RfSwitchDevice rfDeviceInfo;
  WifiPlug wifiPlug;
  WifiPlugApi wifiPlugPresenter;
  int uploadRetries = 0;
  int addRetries = 0;
  
  public RFSwitchRecoverDialog(Context context)
  {
    super(context, R.style.Dialog_Fullscreen_Activity);
    this.context = context;
    this.rfDeviceInfo = new RfSwitchDevice();
    // This may be null. Then the owner fields are not set and uploadRfDevice returns at once.
    this.wifiPlug = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();
    this.devicePresenter = new PlugClient(IControlApplication.getOrCreateInstance());
    initView();
  }
  
  private void initView()
  {
    // The translucent status flag exists only from KitKat on, so older platforms skip it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    setContentView(R.layout.activity_ubang_rfswitch_recover);
    ButterKnife.bind(this);
    this.rlayoutRightBtn.setVisibility(View.GONE);
    this.txtviewTitle.setText(IControlApplication.getOrCreateInstance().getString(R.string.ubang_switch_find_back));
    // The adapter starts empty, and setRfDevices fills it later.
    this.adapter = new IxtetroUbangRFSwitchRecoverAdapter(new ArrayList());
    this.layoutManager = new LinearLayoutManager(this.context);
    this.recyclerviewRfswitch.setLayoutManager(this.layoutManager);
    this.recyclerviewRfswitch.setAdapter(this.adapter);
    this.adapter.setListener(new OnRfDeviceChosenListener(){
		@Override
		public void onRfDeviceChosen(RfDevice device)
		{
		  RFSwitchRecoverDialog.this.rfDeviceInfo.setIconName(device.getIconName());
		  RFSwitchRecoverDialog.this.rfDeviceInfo.setModel(device.getModel());
		  // The stored type is always 74. Whether the source device itself had type 74 is kept
		  // separately, and that flag later picks 74 or 75 for both sends.
		  RFSwitchRecoverDialog.this.rfDeviceInfo.setType(74);
		  RFSwitchRecoverDialog.this.rfDeviceInfo.setUsedByStrongBoxAddress(device.getType() == 74);
		  RFSwitchRecoverDialog.this.rfDeviceInfo.setAddress(device.getAddress());
		  RFSwitchRecoverDialog.this.rfDeviceInfo.setCatchedTime(device.getCatchedTime());
		  RFSwitchRecoverDialog.this.rfDeviceInfo.setFreq(device.getFreq());
		  if (RFSwitchRecoverDialog.this.wifiPlug != null)
		  {
		    RFSwitchRecoverDialog.this.rfDeviceInfo.setOwnerType(RfDevice.OWNER_TYPE_USB_STICK);
		    RFSwitchRecoverDialog.this.rfDeviceInfo.setOwnerId(RFSwitchRecoverDialog.this.wifiPlug.getToken());
		    RFSwitchRecoverDialog.this.rfDeviceInfo.setOwnerName(RFSwitchRecoverDialog.this.wifiPlug.getName());
		  }
		  List<RfSwitchDevice> strongBoxDevices = RfDeviceManager.getInstance().getStrongBoxList();
		  if (strongBoxDevices == null) {
		    strongBoxDevices = new ArrayList<RfSwitchDevice>();
		  }
		  // Adds the device only if the list holds no entry equal to it, so picking the same
		  // device again does not duplicate it.
		  if (!strongBoxDevices.contains(RFSwitchRecoverDialog.this.rfDeviceInfo)) {
		    strongBoxDevices.add(RFSwitchRecoverDialog.this.rfDeviceInfo);
		  }
		  // Both sends start before the managers are updated and the dialog closes. Their results
		  // arrive through callbacks that use this dialog's fields.
		  RFSwitchRecoverDialog.this.sendViaWifiPlug();
		  RFSwitchRecoverDialog.this.uploadRfDevice();
		  RfDeviceManager.getInstance().setStrongBoxDevices(strongBoxDevices);
		  DeviceManager.getInstance().setDeviceType(4);
		  DeviceManager.getInstance().setRfDevice(RFSwitchRecoverDialog.this.rfDeviceInfo);
		  RFSwitchRecoverDialog.this.dismiss();
		  IControlApplication.getOrCreateInstance().finishStackActivities();
		}
	});
  }
  
  @OnClick(2131298121)
  public void onClick()
  {
    dismiss();
  }
  
  public void setRfDevices(List<RfDevice> devices)
  {
    // Keeps the list and passes it to the adapter. After construction the adapter always exists,
    // because initView creates it.
    this.rfDevices = devices;
    if (this.adapter != null) {
      this.adapter.setList(devices);
    }
  }
  
  public void uploadRfDevice()
  {
    // Stops when the device is already marked uploaded, when the retries are used up, or when
    // there is no wifi plug. With maxRetries 3, failures move uploadRetries from 0 to 1, 2 and 3,
    // so at most three requests are sent and the fourth call returns here.
    if ((this.rfDeviceInfo.isUpLoad()) || (this.uploadRetries >= this.maxRetries) || (this.wifiPlug == null)) {
      return;
    }
    this.devicePresenter.addRfDevice(this.wifiPlug.getToken(), this.rfDeviceInfo.isUsedByStrongBoxAddress() ? 74 : 75, 0, this.rfDeviceInfo.getIconName(), this.rfDeviceInfo.getModel(), this.rfDeviceInfo.getAddress(), this.rfDeviceInfo.getFreq(), this.rfDeviceInfo.getCode(), new AddRfDeviceCallback()
    {
      @Override
      public void onRfDeviceAdded(int result)
      {
        // Only result 10000 counts as success. It marks the device uploaded, so later calls return
        // early, and it saves the strong box list.
        if (result == 10000)
        {
          RFSwitchRecoverDialog.this.rfDeviceInfo.setUpLoad(true);
          RfDeviceManager.getInstance().saveStrongBoxList();
          return;
        }
        // Any other result counts as a failure and calls this method again, and the guard above
        // ends that loop.
        RFSwitchRecoverDialog.this.uploadRetries++;
        RFSwitchRecoverDialog.this.uploadRfDevice();
      }
    });
  }

public void sendViaWifiPlug()
  {
    // Created once on first use with the current user's token and kept for later calls.
    if (this.wifiPlugPresenter == null) {
      this.wifiPlugPresenter = WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), this.wifiPlug, IControlApplication.getOrCreateInstance());
    }
    if (this.addRetries < this.maxRetries) {
      this.wifiPlugPresenter.addStickDevice(this.rfDeviceInfo.isUsedByStrongBoxAddress() ? 74 : 75, this.rfDeviceInfo.getAddress(), this.rfDeviceInfo.getFreq(), this.rfDeviceInfo.getCode(), new ProgressListener(){
        @Override
        public void onErrorCode(int errorCode)
        {
          if (errorCode != 0)
          {
            Logger.e("UbangRFSwitchCatchPresenter", "add u stick rf device failed");
            RFSwitchRecoverDialog.this.addRetries = 0;
            return;
          }
          RFSwitchRecoverDialog.this.addRetries++;
          RFSwitchRecoverDialog.this.sendViaWifiPlug();
        }
      });
    }
  }
}
