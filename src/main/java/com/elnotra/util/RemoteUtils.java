/*
 * Static helpers around remote-control records: they build display names for a remote from its own
 * name, brand, machine type, model or remarks according to the system language, map numeric key
 * and machine type codes to localized strings, and pick brand initials and popular brand lists for
 * pickers. Key data is reshaped in two ways: splitKeyByInfrared groups a key's infrared codes into
 * per-key entries through findOrCreateKey, and rebuildRemoteIds gives a remote, its keys, their
 * layout positions and infrared codes fresh ids. Ownership checks read the current user and login
 * state from VariableManager, and clearForeignRemoteNames uses them so that the name builders fall
 * back to generated names. One static map caches an AcState per remote id, and the local infrared
 * database is opened with one reset-and-retry.
 */
package com.elnotra.util;

import android.content.Context;

import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceUtils;
import com.elnotra.view.remotelayout.LayoutItem;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.icontrol.log.PinyinHelper;
import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.local.LocalIrDb;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.Brand;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.KeyPosition;
import com.ixtetro.remote.entity.PowerState;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class RemoteUtils {
	/**
	 * Static map from remote id to its AcState, filled lazily by getCachedRemote; entries are
	 * never removed here, so a state object lives as long as the class is loaded and accumulates
	 * changes across calls for the same remote.
	 */
	private static Map<String, AcState> remoteCache = new HashMap<String, AcState>();

	/**
	 * Returns a random UUID with its dashes removed, which is 32 lowercase hex digits;
	 * rebuildRemoteIds uses it for new remote ids.
	 */
	public static String generateId() {
		return UUID.randomUUID().toString().replace("-", "");
	}
	
	/**
	 * 遥控器id为有效的十六进制数，且没有修改者
	 */
	public static boolean isLocalOnly(Remote remote) {
		return remote != null && isValidHexId(remote.getId()) && remote.getModifier_id() == 0;
	}

	/**
	 * Builds the brand-plus-type label without the model. A remote of source type oppo_831s, or
	 * with a non-blank stored name, returns that name unchanged; type 0 returns its type_name;
	 * otherwise the label comes from brand and type. Example: English locale, brand_en "Sony",
	 * type 1 gives "Sony " followed by the localized TV machine type string.
	 */
	public static String getRemoteNameWithoutModel(Remote ctr) {
		Logger.d("RemoteUtils", "getRemoteNameWithOutModel.........########..........remote = " + ctr);

		if (ctr == null) {
			return "";
		}

		if (ctr.getCtr_source_type() == RemoteSource.oppo_831s.value() ||
				(ctr.getName() != null && !ctr.getName().trim().equals(""))) {
			return ctr.getName();
		}

		String remoteName = null;
		//	根据系统语言进行区分
		final Language language = Language.getSystemDefault();
		Logger.d("RemoteUtils", "getRemoteNameWithOutModel.........########..........ctr.author.name="
				+ ctr.getAuthor_id());

		if (ctr.getType() == 0) {
			remoteName = ctr.getType_name();

		} else {

			// With no brand the type label still comes from getRemoteTypeName; the else branch is
			// reached only for type -1, because type 0 has already returned its type_name above.
			if (ctr.getBrand() == null) {
				if (ctr.getType() != -1 && ctr.getType() != 0) {
					remoteName = "Unkown Brand " + getRemoteTypeName(ctr);
				} else {
					remoteName = "Unkown Brand  " + ctr.getType();
				}

			} else {
				String brand = "";
				// Picks the brand name for the locale: simplified Chinese takes brand_cn and falls
				// back to brand_tw if it is empty, traditional Chinese takes brand_tw, every other
				// language takes brand_en.
				switch (language) {
					case SIMPLIFIED_CHINESE:
						brand += ctr.getBrand().getBrand_cn();
						if (brand.equals("")) {
							brand = ctr.getBrand().getBrand_tw();
						}
						break;
					case TRADITIONAL_CHINESE:
						brand += ctr.getBrand().getBrand_tw();
						break;
					default:
						brand += ctr.getBrand().getBrand_en();
						break;
				}
				// If the locale's choice is still empty, the first non-empty of cn, tw and en is
				// used, and brand_other as the last resort, so a brand with only an English name
				// still shows in a Chinese locale.
				if (brand.equals("")) {
					if (!ctr.getBrand().getBrand_cn().equals("")) {
						brand = ctr.getBrand().getBrand_cn();
					} else if (!ctr.getBrand().getBrand_tw().equals("")) {
						brand = ctr.getBrand().getBrand_tw();
					} else if (!ctr.getBrand().getBrand_en().equals("")) {
						brand = ctr.getBrand().getBrand_en();
					} else {
						brand = ctr.getBrand().getBrand_other();
					}
				}

				// Types -1 and 0 have no machine type label, so type -1 shows the remarks (or
				// nothing) after the brand instead.
				if (ctr.getType() != -1 && ctr.getType() != 0) {
					remoteName = brand + " " + getMachineTypeName(ctr.getType());
				} else {
					remoteName = brand + " " + (ctr.getRemarks() == null ? "" : ctr.getRemarks());
				}
			}
		}
		Logger.d("RemoteUtils", "getRemoteNameWithOutModel.................remoteName=" + remoteName);
		return remoteName;
	}

	/**
	 * Shorthand for logRemoteInfo with hasKey false, which only changes the first log line.
	 */
	public static void logRemote(Remote remote) {
		logRemoteInfo(remote,false);
	}

	/**
	 * Types -1 and 0 use the remote's stored type_name; any other code is turned into a localized
	 * label by getMachineTypeName.
	 */
	public static String getRemoteTypeName(Remote remote) {
		return remote.getType() != -1 &&
				remote.getType() != 0 ? getMachineTypeName(remote.getType()) : remote.getType_name();
	}

	/**
	 * Blanks the name of each remote not owned by the current user (or every remote when nobody is
	 * logged in, since isOwnedByUser then fails); the name builders treat a blank name as absent
	 * and generate a brand and type label instead. The list items are changed in place; a null
	 * list does nothing.
	 */
	public static void clearForeignRemoteNames(List<Remote> ctrs) {
		if (ctrs != null) {
			User user = VariableManager.getInstance().getCurrentUser();
			for (Remote ctr : ctrs) {
				if (ctr != null && !isOwnedByUser(user, ctr)) {
					ctr.setName("");
				}
			}
		}
	}

	/**
	 * Finds the entry in keys that ir should join, or appends a new one. An existing key with ir's
	 * key id is reused only when it has no infrareds, or exactly one infrared whose mark differs
	 * from ir's; a key with two or more, or one with the same mark, is passed over. Example:
	 * infrareds with key id 5 and marks 0, 1, 0 give K1 with marks 0 and 1, then a second key K2
	 * with id 5 holding mark 0. Returns null, adding nothing, when keys or ir is null or the key
	 * id is 0.
	 */
	private static RemoteKey findOrCreateKey(List<RemoteKey> keys, Infrared ir) {
		if (keys == null || ir == null || ir.getKey_id() == 0) {
			return null;
		}

		for (RemoteKey key : keys) {

			if (key != null && key.getId() == ir.getKey_id()) {

				if (key.getInfrareds() != null && key.getInfrareds().size() != 0) {
					if (key.getInfrareds().size() == 1) {
						Infrared ir1 = key.getInfrareds().get(0);
						if (ir1 != null && ir1.getMark() != ir.getMark()) {
							return key;
						}
					}
				} else {
					return key;
				}
			}
		}

		// The new key copies only id and type from the infrared; splitKeyByInfrared fills in
		// remote id and the infrared list afterwards.
		RemoteKey newKey = new RemoteKey();
		newKey.setId(ir.getKey_id());
		newKey.setType(ir.getKey_type());
		keys.add(newKey);
		return newKey;
	}

	/**
	 * Returns the popular brand names from the resource array for the machine type code: 1, 2, 4,
	 * 5, 6, 10 and 11 each have an array. Any other code yields an empty list, while a null
	 * context or type yields null. Null entries in the array are dropped.
	 */
	public static List<String> getPopularBrands(Context ctx, Integer type) {
		if (ctx == null || type == null) {
			return null;
		}
		String[] pop_brands = null;
		switch (type.intValue()) {
		case 1: // TV
			pop_brands = ctx.getResources().getStringArray(R.array.pop_brands_for_tv);
			break;
		case 2: // Air
			pop_brands = ctx.getResources().getStringArray(R.array.pop_brands_for_air);
			break;
		case 4: // projector
			pop_brands = ctx.getResources().getStringArray(R.array.pop_brands_for_projector);
			break;
		case 5: // STB
			pop_brands = ctx.getResources().getStringArray(R.array.pop_brands_for_stb);
			break;
		case 10: // IPTV
			pop_brands = ctx.getResources().getStringArray(R.array.pop_brands_for_iptv);
			break;
		case 6: // DVD
			pop_brands = ctx.getResources().getStringArray(R.array.pop_brands_for_dvd);
			break;
		case 11: // TV BOX
			pop_brands = ctx.getResources().getStringArray(R.array.pop_brands_for_box);
			break;
		}
		List<String> list = new ArrayList<String>();
		if (pop_brands != null && pop_brands.length > 0) {
			for (String s : pop_brands) {
				if (s != null) {
					list.add(s);
				}
			}
		}
		return list;
	}
	
	/**
	 * True only while someone is logged in and the user id equals either the remote's author id or
	 * its modifier id; a null user or remote gives false.
	 */
	public static boolean isOwnedByUser(User user, Remote remote) {
		return 	user != null && remote != null && VariableManager.getInstance().isLogin() && (user.getId() == remote.getAuthor_id() || remote.getModifier_id() == user.getId() );
	}
	
	/**
	 * Returns the letter used to group a brand alphabetically, or a space when the brand is null
	 * or has no usable name. In a Chinese locale a non-empty pinyin field wins at once; the py
	 * field's letter is only kept if no name follows, because a pinyin conversion of brand_cn or
	 * brand_tw, or the first letter of brand_en or brand_other, replaces it.
	 */
	public static char getFirstLetter(Brand brand) {
		char firstLetter = ' ';
		if (brand != null) {
			String py = null;
			Language language = Language.getSystemDefault();
			if ( language == Language.SIMPLIFIED_CHINESE || language == Language.TRADITIONAL_CHINESE ) {
				//	先取拼音字段，再根据中文品牌名转换拼音
				if (brand.getPinyin() != null && !brand.getPinyin().equals("")) {
					return brand.getPinyin().charAt(0);
				} else {
					if (brand.getPy() != null && !brand.getPy().equals("")) {
						firstLetter = brand.getPy().charAt(0);
					}
				}
				if (brand.getBrand_cn() != null && !brand.getBrand_cn().equals("")) {
					py = PinyinHelper.toPinyin(brand.getBrand_cn());
				} else if (brand.getBrand_tw() != null && !brand.getBrand_tw().equals("")) {
					py = PinyinHelper.toPinyin(brand.getBrand_tw());
				} else if (brand.getBrand_en() != null && !brand.getBrand_en().equals("")) {
					firstLetter = brand.getBrand_en().charAt(0);
				} else if (brand.getBrand_other() != null && !brand.getBrand_other().equals("")) {
					firstLetter = brand.getBrand_other().charAt(0);
				}
			} else {
				// 英文品牌的首字母，直接取品牌名字的首字母
				if (brand.getBrand_en() != null && !brand.getBrand_en().equals("")) {
					firstLetter = brand.getBrand_en().charAt(0);
				} else if (brand.getBrand_other() != null && !brand.getBrand_other().equals("")) {
					firstLetter = brand.getBrand_other().charAt(0);
				} else if (brand.getBrand_cn() != null && !brand.getBrand_cn().equals("")) {
					py = PinyinHelper.toPinyin(brand.getBrand_cn());
				} else if (brand.getBrand_tw() != null && !brand.getBrand_tw().equals("")) {
					py = PinyinHelper.toPinyin(brand.getBrand_tw());
				}
			}
			// A pinyin conversion from either branch sets the result last, overriding any letter
			// assigned before it.
			if (py != null && !py.equals(""))
			{
				firstLetter = py.charAt(0) ;
			}

			Logger.d("RemoteUtils", "getFirstLetter..........letter = " + firstLetter);
		}
		return firstLetter;
	}

	/**
	 * Returns the shared AcState for the remote, creating and caching one on first use, so
	 * repeated key presses on one remote see the same state. Returns null without touching the
	 * cache when the remote, its id or the key is null.
	 */
	public static AcState getCachedRemote(Remote ctr, RemoteKey key) {
		AcState cache = null;
		if (ctr != null && ctr.getId() != null && key != null ) {
			cache = remoteCache.get(ctr.getId());
			if (cache == null) {
				cache = new AcState(ctr);
				remoteCache.put(ctr.getId(), cache);
			}
			// 非电源键时视为已开机
			if (key.getType() != 800) {
				cache.setPower(PowerState.POWER_ON);
			}

		}
		return cache;
	}

	/**
	 * Writes the remote's id, name, author, modifier, model and machine type to the log; a null
	 * remote logs an error line and stops.
	 */
	public static void logRemoteInfo(Remote remote,boolean hasKey) {
		Logger.d("RemoteUtils", "logRemoteInfo....######...remote= = " + remote+ " , logData = " + hasKey);
		if (remote == null) {
			Logger.e("RemoteUtils", "logRemoteInfo....@@@@@....remote==null");
			return;
		}
		Logger.i("RemoteUtils", "logRemoteInfo....######...remote.id = " + remote.getId());
		Logger.i("RemoteUtils", "logRemoteInfo....######...remote.name = " + remote.getName());
		Logger.i("RemoteUtils", "logRemoteInfo....######...remote.author_id = " + remote.getAuthor_id());
		Logger.i("RemoteUtils", "logRemoteInfo....######...remote.mender_id = " + remote.getModifier_id());
		Logger.i("RemoteUtils", "logRemoteInfo....######...remote.model_id = " + remote.getModel());
		Logger.i("RemoteUtils", "logRemoteInfo....######...remote.machine = " + remote.getType());
	}

	/**
	 * Opens the local database with the SDK's app key through openLocalIrDb.
	 */
	public static LocalIrDb getLocalIrDb(Context context){
		return RemoteUtils.openLocalIrDb(context, IxtetroSdk.appKey);
	}

	/**
	 * Gives the remote a new generateId id and each key a new millisecond-based id, then re-links
	 * layout items, positions and infrared codes to the new key ids. Keys that are matched through
	 * the layout must still carry their old ids, which is why the key's own id is replaced only
	 * after the layout loop.
	 */
	public static void rebuildRemoteIds(Remote ctr, List<LayoutItem> layout) {
		if (ctr != null) {
			Logger.d("RemoteUtils", "rebuildRemoteIds.......遥控器原id=" + ctr.getId());
			String remoteId = generateId();
			ctr.setId(remoteId);
			if (ctr.getKeys() != null ) {
				Set<Long> keyids = new HashSet<Long>();
				for (RemoteKey key : ctr.getKeys()) {
					
					// Key ids are the current time in milliseconds, kept unique within this call
					// by sleeping 1 ms and rereading the clock while the value is already in
					// keyids; three keys processed in the same millisecond therefore take about 3
					// ms and get consecutive values.
					long keyId = System.currentTimeMillis();
					while (keyids.contains(keyId)) {
						try {
							Thread.sleep(1);
						} catch(Exception e) {
							
						}
						keyId = System.currentTimeMillis();
					}
					List<KeyPosition> positions = new ArrayList<KeyPosition>();
					// Each layout item that pointed at the key's old id is re-pointed to the new
					// id and copied into a fresh KeyPosition from its entity's column, row and
					// size; the collected list replaces the key's positions. With a null layout
					// the existing positions are kept.
					if (layout != null) {
						for (LayoutItem item : layout) {
							if (item.getKeyId() == key.getId()) {
								item.setKeyId(keyId);
								KeyPosition pos = new KeyPosition();
								pos.setColumn(item.getEntity().getColumn());
								pos.setRow(item.getEntity().getRow());
								pos.setKey_size(item.getEntity().getSize());
								pos.setId(item.getKeyId());
								positions.add(pos);
							}
						}
						// A key with no matching layout items ends up with an empty positions
						// list, not null.
						key.setPositions(positions);
					}
					key.setId(keyId);
					keyids.add(keyId);
					key.setRemote_id(remoteId);
					// Positions and infrared codes get ids from LocalIrDb.nextId and the new key
					// id; this also overwrites the temporary position id set from the layout item
					// above.
					if (key.getPositions() != null) {
						
						for (KeyPosition kp : key.getPositions()) {
							kp.setId(LocalIrDb.nextId());
							kp.setKey_id(keyId);
						}
						if (key.getInfrareds() != null) {
							for (Infrared ir : key.getInfrareds()) {
								ir.setId(LocalIrDb.nextId());
								ir.setKey_id(keyId);
							}
						}
					}
				}
			}
			Logger.d("RemoteUtils", "rebuildRemoteIds.......遥控器新id=" + ctr.getId());
		}
	}
	
	/**
	 * A valid id is one that parses as a positive hexadecimal long.
	 */
	public static boolean isValidHexId(String id) {
		return parseHexId(id) > 0;
	}
	
	/**
	 * Parses id as base-16 and returns 0 when parsing fails, including for null, non-hex text or
	 * more digits than a long holds. Example: "1f" gives 31; a 32-digit id from generateId
	 * overflows and gives 0, so isValidHexId and isLocalOnly treat it as not valid.
	 */
	public static long parseHexId(String id) {
		long lid = 0;
		try {
			lid = Long.parseLong(id, 16);
		} catch (NumberFormatException e) {
			
		}
		return lid;
	}
	
	/**
	 * Returns the first key whose type equals type, in list order, or null when none matches, the
	 * remote is null or it has no keys.
	 */
	public static RemoteKey findKeyByType(Remote remote, int type) {
		if (remote == null || remote.getKeys().size() == 0) {
			return null;
		}

		for (RemoteKey key : remote.getKeys()) {
			if (type == key.getType()) {
				return key;
			}
		}
		return null;
	}
	
	
	/**
	 * Maps a key type code to its localized label through the application context: 0 to 9 are
	 * digit keys, the 800s and 1000s are named functions, 870 to 883 are air-conditioner
	 * functions, 900 to 903 projector functions, and -100 to -91 the base button shapes and
	 * colours that isBaseKeyType recognises. Any unlisted code returns the generic other label
	 * rather than an empty string.
	 */
	public static String getKeyTypeName(int type) {
		String name = "";
		Context ctx = IControlApplication.getAppContext();
		switch (type) {
		case 0:
			name = ctx.getString(R.string.KeyType_zero);
			break;
		case 1:
			name = ctx.getString(R.string.KeyType_one);
			break;
		case 2:
			name = ctx.getString(R.string.KeyType_two);
			break;
		case 3:
			name = ctx.getString(R.string.KeyType_three);
			break;
		case 4:
			name = ctx.getString(R.string.KeyType_four);
			break;
		case 5:
			name = ctx.getString(R.string.KeyType_five);
			break;
		case 6:
			name = ctx.getString(R.string.KeyType_six);
			break;
		case 7:
			name = ctx.getString(R.string.KeyType_seven);
			break;
		case 8:
			name = ctx.getString(R.string.KeyType_eight);
			break;
		case 9:
			name = ctx.getString(R.string.KeyType_nine);
			break;
		case 800:
			name = ctx.getString(R.string.KeyType_power);
			break;
		case 801:
			name = ctx.getString(R.string.KeyType_signal);
			break;
		case 802:
			name = ctx.getString(R.string.KeyType_information);
			break;
		case 803:
			name = ctx.getString(R.string.KeyType_look_back);
			break;
		case 804:
			name = ctx.getString(R.string.KeyType_mute);
			break;
		case 805:
			name = ctx.getString(R.string.KeyType_digital);
			break;
		case 806:
			name = ctx.getString(R.string.KeyType_back);
			break;
		case 807:
			name = ctx.getString(R.string.KeyType_channel_up);
			break;
		case 808:
			name = ctx.getString(R.string.KeyType_channel_down);
			break;
		case 809:
			name = ctx.getString(R.string.KeyType_vol_up);
			break;
		case 810:
			name = ctx.getString(R.string.KeyType_vol_down);
			break;
		case 811:
			name = ctx.getString(R.string.KeyType_temp_up);
			break;
		case 812:
			name = ctx.getString(R.string.KeyType_temp_down);
			break;
		case 813:
			name = ctx.getString(R.string.KeyType_d_zoom_up);
			break;
		case 814:
			name = ctx.getString(R.string.KeyType_d_zoom_down);
			break;
		case 815:
			name = ctx.getString(R.string.KeyType_memorykey_one);
			break;
		case 816:
			name = ctx.getString(R.string.KeyType_memorykey_two);
			break;
		case 817:
			name = ctx.getString(R.string.KeyType_menu_ok);
			break;
		case 818:
			name = ctx.getString(R.string.KeyType_menu_up);
			break;
		case 819:
			name = ctx.getString(R.string.KeyType_menu_down);
			break;
		case 820:
			name = ctx.getString(R.string.KeyType_menu_left);
			break;
		case 821:
			name = ctx.getString(R.string.KeyType_menu_right);
			break;
		case 822:
			name = ctx.getString(R.string.KeyType_menu);
			break;
		case 823:
			name = ctx.getString(R.string.KeyType_menu_exit);
			break;
		case 857:
			name = ctx.getString(R.string.KeyType_continue_left);
			break;
		case 856:
			name = ctx.getString(R.string.KeyType_continue_right);
			break;
		case 855:
			name = ctx.getString(R.string.KeyType_continue_down);
			break;
		case 854:
			name = ctx.getString(R.string.KeyType_continue_up);
			break;
		case 829:
			name = ctx.getString(R.string.KeyType_next);
			break;
		case 827:
			name = ctx.getString(R.string.KeyType_stop);
			break;
		case 826:
			name = ctx.getString(R.string.KeyType_pause);
			break;
		case 828:
			name = ctx.getString(R.string.KeyType_previous);
			break;
		case 825:
			name = ctx.getString(R.string.KeyType_rewind);
			break;
		case 824:
			name = ctx.getString(R.string.KeyType_forward);
			break;
		case 830:
			name = ctx.getString(R.string.KeyType_top);
			break;
		case 831:
			name = ctx.getString(R.string.KeyType_bottom);
			break;
		case 832:
			name = ctx.getString(R.string.KeyType_mode);
			break;
		case 1000:
			name = ctx.getString(R.string.KeyType_cool_wind);
			break;
		case 833:
			name = ctx.getString(R.string.KeyType_wind_amount);
			break;
		case 834:
			name = ctx.getString(R.string.KeyType_wind_horizontal);
			break;
		case 835:
			name = ctx.getString(R.string.KeyType_wind_vertical);
			break;
		case 836:
			name = ctx.getString(R.string.KeyType_head_swing);
			break;
		case 837:
			name = ctx.getString(R.string.KeyType_wind_class);
			break;
		case 838:
			name = ctx.getString(R.string.KeyType_wind_velocity);
			break;
		case 839:
			name = ctx.getString(R.string.KeyType_open);
			break;
		case 841:
			name = ctx.getString(R.string.KeyType_ten_plus);
			break;
		case 870:
			name = ctx.getString(R.string.KeyType_air_wind_direct);
			break;
		case 871:
			name = ctx.getString(R.string.KeyType_air_light);
			break;
		case 872:
			name = ctx.getString(R.string.KeyType_air_super);
			break;
		case 873:
			name = ctx.getString(R.string.KeyType_air_sleep);
			break;
		case 874:
			name = ctx.getString(R.string.KeyType_air_flash_air);
			break;
		case 875:
			name = ctx.getString(R.string.KeyType_air_aid_hot);
			break;
		case 876:
			name = ctx.getString(R.string.KeyType_air_time);
			break;
		case 877:
			name = ctx.getString(R.string.KeyType_air_wet);
			break;
		case 878:
			name = ctx.getString(R.string.KeyType_air_anion);
			break;
		case 879:
			name = ctx.getString(R.string.KeyType_air_power_saving);
			break;
		case 880:
			name = ctx.getString(R.string.KeyType_air_comfort);
			break;
		case 881:
			name = ctx.getString(R.string.KeyType_air_temp_display);
			break;
		case 882:
			name = ctx.getString(R.string.KeyType_air_quick_cool);
			break;
		case 883:
			name = ctx.getString(R.string.KeyType_air_quick_hot);
			break;
		case 900:
			name = ctx.getString(R.string.KeyType_auto);
			break;
		case 901:
			name = ctx.getString(R.string.KeyType_pjt_signal);
			break;
		case 902:
			name = ctx.getString(R.string.KeyType_brightness);
			break;
		case 903:
			name = ctx.getString(R.string.KeyType_pc);
			break;
		case 1020:
			name = ctx.getString(R.string.KeyType_keep_middle_warn);
			break;
		case 1021:
			name = ctx.getString(R.string.KeyType_order_bath);
			break;
		case 1022:
			name = ctx.getString(R.string.KeyType_confirm);
			break;
		case 1010:
			name = ctx.getString(R.string.KeyType_home);
			break;
		case 1011:
			name = ctx.getString(R.string.KeyType_setting);
			break;
		case 1012:
			name = ctx.getString(R.string.KeyType_popmenu);
			break;
		case 840:
			name = ctx.getString(R.string.KeyType_title);
			break;
		case 842:
			name = ctx.getString(R.string.KeyType_language);
			break;
		case 843:
			name = ctx.getString(R.string.KeyType_screen);
			break;
		case 844:
			name = ctx.getString(R.string.KeyType_sound_channel);
			break;
		case 845:
			name = ctx.getString(R.string.KeyType_standard);
			break;
		case 846:
			name = ctx.getString(R.string.KeyType_subtitles);
			break;
		case 847:
			name = ctx.getString(R.string.KeyType_dual_screen);
			break;
		case 848:
			name = ctx.getString(R.string.KeyType_freeze);
			break;
		case 849:
			name = ctx.getString(R.string.KeyType_reset);
			break;
		case 850:
			name = ctx.getString(R.string.KeyType_video);
			break;
		case 851:
			name = ctx.getString(R.string.KeyType_step_slow);
			break;
		case 852:
			name = ctx.getString(R.string.KeyType_shutter_one);
			break;
		case 853:
			name = ctx.getString(R.string.KeyType_shutter_two);
			break;
		case -100:
			name = ctx.getString(R.string.KeyType_base_round);
			break;
		case -99:
			name = ctx.getString(R.string.KeyType_base_oval);
			break;
		case -98:
			name = ctx.getString(R.string.KeyType_base_square);
			break;
		case -97:
			name = ctx.getString(R.string.KeyType_base_oval_red);
			break;
		case -96:
			name = ctx.getString(R.string.KeyType_base_oval_orange);
			break;
		case -95:
			name = ctx.getString(R.string.KeyType_base_oval_yellow);
			break;
		case -94:
			name = ctx.getString(R.string.KeyType_base_oval_green);
			break;
		case -93:
			name = ctx.getString(R.string.KeyType_base_oval_blue);
			break;
		case -92:
			name = ctx.getString(R.string.KeyType_base_oval_cyan);
			break;
		case -91:
			name = ctx.getString(R.string.KeyType_base_oval_purple);
			break;
		case -90:
			name = ctx.getString(R.string.KeyType_memorykey);
			break;
		case 1800:
			name = ctx.getString(R.string.KeyType_power_second);
			break;
		case 1025:
			name = ctx.getString(R.string.key_power_on);
			break;
		case 1026:
			name = ctx.getString(R.string.key_power_off);
			break;
		case 1027:
			name = ctx.getString(R.string.key_play);
			break;
		case 1028:
			name = ctx.getString(R.string.key_pause);
			break;
		case 2001:
		    name = ctx.getString(R.string.KeyType_Favorites);
		    break;
		case 2002:
		    name = ctx.getString(R.string.KeyType_Numbers);
		    break;
		case 2003:
		    name = ctx.getString(R.string.KeyType_Custom);
		    break;
		default:
			name = ctx.getString(R.string.KeyType_other);
			break;
		}
		return 	name;
	}

	/**
	 * Shorter labels for narrow buttons: digits become the literal characters "0" to "9", channel
	 * and volume up/down become "C+", "C-", "V+" and "V-", and 802 uses the short information
	 * string. Any code without its own case returns the full label from getKeyTypeName.
	 */
	public static String getKeyTypeShortName(int type) {
		String name = "";
		Context ctx = IControlApplication.getAppContext();
		switch (type) {
		case 0:
			name = "0";
			break;
		case 1:
			name = "1";
			break;
		case 2:
			name = "2";
			break;
		case 3:
			name = "3";
			break;
		case 4:
			name = "4";
			break;
		case 5:
			name = "5";
			break;
		case 6:
			name = "6";
			break;
		case 7:
			name = "7";
			break;
		case 8:
			name = "8";
			break;
		case 9:
			name = "9";
			break;
		case 800:
			name = ctx.getString(R.string.KeyType_power);
			break;
		case 801:
			name = ctx.getString(R.string.KeyType_signal);
			break;
		case 802:
			name = ctx.getString(R.string.KeyType_information_short);
			break;
		case 803:
			name = ctx.getString(R.string.KeyType_look_back);
			break;
		case 804:
			name = ctx.getString(R.string.KeyType_mute);
			break;
		case 806:
			name = ctx.getString(R.string.KeyType_back);
			break;
		case 807:
			name = "C+";
			break;
		case 808:
			name = "C-";
			break;
		case 809:
			name = "V+";
			break;
		case 810:
			name = "V-";
			break;
		case 842:
			name = ctx.getString(R.string.KeyType_language);
			break;
		case 843:
			name = ctx.getString(R.string.KeyType_screen);
			break;
		case 817:
			name = ctx.getString(R.string.KeyType_menu_ok);
			break;
		case 818:
			name = ctx.getString(R.string.KeyType_menu_up);
			break;
		case 819:
			name = ctx.getString(R.string.KeyType_menu_down);
			break;
		case 820:
			name = ctx.getString(R.string.KeyType_menu_left);
			break;
		case 821:
			name = ctx.getString(R.string.KeyType_menu_right);
			break;
		case 822:
			name = ctx.getString(R.string.KeyType_menu);
			break;
		case 823:
			name = ctx.getString(R.string.KeyType_menu_exit);
			break;
		case 1800:
			name = ctx.getString(R.string.KeyType_power_second);
			break;
		case 1025:
			name = ctx.getString(R.string.key_power_on);
			break;
		case 1026:
			name = ctx.getString(R.string.key_power_off);
			break;
		case 1027:
			name = ctx.getString(R.string.key_play);
			break;
		case 1028:
			name = ctx.getString(R.string.key_pause);
			break;
		case 2001:
		    name = ctx.getString(R.string.KeyType_Favorites);
		    break;
		case 2002:
		    name = ctx.getString(R.string.KeyType_Numbers);
		    break;
		case 2003:
		    name = ctx.getString(R.string.KeyType_Custom);
		    break;
		default:
			return 	getKeyTypeName(type);
		}
		return 	name;
	}

	/**
	 * Maps a machine type code to its localized name. Codes -1 and 0 give the other label, while a
	 * code not listed at all gives the ALL label, not other. Types 6 and 10 are fixed strings
	 * ("DVD", "IPTV") rather than resources.
	 */
	public static String getMachineTypeName(int type) {
		String name = "";
		Context ctx = IControlApplication.getAppContext();
		name = ctx.getString(R.string.MachineType_other);
		if (type == 1) {
			name = ctx.getString(R.string.MachineType_tv);
		} else if (type == 2) {
			name = ctx.getString(R.string.MachineType_air_conditioner);
		} else if (type == 3) {
			name = ctx.getString(R.string.MachineType_fan);
		} else if (type == 4) {
			name = ctx.getString(R.string.MachineType_projector);
		} else if (type == 5) {
			name = ctx.getString(R.string.MachineType_stb);
		} else if (type == 11) {
			name = ctx.getString(R.string.MachineType_ottbox);
		} else if (type == 6) {
			name = "DVD";
		} else if (type == 7) {
			name = ctx.getString(R.string.MachineType_camera);
		} else if (type == 8) {
			name = ctx.getString(R.string.MachineType_ir_switch);
		} else if (type == 81) {
			name = ctx.getString(R.string.MachineType_ir_light);
		} else if (type == 9) {
			name = ctx.getString(R.string.MachineType_amplifier);
		} else if (type == 10) {
			name = "IPTV";
		} else if (type == -1 || type == 0) {
			name = ctx.getString(R.string.MachineType_other);
		} else if (type == 82) {
			name = ctx.getString(R.string.MachineType_switch);
		} else if (type == 12) {
			name = ctx.getString(R.string.MachineType_water_heater);
		}else if (type == 13) {
			name = ctx.getString(R.string.MachineType_air_cleaner);
		} else {
			name = ctx.getString(R.string.MachineType_ALL);
		}
		return name;
	}

	/**
	 * True only for -100 to -91, the base button shapes and colours; -90, the memory key, is not
	 * counted.
	 */
	public static boolean isBaseKeyType(int keyType) {
		switch (keyType) {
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
				return true;
		}
		return false;
	}

	/**
	 * Short machine type names for compact labels; null returns null. Unlike getMachineTypeName,
	 * code 81 maps to the short IR switch label here, and codes 8, 12, 13 and 82 fall through to
	 * the ALL label.
	 */
	public static String getMachineTypeShortName(Integer type) {

		if (type == null) {
			return null;
		}

		String name = "";
		Context ctx = IControlApplication.getAppContext();
		name = ctx.getString(R.string.MachineType_other);
		if (type.intValue() == 1) {
			name = ctx.getString(R.string.MachineType_tv);
		} else if (type.intValue() == 2) {
			name = ctx.getString(R.string.MachineType_air_conditioner);
		} else if (type.intValue() == 3) {
			name = ctx.getString(R.string.MachineType_fan);
		} else if (type.intValue() == 4) {
			name = ctx.getString(R.string.MachineType_projector_short);
		} else if (type.intValue() == 5) {
			name = ctx.getString(R.string.MachineType_stb_short);
		} else if (type.intValue() == 11) {
			name = ctx.getString(R.string.MachineType_ottbox_short);
		} else if (type.intValue() == 6) {
			name = "DVD";
		} else if (type.intValue() == 7) {
			name = ctx.getString(R.string.MachineType_camera);
		} else if (type.intValue() == 81) {
			name = ctx.getString(R.string.MachineType_ir_switch_short);
		} else if (type.intValue() == 9) {
			name = ctx.getString(R.string.MachineType_amplifier_short);
		} else if (type.intValue() == 10) {
			name = "IPTV";
		} else if (type.intValue() == -1 || type.intValue() == 0) {
			name = ctx.getString(R.string.MachineType_other);

		} else {
			name = ctx.getString(R.string.MachineType_ALL);
		}
		return name;
	}

	/**
	 * Splits one key into separate keys by the key ids carried in its infrared codes, using
	 * findOrCreateKey to choose or create each target. Each resulting key takes the source key's
	 * remote id if it has none, and the infrared objects themselves are shared, not copied.
	 * Infrareds with key id 0 are dropped, and a null key or empty infrared list gives an empty
	 * list.
	 */
	public static List<RemoteKey> splitKeyByInfrared(RemoteKey key) {
		List<RemoteKey> keys = new ArrayList<RemoteKey>();
		if (key != null && key.getInfrareds() != null && key.getInfrareds().size() > 0) {
			for (Infrared ir : key.getInfrareds()) {
				RemoteKey subKey = RemoteUtils.findOrCreateKey(keys, ir);
				if (subKey != null) {
					if (subKey.getRemote_id() == null) {
						subKey.setRemote_id(key.getRemote_id());
					}
					if (subKey.getInfrareds() == null) {
						subKey.setInfrareds(new ArrayList<Infrared>());
					}
					subKey.getInfrareds().add(ir);
				}
			}
		}
		return keys;
	}
	
	/**
	 * Same test as isBaseKeyType on the key's type; the key must not be null.
	 */
	public static boolean isBaseKey(RemoteKey key) {
		return isBaseKeyType(key.getType());
	}

	/**
	 * Like getRemoteNameWithoutModel but appends the model after the brand and type label, and
	 * picks the brand name only by the locale with no fallback to other languages. Example:
	 * English locale, brand_en "Sony", type 1, model "KDL" gives "Sony", the localized TV label
	 * and "KDL" joined by spaces.
	 */
	public static String getRemoteName(Remote ctr) {
		
		if (ctr == null) {
			return "";
		}
		String name = "";
		if (ctr.getCtr_source_type() == RemoteSource.oppo_831s.value()) {
			name = ctr.getName();
		}else if ( (ctr.getName() != null && !ctr.getName().trim().equals(""))) {
			name = ctr.getName();
		} else {
			//	根据系统语言进行区分
			Language language = Language.getSystemDefault();
			Logger.d("RemoteUtils", "getRemoteName.........########..........ctr.author.name=" + ctr.getAuthor_id());
			// Type 0 returns its type_name with no brand or model, matching the other name
			// builder.
			if (ctr.getType() == 0) {
				name = ctr.getType_name();
			} else {
				if (ctr.getBrand() == null) {
					if (ctr.getType() != -1 && ctr.getType() != 0) {
						name = "Unkown Brand " + getRemoteTypeName(ctr);
					} else {
						name = "Unkown Brand  " + ctr.getType();
					}
					name = name + " " + (ctr.getModel() == null ? "" : ctr.getModel());
				} else {
					String brand = "";
					switch (language) {
					case SIMPLIFIED_CHINESE:
						brand = "" + ctr.getBrand().getBrand_cn();
						break;
					case TRADITIONAL_CHINESE:
						brand = "" + ctr.getBrand().getBrand_tw();
						break;
					default:
						brand = "" + ctr.getBrand().getBrand_en();
						break;
					}
				
					if (ctr.getType() != -1 && ctr.getType() != 0) {
						name = brand + " " + getRemoteTypeName(ctr) + " " + (ctr.getModel() == null ? "" : ctr.getModel());
					} else {
						name = brand + " " + (ctr.getRemarks() == null ? "" : ctr.getRemarks()) + " " + (ctr.getModel() == null ? "" : ctr.getModel());
					}
				}
			}
			Logger.d("RemoteUtils", "getRemoteName.................remoteName=" + name);
		}
		return name;
	}

	/**
	 * Returns the LocalIrDb instance; if getting it throws anything, the stack trace is printed,
	 * DeviceUtils.reset is run with the context, and the instance is requested once more. A second
	 * failure propagates to the caller, and appKey plays no part in the lookup.
	 */
	public static LocalIrDb openLocalIrDb(Context context, String appKey) {

		try {
			return LocalIrDb.getInstance(context);
		} catch (Throwable e) {
			e.printStackTrace();
			DeviceUtils.reset(context);
			return LocalIrDb.getInstance(context);
		}
	}

	/**
	 * Replaces one of six built-in room names, stored in Chinese, with the matching localized
	 * resource string; any other non-blank name is returned unchanged. A null context or a null or
	 * blank name returns an empty string.
	 */
	public static String getLocalizedRoomName(Context context, String roomName) {
		if (context != null && (roomName != null && !roomName.trim().equals(""))) {
			switch (roomName) {
				case "客厅":
					roomName = context.getString(R.string.SelecteSceneImgAdapter_livingroom);
					break;
				case "卧室":
				    roomName = context.getString(R.string.SelecteSceneImgAdapter_bedroom);
					break;
				case "书房":
				    roomName = context.getString(R.string.SelecteSceneImgAdapter_studyroom);
					break;
				case "办公室":
					roomName = context.getString(R.string.SelecteSceneImgAdapter_officeroom);
					break;
				case "餐厅":
					roomName = context.getString(R.string.SelecteSceneImgAdapter_diningroom);
					break;
				case "儿童房":
					roomName = context.getString(R.string.SelecteSceneImgAdapter_kidsroom);
					break;
				default:
					break;
			}
		} else {
			roomName = "";
		}

		return roomName;
	}
}
