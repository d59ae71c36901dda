/*
 * Lets the user pick an icon for one RF device and saves the choice. The device is found by the
 * address in the launching intent, and its kind decides which name and picture arrays fill the
 * grid. The current icon is pre-checked. Tapping a cell only moves the check mark; nothing is
 * saved until the finish button is pressed. Saving is local, or it first goes through a WiFi plug,
 * and both ends close the progress dialog and show a toast; on success the activity also closes.
 */
package com.elnotra.rfdevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.util.BitmapManager;
import com.elnotra.util.ToastUtil;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseActivity;
import com.ixtetro.net.request.RfPicCallback;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.io.IOException;
import java.util.List;

/**
 * 选择射频设备图标的页面。
 */
public class RFDeviceIconSelectActivity extends BaseActivity{

	GridView gridView;

	/**
	 * Index into both iconNames and iconPaths. It stays 0, so the first icon is checked, when the
	 * device has no icon name or its name matches no entry.
	 */
	int selectedIndex = 0;

	/**
	 *  当前选择的设备。
	 */
	RfDevice device;
	
	// 灯的图标
	private static final String[] colorLightIcons = new String[]{"pics/color_temp_light_icon.png", "pics/light_icon.png", "pics/light_icon2.png"};
	/**
	 * The light entries pair by index with colorLightIcons: the grid draws these paths but stores
	 * the name from colorLightIcons. For example, picking index 1 shows "pics/rf_type_light.png"
	 * and saves "pics/light_icon.png".
	 */
	private static final String[] lightIconsWithSensor = new String[]{"pics/xiding.png", "pics/rf_type_light.png", "pics/rf_type_light2.png"};

	// 开关的图标
	private static final String[] switchIcons = new String[]{"pics/img_rf_light.png", "pics/img_rf_switch.png"};
	/**
	 * The switch and sensor path arrays hold the same strings as their name arrays, so for those
	 * kinds the saved name equals the drawn path.
	 */
	private static final String[] switchIconPaths = new String[]{"pics/img_rf_light.png", "pics/img_rf_switch.png"};

	// 传感器的图标
	private static final String[] sensorIcons = new String[]{"pics/icon_door_mag.png", "pics/rf_body_detect_icon.png",
															"pics/ranqi_2.png", "pics/shuijin_2.png", 
															"pics/yanwu_2.png"};
	
	private static final String[] sensorIconPaths = new String[]{"pics/icon_door_mag.png", "pics/rf_body_detect_icon.png",
		 														"pics/ranqi_2.png", "pics/shuijin_2.png", 
														        "pics/yanwu_2.png"};

	/**
	 * Strings written to the device as its icon name and matched in selectCurrentIcon; they are
	 * indexed in step with iconPaths.
	 */
	String[] iconNames;
	
	/**
	 * Asset paths drawn in the grid; this array's length sets the grid's item count.
	 */
	String[] iconPaths;
	
	LoadingDialog progressDialog;
	
