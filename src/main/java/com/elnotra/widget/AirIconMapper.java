/*
 * Static lookups that turn remote-control state into widget display data: twelve send-button view
 * ids with twelve matching key strings, a display name for a remote's key of a given type, and
 * drawable ids for wind-amount steps, values 16–31, mode steps and widget layouts. The methods
 * share no state and need no call order. Each icon lookup starts from a default drawable and
 * replaces it only for a known input, so an unknown input still gets an icon.
 */
package com.elnotra.widget;

import android.content.Context;

import com.elnotra.util.RemoteUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.List;

public class AirIconMapper
{
	/**
	 * Returns a new list of the twelve send-button view ids, each made a decimal string by
	 * concatenation, in the order one to twelve; getSendKeyNames keeps the same order, so index i
	 * of both lists refers to the same button.
	 */
	public static List<String> getNumberKeyIds()
	{
		List<String> numberKeyIds = new ArrayList<String>();

		numberKeyIds.add(R.id.sendOne + "");
		numberKeyIds.add(R.id.sendTwo + "");
		numberKeyIds.add(R.id.sendThree + "");
		numberKeyIds.add(R.id.sendFour + "");
		numberKeyIds.add(R.id.sendFive + "");
		numberKeyIds.add(R.id.sendSix + "");
		numberKeyIds.add(R.id.sendSeven + "");
		numberKeyIds.add(R.id.sendEight + "");
		numberKeyIds.add(R.id.sendNine + "");
		numberKeyIds.add(R.id.sendTen + "");
		numberKeyIds.add(R.id.sendEleven + "");
		numberKeyIds.add(R.id.sendTwelve + "");

		return numberKeyIds;
	}

	/**
	 * Returns a new list of the twelve send key strings from IntentKeys, ordered to match
	 * getNumberKeyIds index by index.
	 */
	public static List<String> getSendKeyNames()
	{
		List<String> sendKeyNames = new ArrayList<String>();

		sendKeyNames.add(IntentKeys.sendOne);
		sendKeyNames.add(IntentKeys.sendTwo);
		sendKeyNames.add(IntentKeys.sendThree);
		sendKeyNames.add(IntentKeys.sendFour);
		sendKeyNames.add(IntentKeys.sendFive);
		sendKeyNames.add(IntentKeys.sendSix);
		sendKeyNames.add(IntentKeys.sendSeven);
		sendKeyNames.add(IntentKeys.sendEight);
		sendKeyNames.add(IntentKeys.sendNine);
		sendKeyNames.add(IntentKeys.sendTen);
		sendKeyNames.add(IntentKeys.sendEleven);
		sendKeyNames.add(IntentKeys.sendTwelve);

		return sendKeyNames;
	}

	/**
	 * Returns null when the remote, its key list or a key of the requested type is missing. The
	 * loop visits every key, so when several keys share the type, the last one decides the name.
	 */
	public static String getKeyName(Context context, Remote remote, int keyType)
	{
		String name = null;
		if (remote == null)
		{
			return null;
		}
		if (remote.getKeys() == null)
		{
			return null;
		}

		for (RemoteKey k : remote.getKeys())
		{
			// Null entries are skipped rather than ending the scan.
			if (k == null)
			{
				continue;
			}
			if (k.getType() == keyType)
			{
				switch (k.getType())
				{
					// Types -100 to -91 may carry their own name, which is used unless it is null
					// or only whitespace. Example: a type -95 key named "  " trims to empty and
					// gets RemoteUtils.getKeyTypeName(-95).
					case -100:
					case -99:
					case -98:
					case -97:
					case -96:
					case -95:
					case -94:
					case -93:
					case -92:
					case -91:
						if (k.getName() == null || k.getName().trim().equals(""))
						{
							name = RemoteUtils.getKeyTypeName(k.getType());
						}
						else
							name = k.getName();
						break;
					// All other types ignore the key's own name and take the generic name for the
					// type.
					default:
						name = RemoteUtils.getKeyTypeName(k.getType());
				}
				Logger.d("Util", name);
			}
		}
		return name;
	}

	/**
	 * Steps 1–5 each have an icon; any other step, such as 0 or 6, keeps the step-1 icon set
	 * above.
	 */
	public static int getWindAmountIcon(int step)
	{
		int resId = R.drawable.wind_amount_black_one;
		switch (step)
		{
			case 1:
				resId = R.drawable.wind_amount_black_one;
				break;
			case 2:
				resId = R.drawable.wind_amount_black_two;
				break;
			case 3:
				resId = R.drawable.wind_amount_black_three;
				break;
			case 4:
				resId = R.drawable.wind_amount_black_four;
				break;
			case 5:
				resId = R.drawable.wind_amount_black_five;
				break;
		}
		return resId;
	}

	/**
	 * Values outside 16–31, such as 15 or 32, keep the 16 icon.
	 */
	public static int getTempIcon(int step)
	{
		int resId = R.drawable.img_temp_16;
		switch (step)
		{
			case 16:
				resId = R.drawable.img_temp_16;
				break;
			case 17:
				resId = R.drawable.img_temp_17;
				break;
			case 18:
				resId = R.drawable.img_temp_18;
				break;
			case 19:
				resId = R.drawable.img_temp_19;
				break;
			case 20:
				resId = R.drawable.img_temp_20;
				break;
			case 21:
				resId = R.drawable.img_temp_21;
				break;
			case 22:
				resId = R.drawable.img_temp_22;
				break;
			case 23:
				resId = R.drawable.img_temp_23;
				break;
			case 24:
				resId = R.drawable.img_temp_24;
				break;
			case 25:
				resId = R.drawable.img_temp_25;
				break;
			case 26:
				resId = R.drawable.img_temp_26;
				break;
			case 27:
				resId = R.drawable.img_temp_27;
				break;
			case 28:
				resId = R.drawable.img_temp_28;
				break;
			case 29:
				resId = R.drawable.img_temp_29;
				break;
			case 30:
				resId = R.drawable.img_temp_30;
				break;
			case 31:
				resId = R.drawable.img_temp_31;
				break;
		}
		return resId;
	}

