/*
 * Describes a captured RF device: address, protocol type, frequency, code, owner and display data,
 * plus capture state and time. equals identifies a device by owner type, owner id and address
 * bytes, while isSameDevice compares only owner id and address. getControlAddress takes the first
 * five address bytes, which RfSwitchController uses when framing commands.
 */
package com.elnotra.rfdevice;

import com.ixtetro.common.IJsonable;

import java.util.Arrays;

public class RfDevice implements IJsonable {

	/**
	 * Protocol, owner-type and frequency constants; RfSwitchDevice assigns RF_FREQ_2D4G to freq.
	 */
	public static final byte PROTOCOL_UNKNOW=-2;
	public static final byte PROTOCOL_KPL=0x01;
	public static final byte PROTOCOL_EV1527=0x02;

	public static final int OWNER_TYPE_EDA=0x00;
	public static final int OWNER_TYPE_USB_STICK=0x01;

	public static final int RF_FREQ_2D4G=0x01;
	public static final int RF_FREQ_433M=0x02;

	private byte[] address;
	private int type;
	private int freq;
	private byte[] code;
	private int ownerType;
	private String ownerId;
	private String ownerName;
	private String model;
	private int sub_type;
	private boolean isUpLoad=false;
	/**
	 * Starts empty rather than null.
	 */
	private String iconName="";
	
	private boolean catched;

	/**
	 * 设备捕获时的时间
	 */
	private long catchedTime;

	@Override
	public boolean equals(Object o) {
		boolean isQual = false;
		if (o instanceof RfDevice) {
			RfDevice device = (RfDevice) o;
			// True only when both addresses are non-null, of equal length and equal byte for byte,
			// owner types match, and ownerId is non-null and equal; a device with a null ownerId
			// is not equal even to itself.
			isQual = address != null && device.address != null && address.length == device.address.length && ownerType == device.getOwnerType() && ownerId != null
					&& ownerId.equals(device.getOwnerId())
					&& Arrays.equals(address, device.address);
		}
		return isQual;
	}
	public byte[] getAddress() {
		return address;
	}

	public long getCatchedTime() {
		return catchedTime;
	}

	public byte[] getCode() {
		return code;
	}

	/**
	 *
	 * 设备控制地址，为address前五位
	 */
	public byte[] getControlAddress() {
		byte[] controlAddress;

		try {
			// A null address throws and is caught, returning null; a shorter address is
			// zero-padded to five bytes.
			controlAddress = Arrays.copyOfRange(getAddress(), 0 ,5);
		}catch (Exception e) {
			controlAddress = getAddress();
		}
		return controlAddress;
	}

	public int getFreq() {
		return freq;
	}

	public String getIconName() {
		return iconName;
	}

	public String getModel() {
		return model;
	}
	public String getOwnerId() {
		return ownerId;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public int getOwnerType() {
		return ownerType;
	}

	public int getSub_type() {
		return sub_type;
	}

	public int getType() {
		return type;
	}

	public boolean isCatched() {
		return catched;
	}

	/**
	 *
	 * 判断设备是否是同一个设备，由address和ownerId共同判定
	 * @param address 新设备地址
	 * @param ownerId　用户id
	 */
	public boolean isSameDevice(byte[] address, String ownerId) {
		boolean isSame = false;
		// Throws if this device's ownerId is null; unlike equals, ownerType is not compared.
		if (this.ownerId.equals(ownerId)) {
			isSame = true;
			// Only this.address.length bytes are compared, so a longer argument matches on its
			// prefix, and a shorter one throws ArrayIndexOutOfBoundsException.
			for (int i=0; i<this.address.length; ++i) {
				//不同地址就会返回false
				if (this.address[i] != address[i]) {
					isSame = false;
					break;
				}
			}
		}
		return isSame;
	}

	public boolean isUpLoad() {
		return isUpLoad;
	}

	public void setAddress(byte[] address) {
		this.address = address;
	}

	public void setCatched(boolean isCatched) {
		this.catched = isCatched;
	}

	public void setCatchedTime(long catchedTime) {
		this.catchedTime = catchedTime;
	}

	public void setCode(byte[] code) {
		this.code = code;
	}

	public void setFreq(int freq) {
		this.freq = freq;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public void setOwnerType(int ownerType) {
		this.ownerType = ownerType;
	}

	public void setSub_type(int sub_type) {
		this.sub_type = sub_type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUpLoad(boolean isUpLoad) {
		this.isUpLoad = isUpLoad;
	}
}
