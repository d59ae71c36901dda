/*
 * Maps integer device-type codes to enum constants and renders each constant as a localized label
 * from the app's string resources. fromCode turns a number into a constant, and toString reads the
 * label through the application context, so that context must be available before any constant is
 * printed or concatenated into a string.
 */
package com.elnotra.voice.model;

import android.content.Context;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;

public enum DeviceType {
	tv(1), air_conditioner(2), fan(3), projector(4), STB(5), DVx_VCx_CD_AV(6), camera(7), ir_switch(8), amplifier(9), IPTV(10),OttBox(11),Water_Heater(12),Air_Cleaner(13),other(-1),ALL(-1000);

	/**
	 * The code argument is not stored, so the switch in fromCode is the only link from number to
	 * constant and must be kept in step with the list above.
	 */
	DeviceType(int type) {
	}

	public static DeviceType fromCode(int type) {
		// Any code without a case falls back to other, including -1 and -1000, so ALL is never
		// returned here; fromCode(11) gives OttBox and fromCode(99) gives other.
		DeviceType result = other;
		switch (type) {
		case 1:
			result = tv;
			break;
		case 2:
			result = air_conditioner;
			break;
		case 3:
			result = fan;
			break;
		case 4:
			result = projector;
			break;
		case 5:
			result = STB;
			break;
		case 6:
			result = DVx_VCx_CD_AV;
			break;
		case 7:
			result = camera;
			break;
		case 8:
			result = ir_switch;
			break;
		case 9:
			result = amplifier;
			break;
		case 10:
			result = IPTV;
			break;
			case 11:
				result = OttBox;
				break;
			case 12:
				result = Water_Heater;
				break;
			case 13:
				result = Air_Cleaner;
				break;
		}
		return result;
	}

	@Override
	public String toString() {
		String result = null;
		// The context is fetched on every call, and each label comes from resources, so it follows
		// the current locale.
		Context context = IControlApplication.getAppContext();

		switch (this) {
		case tv:
			result = context.getString(R.string.voice_tv);
			break;
		case air_conditioner:
			result = context.getString(R.string.voice_air_conditioner);
			break;
		case fan:
			result = context.getString(R.string.voice_fan);
			break;
		case projector:
			result = context.getString(R.string.voice_projector);
			break;
		case STB:
			result = context.getString(R.string.voice_stb);
			break;
		case DVx_VCx_CD_AV:
			result = context.getString(R.string.voice_dvd);
			break;
		case camera:
			result = context.getString(R.string.voice_camera);
			break;
		case ir_switch:
			result = context.getString(R.string.voice_ir_switch);
			break;
		case amplifier:
			result = context.getString(R.string.voice_amplifier);
			break;
		case IPTV:
			result = context.getString(R.string.voice_iptv);
			break;
		case OttBox:
			result = context.getString(R.string.voice_ottbox);
			break;
			case Water_Heater:
				result = context.getString(R.string.MachineType_water_heater);
				break;
			case Air_Cleaner:
				result = context.getString(R.string.MachineType_air_cleaner);
				break;
		// Both other and ALL reach this branch and share the generic label.
		default:
			result = context.getString(R.string.voice_other);
		}

		return result;
	}
}
