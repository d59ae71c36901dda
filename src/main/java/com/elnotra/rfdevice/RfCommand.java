/*
 * Holds one RF command as a target address, a command id, parameter bytes and an optional
 * description, all stored by reference.
 */
package com.elnotra.rfdevice;

import com.ixtetro.common.IJsonable;

import java.util.Arrays;

public class RfCommand implements IJsonable{
	
	byte[] address;
	
	byte commandId;
	
	byte[] param;
	
	String desc;
	
	public RfCommand() {
		
	}
	public RfCommand(byte[] address, byte commandId,byte[] param) {
		
		this.address=address;
		this.commandId=commandId;
		this.param=param;
	}
	
	public RfCommand(byte[] address, byte commandId,byte[] param,String desc) {
		super();
		this.address=address;
		this.commandId=commandId;
		this.param=param;
		this.desc=desc;
	}



	public byte[] getAddress() {
		return address;
	}

	public byte getCommandId() {
		return commandId;
	}

	/**
	 * 设备控制地址，为address前五位
	 */
	public byte[] getControlAddress() {
		byte[] controlAddress;
		try {
			// copyOfRange pads with zeros when the address is shorter than five bytes, so a 3-byte
			// address yields five bytes; only a null address throws, and the catch then returns
			// that null.
			controlAddress = Arrays.copyOfRange(getAddress(), 0 ,5);
		}catch (Exception e) {
			controlAddress = getAddress();
		}
		return controlAddress;
	}

	public String getDesc() {
		return desc;
	}

	public byte[] getParam() {
		return param;
	}

	public void setAddress(byte[] address) {
		this.address = address;
	}

	public void setCommandId(byte commandId) {
		this.commandId = commandId;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setParam(byte[] param) {
		this.param = param;
	}
}
