/*
 * Keeps an air conditioner's state in two encodings: JSON through fastjson, keyed by each
 * @JSONField name, and a fixed 19-byte packet built by toSocketOutletPacket and read back by
 * fromSocketOutletPacket. Both packet methods depend on the same field order, one byte per enum
 * value, and remote_id is never part of the packet. Every setting starts at a default, so a state
 * built by either constructor or from a short packet is always complete.
 */
package com.ixtetro.remote.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

/**
 * The state an air conditioner's remote last sent: power, mode, temperature, wind and each extra
 * function. A new state is off, in auto mode at 26 degrees with the other functions off.
 * The socket outlet (smart plug) packet carries one byte a field, in the order of the fields here.
 */
public class AcState implements IJsonable {

	/** Length of the socket outlet packet: one byte for each of the 19 fields. */
	public static final int PACKET_LENGTH = 19;

	/**
	 * Links the state to its remote; the no-arg constructor and fromSocketOutletPacket leave it
	 * null, since the packet has no byte for it.
	 */
	@JSONField(name = "remote_id")
	String remote_id;
	/**
	 * Every enum field must stay non-null: toSocketOutletPacket calls value() on each, so a null
	 * from a setter or from JSON throws NullPointerException there.
	 */
	@JSONField(name = "power")
	PowerState power = PowerState.POWER_OFF;
	@JSONField(name = "mode")
	AcMode mode = AcMode.AUTO;
	@JSONField(name = "temp")
	AcTemperature temp = AcTemperature.T26;
	@JSONField(name = "wind_amount")
	WindAmount wind_amount = WindAmount.AUTO;
	@JSONField(name = "wind_direction")
	SwingDirection wind_direction = SwingDirection.AUTO;
	@JSONField(name = "wind_hoz")
	HorizontalSwing wind_hoz = HorizontalSwing.HOZ_OFF;
	@JSONField(name = "wind_ver")
	VerticalSwing wind_ver = VerticalSwing.VER_OFF;
	@JSONField(name = "time")
	TimerState time = TimerState.TIME_OFF;
	@JSONField(name = "temp_display")
	TempDisplayType temp_display = TempDisplayType.DISPLAY_NONE;
	@JSONField(name = "mute")
	MuteState mute = MuteState.MUTE_OFF;
	@JSONField(name = "light")
	LightState light = LightState.LIGHT_OFF;
	@JSONField(name = "super_mode")
	SuperState super_mode = SuperState.SUPER_OFF;
	@JSONField(name = "sleep")
	SleepState sleep = SleepState.SLEEP_OFF;
	@JSONField(name = "flash_air")
	FlashState flash_air = FlashState.FLASH_OFF;
	@JSONField(name = "hot")
	AidHotState hot = AidHotState.AIDHOT_OFF;
	@JSONField(name = "wet")
	WetState wet = WetState.WET_OFF;
	@JSONField(name = "anion")
	AnionState anion = AnionState.ANION_OFF;
	@JSONField(name = "power_saving")
	PowerSavingState power_saving = PowerSavingState.POWER_SAVING_OFF;
	@JSONField(name = "comfort")
	ComfortState comfort = ComfortState.COMFORT_OFF;
	/**
	 * Used by fastjson and by fromSocketOutletPacket; every setting keeps its default and
	 * remote_id stays null.
	 */
	public AcState() {
	}

	/**
	 * Only the remote's id is taken; the settings start from the defaults, not from anything the
	 * remote holds.
	 */
	public AcState(Remote remote) {
		this.remote_id = remote.getId();
	}

	/** The state as the socket outlet stores it with a timer or sleep task. */
	public byte[] toSocketOutletPacket() {
		// Index i holds the i-th enum field in declaration order, so reordering, adding or
		// removing a field means changing this array, the reader below and PACKET_LENGTH together.
		// The (byte) cast keeps only the low 8 bits: a value() of 300 is written as 44, and one of
		// 200 reads back as -56.
		return new byte[] {
			(byte) power.value(),
			(byte) mode.value(),
			(byte) temp.value(),
			(byte) wind_amount.value(),
			(byte) wind_direction.value(),
			(byte) wind_hoz.value(),
			(byte) wind_ver.value(),
			(byte) time.value(),
			(byte) temp_display.value(),
			(byte) mute.value(),
			(byte) light.value(),
			(byte) super_mode.value(),
			(byte) sleep.value(),
			(byte) flash_air.value(),
			(byte) hot.value(),
			(byte) wet.value(),
			(byte) anion.value(),
			(byte) power_saving.value(),
			(byte) comfort.value()
		};
	}

