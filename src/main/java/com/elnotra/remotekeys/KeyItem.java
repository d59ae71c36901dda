/*
 * Model for one key slot in a remote layout. It is built from a RemoteKey, a fixed label with an
 * icon id, or a set of candidate key types. getBitMapid and getKeyInfo choose the icon and the
 * label from whichever source is set. The precedence is the explicit value first, then the key,
 * then selectKeyType. getKeyBitmapId maps numeric key types to drawable resources and returns -1
 * for unknown ones.
 */
package com.elnotra.remotekeys;

import com.igenhao.wlokky.R;
import com.ixtetro.common.IJsonable;
import com.ixtetro.remote.entity.RemoteKey;

public class KeyItem implements IJsonable {

	private int positon;
	/**
	 * -1 means no explicit icon; getBitMapid only uses values above 0.
	 */
	int bitMapid = -1;
	private RemoteKey key;
	/**
	 * Fallback key type for the icon and the label when key is null.
	 */
	private Integer selectKeyType;
	/**
	 * Copied from the key at construction; it is not updated when setKey is called later.
	 */
	private long keyId;
	String keyInfo;
	public Integer[] keyTypes;

	public KeyItem() {
		super();
	}

	/**
	 * key must be non-null, since its id is read at once.
	 */
	public KeyItem(int positon, RemoteKey key) {
		super();
		this.positon = positon;
		this.key = key;
		this.keyId=key.getId();
	}

	/**
	 * Explicit label and icon id; these take precedence over any key or selected type.
	 */
	public KeyItem(int positon, String info, int id) {
		super();
		this.positon = positon;
		this.keyInfo = info;
		this.bitMapid = id;
		this.keyTypes = null;
	}

	/**
	 * Candidate types only: with no label, icon or key, getBitMapid returns -1 and getKeyInfo
	 * returns "" until selectKeyType or the explicit values are set.
	 */
	public KeyItem(int positon, Integer[] keyTypes) {
		super();
		this.positon = positon;
		this.keyTypes = keyTypes;
	}