	/*
	 * for quick button
	 */
	public static int getQuickTempIcon(int step)
	{
		// Same 16–31 range and fallback to 16 as getTempIcon, with the quick-button images.
		int resId = R.drawable.img_quick_temp_16;
		switch (step)
		{
			case 16:
				resId = R.drawable.img_quick_temp_16;
				break;
			case 17:
				resId = R.drawable.img_quick_temp_17;
				break;
			case 18:
				resId = R.drawable.img_quick_temp_18;
				break;
			case 19:
				resId = R.drawable.img_quick_temp_19;
				break;
			case 20:
				resId = R.drawable.img_quick_temp_20;
				break;
			case 21:
				resId = R.drawable.img_quick_temp_21;
				break;
			case 22:
				resId = R.drawable.img_quick_temp_22;
				break;
			case 23:
				resId = R.drawable.img_quick_temp_23;
				break;
			case 24:
				resId = R.drawable.img_quick_temp_24;
				break;
			case 25:
				resId = R.drawable.img_quick_temp_25;
				break;
			case 26:
				resId = R.drawable.img_quick_temp_26;
				break;
			case 27:
				resId = R.drawable.img_quick_temp_27;
				break;
			case 28:
				resId = R.drawable.img_quick_temp_28;
				break;
			case 29:
				resId = R.drawable.img_quick_temp_29;
				break;
			case 30:
				resId = R.drawable.img_quick_temp_30;
				break;
			case 31:
				resId = R.drawable.img_quick_temp_31;
				break;
		}
		return resId;
	}

	/**
	 * Steps 0–4 each have an icon; anything else keeps the step-0 icon.
	 */
	public static int getModeIcon(int step)
	{
		int resId = R.drawable.mode_auto_black;
		switch (step)
		{
			case 0:
				resId = R.drawable.mode_auto_black;
				break;
			case 1:
				resId = R.drawable.mode_wind_black;
				break;
			case 2:
				resId = R.drawable.mode_drying_black;
				break;
			case 3:
				resId = R.drawable.mode_warm_black;
				break;
			case 4:
				resId = R.drawable.mode_cold_black;
				break;
		}
		return resId;
	}

	/**
	 * Same step order and step-0 fallback as getModeIcon, with quick-button images.
	 */
	public static int getQuickModeIcon(int step)
	{
		int resId = R.drawable.quick_zidong;
		switch (step)
		{
			case 0:
				resId = R.drawable.quick_zidong;
				break;
			case 1:
				resId = R.drawable.quick_songfeng;
				break;
			case 2:
				resId = R.drawable.quick_choushi;
				break;
			case 3:
				resId = R.drawable.quick_zhire;
				break;
			case 4:
				resId = R.drawable.quick_zhileng;
				break;
		}
		return resId;
	}

	/**
	 * Takes a widget layout resource id. The air-conditioner and viewing-screen layouts share one
	 * icon, and the two camera layouts share another; unknown ids get the other-device tag.
	 */
	public static int getMachineIcon(int machineType)
	{
		/***************设备Icon****************/
		int deviceIc = R.drawable.machine_air_tag;
		/***************设备Icon****************/

		switch (machineType)
		{
			case R.layout.widget_airconditioner:
				deviceIc = R.drawable.machine_air_tag;
				break;
			case R.layout.widget_viewingscreen:
				deviceIc = R.drawable.machine_air_tag;

				break;
			case R.layout.widget_tv:
				deviceIc = R.drawable.machine_tv_tag;
				break;
			case R.layout.widget_dv_vc_cd_av:
				deviceIc = R.drawable.machine_dvd_tag;
				break;
			case R.layout.widget_iptv:
				deviceIc = R.drawable.machine_iptv_tag;
				break;
			case R.layout.widget_stb:
				deviceIc = R.drawable.machine_stb_tag;
				break;
			case R.layout.widget_fan:
				deviceIc = R.drawable.machine_fan_tag;
				break;

			case R.layout.widget_amplifier:
				deviceIc = R.drawable.machine_amplifier_tag;
				break;
			case R.layout.widget_camera:
				deviceIc = R.drawable.machine_camera_tag;
				break;
			case R.layout.widget_ott:
				deviceIc = R.drawable.machine_ott_tag;
				break;
			case R.layout.widget_projector:
				deviceIc = R.drawable.machine_projector_tag;
				break;
			case R.layout.widget_digital_camera:
				deviceIc = R.drawable.machine_camera_tag;
				break;
			case R.layout.widget_rsq:
				deviceIc = R.drawable.rsq;
				break;
			case R.layout.widget_jhq:
				deviceIc = R.drawable.jhq;
				break;
			case R.layout.widget_other:
				deviceIc = R.drawable.machine_other_tag;
				break;
			// 0 is not a valid Android resource id, so this case cannot collide with any layout
			// case above.
			case 0:
				deviceIc = R.drawable.machine_ir_switch;
				break;
			default:
				deviceIc = R.drawable.machine_other_tag;
				break;
		}

		return deviceIc;
	}
}
