/*
 * Builds an ordered list of DeviceType values to try first, based on Build.MODEL,
 * Build.MANUFACTURER, the app owner and a Samsung type held by VariableManager. For any non-null
 * model, LATTICE_IRS is always first. At most one model branch adds its types, and IE_UART and
 * IE_UART2 are appended at the end unless already present. When Build.MODEL is null, the result is
 * null rather than a list.
 */
package com.elnotra.dev;

import android.os.Build;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.JsonUtil;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于标识一些具有优先级特征的设备
 */
public class PriorDeviceHelper {
	
	/**获取该机型手机的固件内部版本*/
	public static String getRom() {
		// Build.TIME is the firmware build timestamp in milliseconds, returned as its decimal
		// string.
		return String.valueOf(Build.TIME);
	}
	/**
	 * 返回用特定的优先DeviceType数组，处理三星的一些不常见型号
	 */
	public static List<DeviceType> getPriorDevices(){
		
		List<DeviceType> priorDevs = new ArrayList<DeviceType>();
		
		String model = Build.MODEL;
		Logger.w("PhoneModelHelper", "getPriorDeviceByModel....#############...........model = " + model + " , IControlApplication.APPOWNER = +IControlApplication.APPOWNER");
		if (model == null) {
			// Callers receive null, not an empty list, in this case.
			return null;
		}
		
		// Upper-casing makes the model substring tests case-insensitive; the manufacturer test
		// below still requires the exact value "Gree".
		model = model.toUpperCase();

		priorDevs.add(DeviceType.LATTICE_IRS);
		switch (IControlApplication.appOwner){			
			case TYD:
				priorDevs.add(DeviceType.TYD);
				break;
		}
		//判断是否有格力空调
		if (Build.MANUFACTURER.equals("Gree")){
			priorDevs.add(DeviceType.GREE_IR);
		}
		
		// The model branches are tested in order and only the first match adds types. For example,
		// "HUAWEI MIX" contains "MI" but takes the HUAWEI branch.
		if (model.contains("GT-I9") || model.contains("SM-G9")) {
			
			priorDevs.add(DeviceType.SAMSUNG);
			
			// A Samsung type stored in VariableManager replaces the default pair SAMSUNG44 and
			// GOOGLE.
			DeviceType dev = VariableManager.getInstance().getSamsungDevice();
			
			if(dev != null){
				priorDevs.add(dev);
			}else{
				priorDevs.add(DeviceType.SAMSUNG44);
				priorDevs.add(DeviceType.GOOGLE);
			}

		}else if (model.contains("N91")){
			DeviceType dev = VariableManager.getInstance().getSamsungDevice();
			if(dev != null){
				priorDevs.add(dev);
			}else{
				priorDevs.add(DeviceType.GOOGLE);
			}
		}else if (model.contains("N90")){
			DeviceType dev = VariableManager.getInstance().getSamsungDevice();
			if(dev != null){
				priorDevs.add(dev);
			}else{
				priorDevs.add(DeviceType.SAMSUNG44);
			}
		}else if (model.contains("HTC")) {
			DeviceType dev = VariableManager.getInstance().getSamsungDevice();
			if(dev != null){
				priorDevs.add(dev);
			}else{
				priorDevs.add(DeviceType.HTC);
				priorDevs.add(DeviceType.HTC_MIXED);
				priorDevs.add(DeviceType.HTC_MIXED2);
			}
		}
		else if (model.contains("LG")){
			// Because IE_UART2 is added here, the check below skips it, giving [LATTICE_IRS,
			// IE_UART2, IE_UART] for a plain LG model.
			priorDevs.add(DeviceType.IE_UART2);
		}else if(model.contains("HUAWEI")){
			priorDevs.add(DeviceType.HUAWEI);
		}else if(model.contains("PLK")){
			priorDevs.add(DeviceType.HONOR7);
		}else if (model.contains("ZTE")){
			priorDevs.add(DeviceType.LATTICE_ZTE);
			priorDevs.add(DeviceType.LATTICE_ZTEHS);
		}else if (model.contains("TCL")){
			priorDevs.add(DeviceType.LATTICE_ZTE);
			priorDevs.add(DeviceType.GOOGLE);
		}else if (model.contains("R831T")||model.contains("OPPO")){
			//值为 R831T，不是三星，也不是HTC
			priorDevs.add(DeviceType.LATTICE_OPPO);
			
		}else if (model.contains("MI") && !model.contains("NOMI")){
			//小米手机
			Logger.e("PhoneModelHelper",  "getPriorDeviceByModel.......#######......是小米手机 ");
			
			// Any model containing "MI" but not "NOMI", such as "REDMI NOTE", lands here.
			priorDevs.add(DeviceType.GOOGLE);
		}else if (model.contains("NOMI")){//HUAQIN NOMI
			priorDevs.add(DeviceType.TYD);
		}else if(model.toUpperCase().contains("HM-V6")){
			priorDevs.add(DeviceType.SAMSUNG44);
		}
		
		// These checks ensure IE_UART and IE_UART2 each appear exactly once.
		if(!priorDevs.contains(DeviceType.IE_UART)) {
			priorDevs.add(DeviceType.IE_UART);
		}
		if(!priorDevs.contains(DeviceType.IE_UART2)){
			priorDevs.add(DeviceType.IE_UART2);
		}
		

		Logger.e("PhoneModelHelper",  "getPriorDeviceByModel........获取优先的设备类型以调整驱动检查顺序........priorDevs = " + JsonUtil.toJSONString(priorDevs));
		
		return priorDevs;
	};
}
