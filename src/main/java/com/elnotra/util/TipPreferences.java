/*
 * Keeps per-category counts for IR tips in one preferences file and a first-use flag for the Wi-Fi
 * box in another. Both static preference handles are fetched from AppPreferences by whichever
 * method needs them first, so no setup call is required. A tip count reads as -1 when its category
 * has no entry and 0 when zero is stored, and disableIrTip stores 2.
 */
package com.elnotra.util;

import android.content.SharedPreferences;

public class TipPreferences {

    private static SharedPreferences irTipPrefs;
	private static SharedPreferences wifiBoxPrefs;
	
	/**
	 * 清除该类的Tip提示的显示次数
	 * clear displayed count of tip in the category
	 */
	public static void clearIrTipCount(String category){
		if(irTipPrefs == null){
			irTipPrefs = AppPreferences.getInstance().getPreferences("no_ir_tip_sharedpreference");         
        }			
		irTipPrefs.edit().putInt(category, 0).apply();
	}
	public static void increaseIrTipCount(String category){
		incrementIrTipCount(category);
	}

	/**
	 * 显示次数小于1时，将(次数+1)%1写回
	 * when the displayed count is below 1, store (count + 1) % 1
	 */
	public static void incrementIrTipCount(String category){
		if(irTipPrefs == null){
			irTipPrefs = AppPreferences.getInstance().getPreferences("no_ir_tip_sharedpreference");         
        }
		
		int count = irTipPrefs.getInt(category, 0);		
		// Only counts below 1 are rewritten, so the 2 stored for a disabled tip is left as it is.
		if(count < 1){
			irTipPrefs.edit().putInt(category, (count+1)%1).apply();
		}
	}
	
	/**
	 * 取某类Tip提示累计显示的次数，0为第一次，1及1以上有显示次数，-1为未曾该类别显示过
	 */
	public static int getIrTipCount(String category){
		if(irTipPrefs == null){
			irTipPrefs = AppPreferences.getInstance().getPreferences("no_ir_tip_sharedpreference");         
        }
		
		// -1 marks a category that was never written; isIrTipFirst and isIrTipUnused both return
		// false for it.
		int count = -1;
		if(irTipPrefs.contains(category)){
			return irTipPrefs.getInt(category, 0);
		}
		
		return count;
	}
	
	/**
	 * 某类Tip提示记录的次数是否为0
	 */
	public static boolean isIrTipUnused(String category){
		return getIrTipCount(category) == 0;
	}
	
	/**
	 * 某类Tip提示是否是第一次显示
	 */
	public static boolean isIrTipFirst(String category){
		// True only for a stored 0: -1 fails the lower bound and 2 fails the upper bound.
		return getIrTipCount(category) < 1 && getIrTipCount(category) >= 0;
	}
	
	
	
	/**
	 * 禁用某项Tip
	 */
	public static void disableIrTip(String category){
		if(irTipPrefs == null){
			irTipPrefs = AppPreferences.getInstance().getPreferences("no_ir_tip_sharedpreference");         
        }			
		// Storing 2 makes isIrTipFirst and isIrTipUnused false and stops incrementIrTipCount from
		// writing.
		irTipPrefs.edit().putInt(category, 2).apply();
	}
	
	/**
	 * 清除某项Tip提示的记录
	 */
	public static void removeIrTip(String category){
		if(irTipPrefs == null){
			irTipPrefs = AppPreferences.getInstance().getPreferences("no_ir_tip_sharedpreference");         
        }			
		irTipPrefs.edit().remove(category).apply();
	}
	
	/**
	 * 清除所有Tip提示KVs，将所有Tip置为初始状态
	 */
	public static void clearAllIrTips(){
		if(irTipPrefs == null){
			irTipPrefs = AppPreferences.getInstance().getPreferences("no_ir_tip_sharedpreference");         
        }			
		irTipPrefs.edit().clear().apply();
	}

	public static void markWifiBoxUsed(){
		if(wifiBoxPrefs == null){
			wifiBoxPrefs = AppPreferences.getInstance().getPreferences("wifibox_first_use");
		}
		wifiBoxPrefs.edit().putBoolean("wifibox_first_use", false).apply();
	}

	public static boolean isWifiBoxFirstUse(){
		if(wifiBoxPrefs == null){
			wifiBoxPrefs = AppPreferences.getInstance().getPreferences("wifibox_first_use");
		}
		// Defaults to true until markWifiBoxUsed stores false under the same key.
		return wifiBoxPrefs.getBoolean("wifibox_first_use", true);
	}
}
