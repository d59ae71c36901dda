/*
 * Plain string values shared by the widget code for button, key and action names; every field
 * starts at a fixed literal and the class has no behaviour. Every value in the class is distinct,
 * so no two fields match each other under equals; a new entry should keep that.
 */
package com.elnotra.widget;

public class IntentKeys {
	/**
	 * sendOne to sendTwelve are read in this order by AirIconMapper.getSendKeyNames, so their
	 * order must stay in step with the send-button ids from getNumberKeyIds.
	 */
	public static String sendOne = "sendone";
	public static String sendTwo = "sendtwo";
	public static String sendThree = "sendthree";
	public static String sendFour = "sendfour";
	public static String sendFive = "sendfive";
	public static String sendSix = "sendsix";
	public static String sendSeven = "sendseven";
	public static String sendEight = "sendeight";
	public static String sendNine = "sendnine";
	public static String sendTen = "sendten";
	public static String sendEleven = "sendeleven";
	public static String sendTwelve = "sendtwelve";
	/**
	 * This is the four-letter text "null", not a null reference, so it has to be compared with
	 * equals.
	 */
	public static String nullValue = "null";
	public static String displayText = "displayText";
	public static String keyType = "keytype";
	/**
	 * The code that stores a value under one of these keys and the code that reads it must use the
	 * same field, because only the string text is matched.
	 */
	public static String extraKey1 = "yk1";
	public static String extraKey2 = "yk2";
	public static String extraKey3 = "yk3";
	public static String extraKey4 = "yk4";
	public static String middleId = "mid";
	public static String layoutId = "layoutid";
	public static String remoteId = "remoteid";
	public static String relistAction = "relist";
	public static String nowRemote = "nowr";
	/**
	 * windDirectionAction and windDirection hold different strings, so one cannot be used in place
	 * of the other.
	 */
	public static String windDirectionAction = "fengxiangAction";
	public static String windDirection = "fengxiang";
	public static String power = "power";
	/**
	 * Several keys come in pairs: a plain one and an air_-prefixed one (power, tempUp, tempDown,
	 * mode, windAmount, windHorizontal, windVertical, windDirect). The two values of each pair
	 * differ, so code that handles both must check both.
	 */
	public static String airPower = "air_power";
	public static String signal = "signal";
	public static String lookBack = "look_back";
	public static String back = "back";
	public static String channelUp = "channel_up";
	public static String channelDown = "channel_down";
	public static String volUp = "vol_up";
	public static String volDown = "vol_down";
	public static String menuOk = "menu_ok";
	public static String menuUp = "menu_up";
	public static String menuDown = "menu_down";
	public static String menuLeft = "menu_left";
	public static String menuRight = "menu_right";
	public static String menu = "menu";
	public static String pause = "pause";
	public static String stop = "stop";
	public static String open = "open";
	public static String tempUp = "temp_up";
	public static String airTempUp = "air_temp_up";
	public static String tempDown = "temp_down";
	public static String airTempDown = "air_temp_down";
	public static String mode = "mode";
	public static String airMode = "air_mode";
	public static String windAmount = "wind_amount";
	public static String airWindAmount = "air_wind_amount";
	public static String windHorizontal = "wind_horizontal";
	public static String airWindHorizontal = "air_wind_horizontal";
	public static String windVertical = "wind_vertical";
	public static String airWindVertical = "air_wind_vertical";
	public static String windDirect = "wind_direct";
	public static String airWindDirect = "air_wind_direct";
	public static String shutterOne = "shutter_one";
	public static String headShaking = "head_shaking";
	public static String windVelocity = "wind_velocity";
	public static String windClass = "wind_class";
	public static String mute = "mute";
	public static String previous = "previous";
	public static String next = "next";
	public static String rewind = "rewind";
	public static String forward = "forward";
	public static String dZoomUp = "d_zoom_up";
	public static String dZoomDown = "d_zoom_down";
	public static String home = "home";
	public static String auto = "auto";
	public static String keepWarm = "keepwarm";
	public static String book = "book";
	public static String time = "time";
	public static String setting = "setting";
	public static String confirm = "confirm";
}
