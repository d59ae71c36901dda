/*
 * Controls one RF light's warm and cold white channels and its power from a screen with a
 * brightness bar, a colour-temperature view and a power button. onCreate resolves the light from
 * the JSON argument against RfDeviceManager's list and builds an RfLightCommand for it, and every
 * user action is sent through that controller. onResume registers on the EventBus, queries the
 * light's state and redraws; onPause unregisters and saves the light list, so events are handled
 * only while resumed. warmCold holds the last warm/cold pair sent and also serves as the ratio for
 * the next brightness change.
 */
package com.elnotra.rfdevice;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.rfdevice.view.LightColorTempView;
import com.elnotra.widget.ControllerMenuPopup;
import com.elnotra.widget.RemoteMenuAction;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.RemoteSyncFragment;

import java.util.List;

import de.greenrobot.event.EventBus;

public class LightColorTempFragment extends RemoteSyncFragment{

	ImageView powerButton;
	SeekBar brightnessBar;
	boolean powerStatus = false;
	/**
	 * Starts as two equal halves, so the first brightness change splits the level 1:1.
	 */
	byte[] warmCold= new byte[]{(byte)0x7f,(byte)0x7f};
	LightColorTempView colorTempView;
	RfLight lightDevice;

	RfLightCommand lightController;

	/**
	 * Shows the RF device menu below the anchor, 7 pixels up; RFDeviceActionHandler receives the
	 * chosen item.
	 */
	private void showPopupMenu(View anchorView) {
		RFDeviceActionHandler actionHandler = new RFDeviceActionHandler(getActivity(), lightDevice);
		
		ControllerMenuPopup menuPopMenu = new ControllerMenuPopup(getActivity(), RemoteMenuAction.getRfDeviceItems(lightDevice, false), getActivity().getWindow());
		menuPopMenu.setOnItemSelectedListener(actionHandler);
		
		menuPopMenu.showAsDropDown(anchorView, 0, -7);
	}

	/**
	 * The device travels as a JSON string under "device"; onCreate parses it and looks up the
	 * matching live instance.
	 */
	public static LightColorTempFragment newInstance(String device) {
		LightColorTempFragment fragment = new LightColorTempFragment();
		Bundle args = new Bundle();
		args.putString("device",device);
		fragment.setArguments(args);
		return fragment;
	}

	// 按当前暖光/冷光比例把亮度分配到两个通道
	final byte[] scaleWarmCold(int level) {
		// With both channels at zero there is no ratio, so the level is split evenly: level 200
		// gives 100 and 100.
		if (warmCold[0] ==0&&warmCold[1] ==0) {
			warmCold[0] = (byte)(level/2);
			warmCold[1] = warmCold[0];
		}else {
			// Each channel gets its share of level by the current ratio, read as unsigned: from
			// 127/127 a level of 100 gives 50 and 50, and that pair becomes the ratio for the next
			// call.
			int warm = (warmCold[0]&0xff)*level/((warmCold[0]&0xff)+(warmCold[1]&0xff));
			int cold = (warmCold[1]&0xff)*level/((warmCold[0]&0xff)+(warmCold[1]&0xff));
	
			// A channel over 255 is capped and the excess moved to the other one: from 200/50 a
			// level of 400 gives 320/80, which becomes 255/145.
			if (warm>255) {
				cold = cold+warm-255;
				warm = 255;
			}else if (cold >255) {
				warm = warm+cold-255;
				cold = 255;
			}
			warmCold[0] = (byte)warm;
			warmCold[1] = (byte)cold;
		}
		// Returns the shared warmCold array itself, so callers and later calls see the same bytes.
		return warmCold;
	}

	private void queryStatus(){
		RfStatusCallback callback = new RfStatusCallback() {

			@Override
			public void onResult(final int resultCode, final RfDevice device) {
				// On a zero result code the returned device replaces lightDevice and the UI is
				// redrawn; other codes leave the state as it was.
				if (resultCode == 0) {
					lightDevice = (RfLight) device;
					refreshUi();
				}
			}
		};

		lightController.queryMode(callback);
	}

	final void refreshUi(){
		// Does nothing unless resumed; the work is posted to the UI thread because refreshUi is
		// also called from the status query callback.
		if (isResumed()) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					colorTempView.setColorTempEnabled(powerStatus);
					colorTempView.applyTempBytes(lightDevice.getWarm(),lightDevice.getCold());
					brightnessBar.setProgress(lightDevice.getWarm()+lightDevice.getCold());
				}
			});
		}
	}

	@Override
	public void bindView(View title) {
		showPopupMenu(title);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			String device = getArguments().getString("device");
			if (device != null) {
				RfDevice rfDevice = JSON.parseObject(device, RfDevice.class);
				List<RfDevice> devices = RfDeviceManager.getInstance().getRfDevices();
				for (RfDevice d : devices) {
					if (d.equals(rfDevice)) {
						this.lightDevice =(RfLight)d;
						// A non-zero white channel is read as power on.
						powerStatus = (lightDevice.getWhite()==0)?false:true;
						break;
					}
				}
				lightController=new RfLightCommand(lightDevice, getContext());
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_rf_color_temp, container, false);
		brightnessBar = (SeekBar) view.findViewById(R.id.light_brightness_contrl);
		powerButton = (ImageView) view.findViewById(R.id.imgview_power);
		powerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flips the local flag first, then sends it and enables or disables the
				// colour-temperature view to match.
				powerStatus = !powerStatus;
				byte powerByte = 0;
				if (powerStatus) {
					powerByte = (byte) 0xff;
				} else {
					powerByte = 0;
				}
				lightController.setPower(powerStatus);
				colorTempView.setColorTempEnabled(powerStatus);
			}
		});

		colorTempView = (LightColorTempView) view.findViewById(R.id.light_color_temp_view);
		brightnessBar = (SeekBar) view.findViewById(R.id.light_brightness_contrl);
		brightnessBar.setProgress(0x7f);

		brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only user drags send commands, so setProgress calls from refreshUi do not echo
				// back to the light.
				if (fromUser) lightController.sendWarmCold(scaleWarmCold(progress));
			}
		});

		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}


	public void onEventMainThread(Event event) {

		switch(event.getId()){
		case 2001:
			handler.sendEmptyMessage(0);
			break;
		case 1800:
			// The event's byte array replaces warmCold, so later brightness changes scale from
			// this pair.
			warmCold = (byte[])event.getObject();
			lightController.sendWarmCold(warmCold);
			break;
		case 1601:
			RfLight device=(RfLight)event.getObject();
			// Only updates for this fragment's light, matched by owner and address through
			// RfDevice.equals.
			if(lightDevice.equals(device)){
				powerStatus = (device.getWhite()==0)?false:true;
				refreshUi();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the register call in onResume; the light list is saved each time the fragment
		// pauses.
		EventBus.getDefault().unregister(this);
		RfDeviceManager.getInstance().saveLightList();
	}


	@Override
	public void onResume() {
		super.onResume();
		EventBus.getDefault().register(this);
		// The query result arrives later through its callback; this refreshUi draws the state
		// already held.
		queryStatus();
		refreshUi();
	}
}
