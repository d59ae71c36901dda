/*
 * Models an RF power switch box with its on/off state, its power-on default and whether it uses
 * strong-box addressing. createRfSwitchDevice builds one as type 74 on the 2.4G frequency, with
 * either a random address or one from createAddress.
 */
package com.elnotra.rfdevice;

import android.content.Context;

import com.igenhao.wlokky.R;
import com.ixtetro.common.IJsonable;

import java.util.UUID;

public class RfSwitchDevice extends RfDevice implements IJsonable {

    /**
     * Values for defaultPowerStatus.
     */
    public final static int KEEP_STATUS=0;
    public final static int DEFAULT_ON=1;

    private boolean powerStatus;
    
    private int defaultPowerStatus;
	private boolean isUsedByStrongBoxAddress;


    public static byte[] createAddress(int addressId) {
        return new byte[]{};
    }


    /**
     *
     * 创建强电盒子设备地址，地址前5位是控制地址
     */
    public static byte[] createRandomAddress() {
    	String strongBoxAddressLetters = "";
    	
    	strongBoxAddressLetters = UUID.randomUUID().toString().replace("-", "");
    	
    	// Seven bytes: four random bytes from the first eight hex digits of a UUID, then 74, 0x00
    	// and 0x01; the five-byte control address is the random part plus 74.
    	byte[] mac = new byte[7];
    	byte[] randomMac = RfSecurityHelper.hexToBytes(strongBoxAddressLetters.substring(0, 8));
    	mac[0] = randomMac[0];
    	mac[1] = randomMac[1];
    	mac[2] = randomMac[2];
    	mac[3] = randomMac[3];
    	mac[4] = (byte)74;
    	mac[5] = 0x00;
    	mac[6] = 0x01;

        return mac;
    }
    
    /**
     * 创建一个强电盒子设备
     */
    public static RfSwitchDevice createRfSwitchDevice(Context context, int addressId) {
    	RfSwitchDevice rfboxDevice = new RfSwitchDevice();
    	rfboxDevice.setType(74);
    	// -1 asks for a random address and marks the device as not strong-box addressed; any other
    	// id takes the createAddress path and sets that flag.
    	if (addressId == -1) {
			rfboxDevice.setAddress(createRandomAddress());
			rfboxDevice.setUsedByStrongBoxAddress(false);
		} else {
			rfboxDevice.setAddress(createAddress(addressId));
			rfboxDevice.setUsedByStrongBoxAddress(true);
		}
    	
    	rfboxDevice.setModel(context.getResources().getString(R.string.strong_power_box));
    	rfboxDevice.setFreq(RF_FREQ_2D4G);
    	
    	return rfboxDevice;
    }



    public int getDefaultPowerStatus() {
		return defaultPowerStatus;
	}


	public boolean isPowerStatus() {
		return powerStatus;
	}

	public boolean isUsedByStrongBoxAddress() {
		return isUsedByStrongBoxAddress;
	}
    public void setDefaultPowerStatus(int defaultPowerStatus) {
		this.defaultPowerStatus = defaultPowerStatus;
	}

	public void setPowerStatus(boolean powerStatus) {
		this.powerStatus = powerStatus;
	}

	public void setUsedByStrongBoxAddress(boolean isUsedByStrongBoxAddress) {
		this.isUsedByStrongBoxAddress = isUsedByStrongBoxAddress;
	}
}
