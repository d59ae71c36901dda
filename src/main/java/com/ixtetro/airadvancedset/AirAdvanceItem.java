/*
 * Holds one step of an air-conditioner sequence in two forms. The first is the typed remote,
 * power, mode, wind amount and temperature values, which AlarmReceiver passes to
 * InfraredSender.sendAirState. The second is four display strings, which AirAdvanceListAdapter
 * shows in each row. The string constructor fills only the display strings, and the typed values
 * stay null until their setters are called, so both forms must be set before an item is sent.
 */
package com.ixtetro.airadvancedset;

import com.ixtetro.common.IJsonable;
import com.ixtetro.remote.entity.AcMode;
import com.ixtetro.remote.entity.AcTemperature;
import com.ixtetro.remote.entity.PowerState;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.WindAmount;

/**
 * Getters and setters only copy references, and nothing keeps the typed values and their display
 * strings in agreement.
 */
public class AirAdvanceItem implements IJsonable
{
	private Remote remote;
	private PowerState power;
	private AcMode mode;
	private WindAmount wind_amount;
	private AcTemperature temp;
	
	private String power_state;
	private String mode_state;
	private String amount_state;
	private String temp_state;
	
	public AirAdvanceItem() 
	{
		super();
	}
	
	/**
	 * Leaves remote, power, mode, wind_amount and temp null.
	 */
	public AirAdvanceItem(String power_state,String mode_state,String amount_state,String temp_state) {
		super();
		this.power_state = power_state;
		this.mode_state = mode_state;
		this.amount_state = amount_state;
		this.temp_state = temp_state;
	}
	
	public String getAmount_state() {
		return amount_state;
	}
	public AcMode getMode() {
		return mode;
	}
	public String getMode_state() {
		return mode_state;
	}
	public PowerState getPower() {
		return power;
	}
	public String getPower_state() {
		return power_state;
	}
	public Remote getRemote() {
		return remote;
	}
	public AcTemperature getTemp() {
		return temp;
	}
	public String getTemp_state() {
		return temp_state;
	}
	public WindAmount getWind_amount() {
		return wind_amount;
	}
	public void setAmount_state(String amount_state) {
		this.amount_state = amount_state;
	}
	public void setMode(AcMode mode) {
		this.mode = mode;
	}
	public void setMode_state(String mode_state) {
		this.mode_state = mode_state;
	}
	public void setPower(PowerState power) {
		this.power = power;
	}
	public void setPower_state(String power_state) {
		this.power_state = power_state;
	}
	public void setRemote(Remote remote) {
		this.remote = remote;
	}
	public void setTemp(AcTemperature temp) {
		this.temp = temp;
	}
	public void setTemp_state(String temp_state) {
		this.temp_state = temp_state;
	}
	public void setWind_amount(WindAmount wind_amount) {
		this.wind_amount = wind_amount;
	}
	

}