	/**
	 * keytype must not be null because it is unboxed. The starting value s_back is overwritten in
	 * every branch, so unmatched types return -1. Several types share icons: 807, 809 and 813 map
	 * to s_add; 808, 810 and 814 to s_remove; 806 and 823 to s_back; 835 and 838 to
	 * s_wind_vertical. Digits 0 to 9 map to s_0 through s_9.
	 */
	public static int getKeyBitmapId(Integer keytype) {
		int bitmapId = R.drawable.s_back;
		if (keytype.intValue() == 800) {
			bitmapId = R.drawable.s_power;
		} else if (keytype.intValue() == 820) {
			bitmapId = R.drawable.s_left;
		} else if (keytype.intValue() == 821) {
			bitmapId = R.drawable.s_right;
		} else if (keytype.intValue() == 818) {
			bitmapId = R.drawable.s_up;
		} else if (keytype.intValue() == 819) {
			bitmapId = R.drawable.s_down;
		} else if (keytype.intValue() == 817) {
			bitmapId = R.drawable.s_ok;
		} else if (keytype.intValue() == 1010) {
			bitmapId = R.drawable.s_home;
		} else if (keytype.intValue() == 822) {
			bitmapId = R.drawable.s_menu;
		} else if (keytype.intValue() == 806 || keytype.intValue() == 823) {
			bitmapId = R.drawable.s_back;
		} else if (keytype.intValue() == 826) {
			bitmapId = R.drawable.s_pause;
		} else if (keytype.intValue() == 807) {
			bitmapId = R.drawable.s_add;
		} else if (keytype.intValue() == 803) {
			bitmapId = R.drawable.s_look_back;
		} else if (keytype.intValue() == 809) {
			bitmapId = R.drawable.s_add;
		} else if (keytype.intValue() == 808) {
			bitmapId = R.drawable.s_remove;
		} else if (keytype.intValue() == 804) {
			bitmapId = R.drawable.s_mute;
		} else if (keytype.intValue() == 810) {
			bitmapId = R.drawable.s_remove;
		} else if (keytype.intValue() == 801) {
			bitmapId = R.drawable.s_signal;
		} else if (keytype.intValue() == 1011) {
			bitmapId = R.drawable.s_setting;
		} else if (keytype.intValue() == 0) {
			bitmapId = R.drawable.s_0;
		} else if (keytype.intValue() == 1) {
			bitmapId = R.drawable.s_1;
		} else if (keytype.intValue() == 2) {
			bitmapId = R.drawable.s_2;
		} else if (keytype.intValue() == 3) {
			bitmapId = R.drawable.s_3;
		} else if (keytype.intValue() == 4) {
			bitmapId = R.drawable.s_4;
		} else if (keytype.intValue() == 5) {
			bitmapId = R.drawable.s_5;
		} else if (keytype.intValue() == 6) {
			bitmapId = R.drawable.s_6;
		} else if (keytype.intValue() == 7) {
			bitmapId = R.drawable.s_7;
		} else if (keytype.intValue() == 8) {
			bitmapId = R.drawable.s_8;
		} else if (keytype.intValue() == 9) {
			bitmapId = R.drawable.s_9;
		} else if (keytype.intValue() == 805) {
			bitmapId = R.drawable.s_switch;
		} else if (keytype.intValue() == 852) {
			bitmapId = R.drawable.s_shutter_one;
		} else if (keytype.intValue() == 853) {
			bitmapId = R.drawable.s_shutter_two;
		} else if (keytype.intValue() == 813) {
			bitmapId = R.drawable.s_add;
		} else if (keytype.intValue() == 814) {
			bitmapId = R.drawable.s_remove;
		} else if (keytype.intValue() == 1800) {// 空调电源
			bitmapId = R.drawable.s_spower;
		} else if (keytype.intValue() == 839) {// 空调开关
			bitmapId = R.drawable.s_open;
		} else if (keytype.intValue() == 837) {// 空调风等级
			bitmapId = R.drawable.s_wind_class;
		} else if (keytype.intValue() == 836) {// 空调睡眠
			bitmapId = R.drawable.s_head;
		} else if (keytype.intValue() == 838) {// 空调风向上下
			bitmapId = R.drawable.s_wind_vertical;
		} else if (keytype.intValue() == 876) {// 空调定时
			bitmapId = R.drawable.s_time;
		} else if (keytype.intValue() == 832) {// 空调模式
			bitmapId = R.drawable.s_mode;
		} else if (keytype.intValue() == 811) {// 空调温度加
			bitmapId = R.drawable.s_temp_add;
		} else if (keytype.intValue() == 833) {// 空调风速
			bitmapId = R.drawable.s_wind_velocity;// 风速icon
		} else if (keytype.intValue() == 812) {// 空调温度减
			bitmapId = R.drawable.s_temp_down;
		} else if (keytype.intValue() == 835) {// 空调风向上下
			bitmapId = R.drawable.s_wind_vertical;
		} else if (keytype.intValue() == 834) {// 空调风向左右
			bitmapId = R.drawable.s_wind_horizontal;
		} else if (keytype.intValue() == 870) {// 空调方向
			bitmapId = R.drawable.s_air_wind_direct;
		} else if (keytype.intValue() == 828) {// previous
			bitmapId = R.drawable.s_previous;
		} else if (keytype.intValue() == 830) {// top
			bitmapId = R.drawable.s_top;
		} else if (keytype.intValue() == 824) {// forward
			bitmapId = R.drawable.s_forward;
		} else if (keytype.intValue() == 829) {// next
			bitmapId = R.drawable.s_next;
		} else if (keytype.intValue() == 831) {// bottom
			bitmapId = R.drawable.s_bottom;
		} else if (keytype.intValue() == 825) {// rewind
			bitmapId = R.drawable.s_rewind;
		} else if (keytype.intValue() == 883) {// hot
			bitmapId = R.drawable.s_hot;
		} else if (keytype.intValue() == 882) {// cool
			bitmapId = R.drawable.s_cool;
		} else {
			// 未知键值没有图标
			bitmapId = -1;
		}

		return bitmapId;
	}

