/*
 * Lists the supported device kinds, each tied to a fixed int code used when a type travels as an
 * int, as in broadcast extras. Codes run from 0 to 32, then from 51 to 59, then 100.
 */
package com.elnotra.dev;

public enum DeviceType {
	USB_IXTETRO(0),
	BLUE_STD(1),    //标准蓝牙
	SAMSUNG(2),
	HUAWEI(3),
	HTC(4),
	LATTICE_UART(5),
	LATTICE_I2C(6),
	LATTICE_SPI(7),
	HAIER(8),
	LATTICE_OPPO(9),
	SMART_ZAZA(10),
	POWER_ZAZA(11),
	SUPER_ZAZA(12),
	GOOGLE(13),
	@Deprecated USB_LATTICE(14),
	SAMSUNG44(15),
	LATTICE_ZTE(16),
	SKYWORTH_SPI(17),
	HTC_MIXED(18),
	LATTICE_IRS(19),
	@Deprecated TCL_FP_SPI(20),
	IXTETRO_M2M_UART(21),
	LATTICE_ZTEHS(22),
	TYD(23),
	TN_I2C(24),
	IE_UART2(25),
	IE_UART(26),
	AS43(27),
	HTC_MIXED2(28),
	@Deprecated AT_I2C(29),
	SAMSUNG2(30),
	ZTE_IRS(31),
	GREE_IR(32),
	IE_UART0(51),
	IXTETRO_CIR(52),
	TQ_IR_SOCKET_OUTLET(53),
	@Deprecated MAXIM_AUDIO(54),
	HONOR7 (55),
	@Deprecated MAXIM_UART(56),
	MTK_CIRE(57),
	@Deprecated TQ_SUPER(58),
	IXTETRO_IRS(59),
	IXTETRO_DEVICE_G(100),
	;
	private final int value;




	DeviceType(int value) {
		this.value = value;
	}

	/**
	 * Linear scan of values() that returns the first constant whose code matches, or defaultVal
	 * when none does.
	 */
	public static DeviceType findByValue(int value, DeviceType defaultVal) {
		final DeviceType[] copy = DeviceType.values();
		for(int i = 0; i < copy.length; i ++) {
			DeviceType result = copy[i];
			if (result.value == value) {
				return result;
			}
		}
		return defaultVal;
	}

	/**
	 * fromValue(0) gives USB_IXTETRO, while -1 or 40 gives SMART_ZAZA.
	 */
	public static DeviceType fromValue(int value) {
		return findByValue(value, DeviceType.SMART_ZAZA);
	}

	public int value() {
		return value;
	}
}