	/** Reads a packet written by toSocketOutletPacket; missing bytes keep their defaults. */
	public static AcState fromSocketOutletPacket(byte[] packet) {
		AcState state = new AcState();
		// A null packet gives a default state rather than an error.
		if (packet == null) {
			return state;
		}
		// Each byte is sign-extended to int before fromValue, so byte 0xC8 arrives as -56, not
		// 200. The length checks make short packets partial: a 3-byte packet sets power, mode and
		// temp and leaves the rest at their defaults, and bytes past index 18 are ignored.
		if (packet.length > 0) state.power = PowerState.fromValue(packet[0]);
		if (packet.length > 1) state.mode = AcMode.fromValue(packet[1]);
		if (packet.length > 2) state.temp = AcTemperature.fromValue(packet[2]);
		if (packet.length > 3) state.wind_amount = WindAmount.fromValue(packet[3]);
		if (packet.length > 4) state.wind_direction = SwingDirection.fromValue(packet[4]);
		if (packet.length > 5) state.wind_hoz = HorizontalSwing.fromValue(packet[5]);
		if (packet.length > 6) state.wind_ver = VerticalSwing.fromValue(packet[6]);
		if (packet.length > 7) state.time = TimerState.fromValue(packet[7]);
		if (packet.length > 8) state.temp_display = TempDisplayType.fromValue(packet[8]);
		if (packet.length > 9) state.mute = MuteState.fromValue(packet[9]);
		if (packet.length > 10) state.light = LightState.fromValue(packet[10]);
		if (packet.length > 11) state.super_mode = SuperState.fromValue(packet[11]);
		if (packet.length > 12) state.sleep = SleepState.fromValue(packet[12]);
		if (packet.length > 13) state.flash_air = FlashState.fromValue(packet[13]);
		// AidHotState.fromValue returns AIDHOT_OFF for a code it does not know, so a bad hot byte
		// reads as off.
		if (packet.length > 14) state.hot = AidHotState.fromValue(packet[14]);
		if (packet.length > 15) state.wet = WetState.fromValue(packet[15]);
		if (packet.length > 16) state.anion = AnionState.fromValue(packet[16]);
		if (packet.length > 17) state.power_saving = PowerSavingState.fromValue(packet[17]);
		if (packet.length > 18) state.comfort = ComfortState.fromValue(packet[18]);
		return state;
	}

	public String getRemote_id() {
		return remote_id;
	}

	public void setRemote_id(String remote_id) {
		this.remote_id = remote_id;
	}

	public PowerState getPower() {
		return power;
	}

	public void setPower(PowerState power) {
		this.power = power;
	}

	public AcMode getMode() {
		return mode;
	}

	public void setMode(AcMode mode) {
		this.mode = mode;
	}

	public AcTemperature getTemp() {
		return temp;
	}

	public void setTemp(AcTemperature temp) {
		this.temp = temp;
	}

	public WindAmount getWind_amount() {
		return wind_amount;
	}

	public void setWind_amount(WindAmount wind_amount) {
		this.wind_amount = wind_amount;
	}

	public SwingDirection getWind_direction() {
		return wind_direction;
	}

	public void setWind_direction(SwingDirection wind_direction) {
		this.wind_direction = wind_direction;
	}

	public HorizontalSwing getWind_hoz() {
		return wind_hoz;
	}

	public void setWind_hoz(HorizontalSwing wind_hoz) {
		this.wind_hoz = wind_hoz;
	}

	public VerticalSwing getWind_ver() {
		return wind_ver;
	}

	public void setWind_ver(VerticalSwing wind_ver) {
		this.wind_ver = wind_ver;
	}

	public TimerState getTime() {
		return time;
	}

	public void setTime(TimerState time) {
		this.time = time;
	}

	public TempDisplayType getTemp_display() {
		return temp_display;
	}

	public void setTemp_display(TempDisplayType temp_display) {
		this.temp_display = temp_display;
	}

	public MuteState getMute() {
		return mute;
	}

	public void setMute(MuteState mute) {
		this.mute = mute;
	}

	public LightState getLight() {
		return light;
	}

	public void setLight(LightState light) {
		this.light = light;
	}

	public SuperState getSuper_mode() {
		return super_mode;
	}

	public void setSuper_mode(SuperState super_mode) {
		this.super_mode = super_mode;
	}

	public SleepState getSleep() {
		return sleep;
	}

	public void setSleep(SleepState sleep) {
		this.sleep = sleep;
	}

	public FlashState getFlash_air() {
		return flash_air;
	}

	public void setFlash_air(FlashState flash_air) {
		this.flash_air = flash_air;
	}

	public AidHotState getHot() {
		return hot;
	}

	public void setHot(AidHotState hot) {
		this.hot = hot;
	}

	public WetState getWet() {
		return wet;
	}

	public void setWet(WetState wet) {
		this.wet = wet;
	}

	public AnionState getAnion() {
		return anion;
	}

	public void setAnion(AnionState anion) {
		this.anion = anion;
	}

	public PowerSavingState getPower_saving() {
		return power_saving;
	}

	public void setPower_saving(PowerSavingState power_saving) {
		this.power_saving = power_saving;
	}

	public ComfortState getComfort() {
		return comfort;
	}

	public void setComfort(ComfortState comfort) {
		this.comfort = comfort;
	}
}