	/**
	 * Uses a positive explicit id first, then the key's type, then selectKeyType, and otherwise
	 * -1. Example: an item built with id 0 and no key or selected type is not above 0 and falls
	 * through to -1.
	 */
	public int getBitMapid() {
		int bitMapId = -1;
		if (this.bitMapid > 0) {
			bitMapId = this.bitMapid;
		} else {
			Integer keytype = null;
			if (this.key != null) {
				keytype = this.key.getType();
				bitMapId = getKeyBitmapId(keytype);
			} else if (this.selectKeyType != null) {
				keytype = this.selectKeyType;
				bitMapId = getKeyBitmapId(keytype);
			}
		}
		return bitMapId;
	}

	public RemoteKey getKey() {
		return key;
	}

	public long getKeyId() {
		return keyId;
	}

	/**
	 * The label comes from keyInfo first, then the key, then selectKeyType; with none of them set
	 * it is "".
	 */
	public String getKeyInfo() {
		String str = "";
		if (this.keyInfo != null) {
			str = this.keyInfo;
		} else {
			if (this.key != null) {
				switch (key.getType()) {
				// Only types -100 to -91 use the key's own name, and only when it is not blank;
				// otherwise the RemoteUtils type name is used. Example: type -95 named "  " gives
				// getKeyTypeName(-95), while type 800 named "Power" still gives
				// getKeyTypeName(800).
				case -100:
				case -99:
				case -98:
				case -97:
				case -96:
				case -95:
				case -94:
				case -93:
				case -92:
				case -91:
					if (key.getName() != null) {
						if ("".equals(key.getName().trim())) {
							str = com.elnotra.util.RemoteUtils
									.getKeyTypeName(this.key.getType());
						} else {
							str = key.getName();
						}
					} else {
						str = com.elnotra.util.RemoteUtils
								.getKeyTypeName(this.key.getType());
					}
					break;
				default:
					str = com.elnotra.util.RemoteUtils.getKeyTypeName(this.key
							.getType());
					break;
				}

			} else if (this.selectKeyType != null) {
				str = com.elnotra.util.RemoteUtils
						.getKeyTypeName(this.selectKeyType);
			}
		}
		return str;
	}

	/**
	 * getKeyType and getSelectKeyType both return selectKeyType, and both setters below write the
	 * same field.
	 */
	public Integer getKeyType() {
		return this.selectKeyType;
	}

	public Integer[] getKeyTypes() {
		return this.keyTypes;
	}

	public int getPositon() {
		return positon;
	}

	public Integer getSelectKeyType() {
		return selectKeyType;
	}

	/**
	 * A value of 0 or below makes getBitMapid fall back to the key or selectKeyType.
	 */
	public void setBitMapid(int bitMapid) {
		this.bitMapid = bitMapid;
	}

	/**
	 * keyId keeps its old value; call setKeyId to keep the two in step.
	 */
	public void setKey(RemoteKey key) {
		this.key = key;
	}

	public void setKeyId(long keyId) {
		this.keyId = keyId;
	}

	public void setKeyInfo(String keyInfo) {
		this.keyInfo = keyInfo;
	}

	public void setKeyType(Integer keyType) {
		this.selectKeyType = keyType;
	}

	public void setKeyTypes(Integer[] keyTypes) {
		this.keyTypes = keyTypes;
	}

	public void setPositon(int positon) {
		this.positon = positon;
	}

	public void setSelectKeyType(Integer selectKeyType) {
		this.selectKeyType = selectKeyType;
	}
}