	/**
	 * Reads iconPaths and selectedIndex directly, so both must be set before the grid is attached
	 * in initViews.
	 */
	BaseAdapter iconAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return iconPaths.length;
		}

		@Override
		public Object getItem(int position) {
			return iconPaths[position];
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			IconViewHolder holder = null;
			
			// A new cell is inflated once and its holder kept in the tag; recycled cells reuse
			// that holder instead of calling findViewById again.
			if(convertView == null){
				
				holder = new IconViewHolder(RFDeviceIconSelectActivity.this);
				
				convertView = LayoutInflater.from(RFDeviceIconSelectActivity.this).inflate(R.layout.item_icon_select, null);

				holder.imgviewIcon = (ImageView) convertView.findViewById(R.id.imgview_icon);

				holder.checkMark = (ImageView)convertView.findViewById(R.id.imgview_checked);

				convertView.setTag(holder);
			}else{
				holder = (IconViewHolder)convertView.getTag();
			}
			
			// Recycled cells may carry an old check mark, so visibility is set both ways for every
			// position.
			if(selectedIndex == position){
				holder.checkMark.setVisibility(View.VISIBLE);
			}else{
				holder.checkMark.setVisibility(View.GONE);
			}

			// On an IOException the stack trace is printed and the image view keeps whatever
			// bitmap it showed before.
			try {
				
				holder.imgviewIcon.setImageBitmap(BitmapManager.getInstance().loadAssetBitmap(iconPaths[position]));
			} catch (IOException e) {
				e.printStackTrace();
			}

			return convertView;
		}
	};
	
	/**
	 * Compares by length first and then byte by byte. For example, {1,2} against {1,2,3} is false,
	 * and {1,2} against {1,2} is true. Neither array may be null, because .length is read without
	 * a check.
	 */
	private boolean bytesEqual(byte[] bytes1, byte[] bytes2){

		if(bytes1.length == bytes2.length){
		
			for(int i = 0; i < bytes1.length; i ++){
				
				if(bytes1[i] != bytes2[i]) return false;
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Searches lights, then sensors, then the switch list, and the first address match wins. It
	 * sets device together with the matching name and path arrays. If the extra is missing, empty
	 * or matches nothing, all three stay null.
	 */
	private void findDeviceByAddress(){
		
		byte[] deviceAddress = getIntent().getByteArrayExtra("RF_DEVICE_ADDRESS");
		
		if(deviceAddress != null && deviceAddress.length > 0){
			
			List<RfLight> lightDevices = RfDeviceManager.getInstance().getLightList();

			if(lightDevices != null && lightDevices.size() > 0){
				
				for(RfLight lightDevice : lightDevices){
					
					if(bytesEqual(deviceAddress, lightDevice.getAddress())){
						
						device = lightDevice;
						
						iconNames = colorLightIcons;
						
						iconPaths = lightIconsWithSensor;
						
						return;
					}
				}
			}
			
			List<RfDoorSensor> doorSensors = RfDeviceManager.getInstance().getSensorList();
			
			if(doorSensors != null && doorSensors.size() > 0){
				
				for(RfDoorSensor doorSensor : doorSensors){
					
					if(bytesEqual(deviceAddress, doorSensor.getAddress())){
						device = doorSensor;
						iconNames = sensorIcons;
						iconPaths = sensorIconPaths;
						
						return;
					}
				}
			}
			
			List<RfSwitchDevice> rfSwitchDevices = RfDeviceManager.getInstance().getStrongBoxList();
			
			if(rfSwitchDevices != null && rfSwitchDevices.size() > 0){
				
				for(RfSwitchDevice rfSwitchDevice : rfSwitchDevices){
					
					if(bytesEqual(deviceAddress, rfSwitchDevice.getAddress())){
						
						device = rfSwitchDevice;
						iconNames = switchIcons;
						iconPaths = switchIconPaths;
						
						return;
					}
				}
			}
		}
	}
	
	/**
	 * Matches against iconNames, not iconPaths. It needs device and iconNames already set by
	 * findDeviceByAddress.
	 */
	private void selectCurrentIcon(){
	
		if(device.getIconName() == null || device.getIconName().length() <= 0) return;
		
		for(int i = 0; i < iconNames.length; i ++){
		
			if(iconNames[i].equals(device.getIconName())){
			
				selectedIndex = i;
				
				return;
			}
		}
	}

	private void initViews() {

		progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
		// Keeps the dialog open during a save, so only onSaveIconSuccess or onSaveIconFailed
		// closes it.
		progressDialog.setCanceledOnTouchOutside(false);
		
		// left button
		RelativeLayout rlayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		rlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		TextView txtTitle = (TextView)findViewById(R.id.txtview_title);
		txtTitle.setText(getString(R.string.select_icon));
		
		// right button
		RelativeLayout rlayoutRight = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
		rlayoutRight.setVisibility(View.VISIBLE);
		ImageButton imgbtn = (ImageButton) findViewById(R.id.imgbtn_right);
		// The right-hand button shows the "finish" text instead of its image.
		imgbtn.setVisibility(View.GONE);
		TextView txtView = (TextView) findViewById(R.id.txtbtn_right);
		txtView.setVisibility(View.VISIBLE);
		txtView.setText(R.string.public_finish);

		gridView = (GridView) findViewById(R.id.gridview_icon);

		gridView.setAdapter(iconAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Only records the choice and redraws the check marks; nothing is saved until the
				// finish text is tapped.
				selectedIndex = position;

				iconAdapter.notifyDataSetChanged();

			}
		});

		txtView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				onConfirmIcon();
			}
		});
	}

	final void onConfirmIcon() {
		
		// For this one IR device type the choice goes through saveIconWithWifi. Every other type
		// is saved locally right away.
		if (IrDeviceManager.getInstance().getDeviceType().value() == DeviceType.TQ_IR_SOCKET_OUTLET.value()){
			
			saveIconWithWifi();
			
		}else{
			
			// The list that gets saved follows the device's runtime class. A device of none of the
			// three classes only gets its name changed in memory.
			device.setIconName(iconNames[selectedIndex]);
			
			if(device instanceof RfLight){
			
				RfDeviceManager.getInstance().saveLightList();
				
			}else if(device instanceof RfDoorSensor){
				
				RfDeviceManager.getInstance().saveSensorList();
				
			}else if(device instanceof RfSwitchDevice){
			
				RfDeviceManager.getInstance().saveStrongBoxList();
			}
			
			onSaveIconSuccess();
		}
	}
	
	private void saveIconWithWifi(){
		
		WifiPlug wifiPlug = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();
		
		// Shown before the branch, so both the remote and local paths rely on onSaveIconSuccess or
		// onSaveIconFailed to dismiss it.
		showSavingProgress();
		
		// Only a plug with group 1 and device type 2 is sent the icon first; any other plug, or no
		// plug, falls back to the local save below.
		if(wifiPlug != null && wifiPlug.getGroup() == 1 && wifiPlug.getDevice_type() == 2){
			
			PlugClient plugClient = new PlugClient(IControlApplication.getOrCreateInstance());
			
			plugClient.setRfDevicePic(device.getAddress(), iconNames[selectedIndex], new RfPicCallback() {
				
				@Override
				public void onRfDevicePicSet(int flag) {
					
					// Only flag 10000 counts as success. Any other flag leaves the device's icon
					// name and the saved lists unchanged.
					if(flag == 10000){
						
						device.setIconName(iconNames[selectedIndex]);
						
						if(device instanceof RfLight){
						
							RfDeviceManager.getInstance().saveLightList();
							
						}else if(device instanceof RfDoorSensor){
							
							RfDeviceManager.getInstance().saveSensorList();
							
						}else if(device instanceof RfSwitchDevice){
						
							RfDeviceManager.getInstance().saveStrongBoxList();
						}
						
						onSaveIconSuccess();
						
					}else{
						
						onSaveIconFailed();
					}
				}
			});
			
		}else{
			
			device.setIconName(iconNames[selectedIndex]);
			
			if(device instanceof RfLight){
			
				RfDeviceManager.getInstance().saveLightList();
				
			}else if(device instanceof RfDoorSensor){
				
				RfDeviceManager.getInstance().saveSensorList();
				
			}else if(device instanceof RfSwitchDevice){
			
				RfDeviceManager.getInstance().saveStrongBoxList();
			}
			
			onSaveIconSuccess();
		}
	}
	
	private void showSavingProgress() {
		
		progressDialog.setMessage(getString(R.string.ubang_rf_device_seticon_ing));
		progressDialog.show();
	}
	
	/**
	 * Posts to the UI thread so it can be called from any thread, including the plug callback. The
	 * activity stays open so the user can try again.
	 */
	final void onSaveIconFailed(){
		
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				if (progressDialog != null && progressDialog.isShowing()){
					progressDialog.dismiss();
				}
				
				ToastUtil.showShortToast(RFDeviceIconSelectActivity.this, getString(R.string.ubang_rf_device_seticon_error));
			}
		});
	}
	
	/**
	 * Posts to the UI thread like onSaveIconFailed, then closes the activity after the toast.
	 */
	final void onSaveIconSuccess() {
		
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				if (progressDialog != null && progressDialog.isShowing()){
					progressDialog.dismiss();
				}
				
				ToastUtil.showShortToast(RFDeviceIconSelectActivity.this, getString(R.string.ubang_rf_device_seticon_ok));
				finish();
			}
		});
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rfdevice_icon_select);

		// 设置状态栏
		StatusBarHelper.setupStatusBar(this);
		
		// The order matters: findDeviceByAddress sets device and the arrays, selectCurrentIcon
		// reads them to set selectedIndex, and initViews attaches the adapter that reads both.
		findDeviceByAddress();
		
		selectCurrentIcon();
		
		initViews();
	}
}
