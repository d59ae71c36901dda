/*
 * Client for a smart plug server's HTTP API. Each public method builds a fastjson object of
 * parameters, posts it through HttpRequester to an endpoint under one of two base paths, and
 * reports the outcome through a callback supplied by the caller. Every response body goes through
 * parseResponse, which decrypts it and parses it into an ApiResponse. An errcode of 10000 is
 * treated as success, and typed data is then pulled out with getData. A static Context set by the
 * constructor is shared by parseResponse and by the SharedPreferences batch that saveRfCmd keeps,
 * so a client must be constructed before any response is parsed.
 */
package com.ixtetro.net.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.family.model.Family;
import com.ixtetro.plug.bean.PlugBinding;
import com.ixtetro.plug.bean.PlugCommand;
import com.ixtetro.plug.bean.PlugDevice;
import com.ixtetro.plug.bean.PlugDeviceInfo;
import com.ixtetro.plug.bean.PlugFirmwareInfo;
import com.ixtetro.plug.bean.PlugHostDevice;
import com.ixtetro.plug.bean.PlugSensorRecord;
import com.ixtetro.plug.bean.PlugCode;
import com.ixtetro.plug.bean.UserTokens;
import com.ixtetro.plug.mqtt.PlugLanSearcher;
import com.ixtetro.util.NetUtil;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.ixtetro.icontrol.log.IxtetroSdk;

/**
 * Instance methods return nothing and report only through callbacks; each branch of onSuccess and
 * onFailure calls its callback exactly once. An unreadable reply gives 10001, and transport
 * failure gives 10004 or 10001 depending on the method.
 */
public class PlugClient implements PlugServerApi {
	// Switches between the LAN test server and the production server.
	private static boolean useLocalServer = IxtetroSdk.isTestMode();

	/**
	 * One requester per client, built from the same Context in the constructor; every endpoint
	 * goes through its sendRequest, with a JSON object body except the batched upload in
	 * saveRfCmd.
	 */
	private HttpRequester requester;
	/**
	 * Built once at class initialisation from useLocalServer, so switching test mode after the
	 * class is loaded does not change the target; device, authorisation, sensor and account
	 * endpoints use this base path.
	 */
	private static String airplugUrl = (useLocalServer ? IxtetroSdk.localServerUrl : "http://plug-server.example")
			+ ":8080/smarthome/shtj/airplug/";
	/**
	 * Second base path with the same host and port choice; the RF device endpoints, the rf_cmd
	 * batch upload and get_deleted_boxed use it.
	 */
	private static String ubarUrl = (useLocalServer ? IxtetroSdk.localServerUrl : "http://plug-server.example")
			+ ":8080/smarthome/shtj/ubar/";

	/**
	 * Static so that the static parseResponse can reach it; each constructor call overwrites it,
	 * so all instances share the Context of the most recently created client.
	 */
	private static Context context;

	public PlugClient(Context context) {
		// Must be set before any response is parsed or the command cache is touched, since
		// parseResponse and the preference helpers read this field.
		this.context = context;
		requester = new HttpRequester(this.context);
	}

	/**
	 * Reads the pending command batch, stored as a JSON array under the "cmds" key of the "rfcmd"
	 * preferences; any exception while reading or parsing yields null, which saveRfCmd treats as
	 * an empty batch.
	 */
	private List<PlugCommand> loadLocalCmds() {
		try {
			SharedPreferences sp = context.getSharedPreferences("rfcmd", Context.MODE_PRIVATE);
			String scmds = sp.getString("cmds", null);
			List<PlugCommand> cmds = JSONArray.parseArray(scmds, PlugCommand.class);
			return cmds;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Every handler funnels the raw body through here: the text is decrypted with
	 * NetUtil.decryptString using the shared context and then mapped by fastjson onto clazz. Any
	 * exception is logged and turned into null, and callers report a null result as 10001 rather
	 * than forwarding a server code.
	 */
	public static <T> T parseResponse(String result, Class<T> clazz) {
		T tqResponse = null;
		try {
			// Decryption comes before parsing, so a reply that NetUtil.decryptString rejects ends
			// as null here even if it held valid JSON.
			String json = NetUtil.decryptString(context, result);
			tqResponse = JSON.parseObject(json, clazz);
		} catch (Exception e) {
			Log.e("IxtetroPlugClient", "JsonParseObject failed!" + e);
			e.printStackTrace();
			tqResponse = null;
		}
		return tqResponse;
	}

	/**
	 * Replaces the whole stored batch with the given list; apply() updates the in-memory
	 * preferences at once and writes to disk later, so the next loadLocalCmds already sees the new
	 * list.
	 */
	private void saveLocalCmds(List<PlugCommand> cmds) {
		SharedPreferences sp = context.getSharedPreferences("rfcmd", Context.MODE_PRIVATE);
		sp.edit().putString("cmds", JSONArray.toJSONString(cmds)).apply();
	}

	/**
	 * Asks the server for firmware matching a device type and sub type; devId is sent as
	 * device_type and devVersion as sub_type.
	 */
	public void upgradeDevice(int devId, int devVersion, FirmwareCheckCallback cb) {
		String url = airplugUrl + "device_upgrade";
		JSONObject params = new JSONObject();
		params.put("device_type", devId);
		params.put("sub_type", devVersion);
		requester.sendRequest(url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ApiResponse tqResponse = parseResponse(responseInfo.result, ApiResponse.class);
				if (tqResponse == null) {
					Log.e("IxtetroPlugClient", "upgrade failed!tqResponse is null!");
					cb.onFirmwareChecked(10001, null);
				} else {

					Log.e("IxtetroPlugClient", "upgrade success!" + tqResponse.getErrcode());
					// Firmware info is decoded only when the code is 10000; any other server code
					// reaches the callback with null info, so callers must check the code before
					// using the info.
					PlugFirmwareInfo info = tqResponse.getErrcode() == 10000
							? tqResponse.getData(PlugFirmwareInfo.class) : null;
					cb.onFirmwareChecked(tqResponse.getErrcode(), info);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e("IxtetroPlugClient", "upgrade failed!");
				// A transport failure is reported with the same 10001 as an unreadable reply, so
				// callers cannot tell the two apart.
				cb.onFirmwareChecked(10001, null);
			}
		});
	}

	/**
	 * Loads the devices the user token is authorised for, filtered by device_type, and maps the
	 * data array onto PlugDeviceInfo elements.
	 */
	public void loadAuthedDevices(int type, String userToken, AuthenedDevicesCallback cb) {
		String url = airplugUrl + "loadAuthedDevices";
		JSONObject params = new JSONObject();
		params.put("user_token", userToken);
		params.put("device_type", type);
		requester.sendRequest(url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ApiResponse tqResponse = parseResponse(responseInfo.result, ApiResponse.class);
				if (tqResponse != null && tqResponse.getErrcode() == 10000) {
					// The TypeReference keeps the generic element type so fastjson builds
					// PlugDeviceInfo objects rather than plain JSON objects; an absent data array
					// gives null, which is still delivered with 10000.
					List<PlugDeviceInfo> datas = tqResponse.getData(
							new TypeReference<List<PlugDeviceInfo>>() {
							});
					if (datas != null) {
						Log.e("IxtetroPlugClient", "loadAuthenedDevices success,authen devices:" + datas);
					}
					cb.onAuthenedDevicesLoaded(tqResponse.getErrcode(), datas);
				} else {
					Log.e("IxtetroPlugClient", "loadAuthenedDevices failed!errcode:"
							+ (tqResponse == null ? "null" : tqResponse.getErrcode()));
					// An unreadable reply gives 10001 with a null list, while a readable reply
					// with any code other than 10000 forwards that code unchanged.
					cb.onAuthenedDevicesLoaded(tqResponse == null ? 10001 : tqResponse.getErrcode(), null);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e("IxtetroPlugClient", "loadAuthenedDevices failed!");
				// Transport failures use 10004 here, distinct from the 10001 used for an
				// unreadable reply.
				cb.onAuthenedDevicesLoaded(10004, null);
			}
		});
	}

	public interface PlugsCallback {
		void onPlugsLoaded(int errcode, List<WifiPlug> plugs);
	}

	/**
	 * The plugs a user is authorised for, read as WifiPlugs; the callback gets 0 on success.
	 */
	public void loadAuthedPlugs(int type, String userToken, final PlugsCallback cb) {
		// Same endpoint and parameters as loadAuthedDevices; only the element type of the result
		// and the success code handed to the callback differ.
		String url = airplugUrl + "loadAuthedDevices";
		JSONObject params = new JSONObject();
		params.put("user_token", userToken);
		params.put("device_type", type);
		requester.sendRequest(url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ApiResponse tqResponse = parseResponse(responseInfo.result, ApiResponse.class);
				if (tqResponse != null && tqResponse.getErrcode() == 10000) {
					// loadAuthedDevices forwards 10000 as it is, but here it is replaced by 0, so
					// code shared between the two callbacks must test for different success
					// values.
					cb.onPlugsLoaded(0, tqResponse.getData(new TypeReference<List<WifiPlug>>() {
					}));
				} else {
					Log.e("IxtetroPlugClient", "loadAuthedPlugs failed!");
					cb.onPlugsLoaded(tqResponse == null ? 10001 : tqResponse.getErrcode(), null);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e("IxtetroPlugClient", "loadAuthedPlugs failed!");
				cb.onPlugsLoaded(10004, null);
			}
		});
	}

	/**
	 * Registers a discovered device with the server under the given user, sending its token, mac,
	 * type, sub type and name plus the given Wi-Fi name and password; mode is sent under the
	 * "group" key.
	 */
	public void authDevice(PlugDevice device, String userName, String userToken, String wifiName, String wifiPw,
			int mode, AuthenCallback cb) {
		String url = airplugUrl + "auth";
		JSONObject params = new JSONObject();
		params.put("device_token", device.getToken());
		params.put("mac", device.getMac());
		params.put("device_type", device.getDevice_type());
		params.put("sub_type", device.getSub_type());
		params.put("device_name", device.getName());
		// The device's version goes through PlugLanSearcher.convertVersion before it is sent,
		// rather than being sent raw.
		params.put("version", PlugLanSearcher.convertVersion(device.getVersion()));
		params.put("user_name", userName);
		params.put("user_token", userToken);
		params.put("group", mode);
		params.put("wifi_name", wifiName);
		params.put("wifi_pw", wifiPw);
		requester.sendRequest(url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ApiResponse tqResponse = parseResponse(responseInfo.result, ApiResponse.class);
				if (tqResponse != null) {
					Log.e("IxtetroPlugClient", "saveAuthen success,errcode:" + tqResponse.getErrcode());
					// The errcode of every readable reply is forwarded as it is, failures
					// included, so the callback alone decides what counts as success.
					cb.onAuthenResult(tqResponse.getErrcode());
				} else {
					Log.e("IxtetroPlugClient", "saveAuthen failed!" + " tqResponse is null!");
					// This branch runs only when tqResponse is null, so the value passed is always
					// 10001.
					cb.onAuthenResult(tqResponse == null ? 10001 : tqResponse.getErrcode());
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e("IxtetroPlugClient", "saveAuthen failed!");
				cb.onAuthenResult(10004);
			}
		});
	}

	/**
	 * Stores a longitude and latitude for the device identified by mac.
	 */
	public void saveLocation(String mac, double lon, double lat, LocationCallback cb) {
		String url = airplugUrl + "savelocation";
		JSONObject params = new JSONObject();
		params.put("mac", mac);
		params.put("longitude", lon);
		params.put("latitude", lat);
		requester.sendRequest(url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				ApiResponse tqResponse = parseResponse(responseInfo.result, ApiResponse.class);

				if (tqResponse == null) {
					Log.e("IxtetroPlugClient", "modifyDeviceName failed!tqResponse is null!");
					cb.onLocationSaved(10001);
				} else {

					Log.e("IxtetroPlugClient", "modifyDeviceName success!" + tqResponse.getErrcode());
					// Both branches forward the server code unchanged, so the callback sees 10000
					// on success and the server's own code otherwise.
					if (tqResponse.getErrcode() == 10000) {
						cb.onLocationSaved(10000);
					} else {
						cb.onLocationSaved(tqResponse.getErrcode());
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e("IxtetroPlugClient", "modifyDeviceName failed!");
				// Transport failure is reported as 10001 here, not 10004.
				cb.onLocationSaved(10001);
			}
		});
	}

	/**
	 * Looks up a socket by a code and returns it as a PlugHostDevice.
	 */
	public void getSocketByCode(String code, SocketCallback cb) {

		String url = airplugUrl + "get_socket_by_code";
		JSONObject params = new JSONObject();
		params.put("code", code);
		requester.sendRequest(url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				ApiResponse tqResponse = parseResponse(responseInfo.result, ApiResponse.class);

				if (tqResponse == null) {
					Log.e("IxtetroPlugClient", "loadDeviceInfoByCode failed!tqResponse is null!");
					cb.onSocketLoaded(10001, null);
				} else {

					Log.e("IxtetroPlugClient", "loadDeviceInfoByCode success!" + tqResponse.getErrcode());
					if (tqResponse.getErrcode() == 10000) {
						// Only a 10000 reply is decoded; the host device can still be null if that
						// reply carries no data.
						PlugHostDevice hostDevice = tqResponse.getData(PlugHostDevice.class);
						cb.onSocketLoaded(10000, hostDevice);
					} else {
						cb.onSocketLoaded(tqResponse.getErrcode(), null);
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e("IxtetroPlugClient", "loadDeviceInfoByCode failed!");
				cb.onSocketLoaded(10001, null);
			}
		});

	}

	/**
	 * Adds an RF device to the plug identified by deviceToken; the raw device bytes go out as
	 * "rf_device", model as "freq" and map as "code", along with type, sub type, picture and name.
	 */
	public void addRfDevice(String deviceToken, int rfType, int subType, String pic, String name, byte[] data,
			int model, byte[] map, final AddRfDeviceCallback addRfCallback) {
		String url = ubarUrl + "add_rfdevice";
		JSONObject params = new JSONObject();
		params.put("device_token", deviceToken);
		params.put("type", rfType);
		params.put("sub_type", subType);
		params.put("pic", pic);
		params.put("name", name);
		params.put("rf_device", data);

		params.put("freq", model);

		params.put("code", map);
		requester.sendRequest(url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ApiResponse tqResponse = parseResponse(responseInfo.result, ApiResponse.class);
				if (tqResponse == null) {
					Log.e("IxtetroPlugClient", "addRfDevice failed!tqResponse is null!");
					addRfCallback.onRfDeviceAdded(10001);
				} else if (tqResponse.getErrcode() == 10000) {
					Log.e("IxtetroPlugClient", "addRfDevice success!");
					addRfCallback.onRfDeviceAdded(10000);
				} else {
					Log.e("IxtetroPlugClient", "addRfDevice failed!" + "errocde=" + tqResponse.getErrcode());
					addRfCallback.onRfDeviceAdded(10001);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e("IxtetroPlugClient", "addRfDevice failed!");
				addRfCallback.onRfDeviceAdded(10001);
			}
		});
	}

	/**
	 * Requests sensor records for the device between begin and end; the int argument date is sent
	 * as "period", and fastjson serialises the two Date objects when the body is written.
	 */
	public void loadSensorData(String deviceToken, int date, Date begin, Date end, SensorCallback cb) {
		String url = airplugUrl + "loadSensorData";
		JSONObject params = new JSONObject();
		params.put("device_token", deviceToken);
		params.put("period", date);
		params.put("start", begin);
		params.put("end", end);
		requester.sendRequest(url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ApiResponse tqResponse = parseResponse(responseInfo.result, ApiResponse.class);
				if (tqResponse != null && tqResponse.getErrcode() == 10000) {
					// Records are decoded only on 10000 and then logged in full as JSON, so a long
					// time range produces a long log line.
					List<PlugSensorRecord> data = tqResponse.getData(new TypeReference<List<PlugSensorRecord>>() {
					});
					if (data != null) {
						Log.e("IxtetroPlugClient", "loadSensorData success:" + JSON.toJSONString(data));
					}
					cb.onSensorDataLoaded(10000, data);
				} else {
					Log.e("IxtetroPlugClient", "loadSensorData failed!errcode:"
							+ (tqResponse == null ? "null" : tqResponse.getErrcode()));
					cb.onSensorDataLoaded(tqResponse == null ? 10001 : tqResponse.getErrcode(), null);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e("IxtetroPlugClient", "loadSensorData failed!");
				// 10004 marks a transport failure and 10001 an unreadable reply; any other value
				// comes from the server.
				cb.onSensorDataLoaded(10004, null);
			}
		});
	}

	/**
	 * Lists the RF devices attached to a plug as PlugCode entries.
	 */
	public void getRfDevices(String deviceToken, PlugDevicesCallback cb) {
		String url = ubarUrl + "get_rfdevices";
		JSONObject params = new JSONObject();
		params.put("device_token", deviceToken);
		requester.sendRequest(url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ApiResponse tqResponse = parseResponse(responseInfo.result, ApiResponse.class);
				if (tqResponse == null) {
					Log.e("IxtetroPlugClient", "getRfDevices failed!tqResponse is null!");
					cb.onRfDevicesLoaded(10001, null);
				} else if (tqResponse.getErrcode() == 10000) {
					Log.e("IxtetroPlugClient", "getRfDevices success!");
					List<PlugCode> devices = tqResponse.getData(new TypeReference<List<PlugCode>>() {
					});
					// A success without data still calls back with 10000 and a null list.
					cb.onRfDevicesLoaded(10000, devices);
				} else {
					Log.e("IxtetroPlugClient", "getRfDevices failed!" + "errocde=" + tqResponse.getErrcode());
					// Server codes other than 10000 become 10001, whereas loadDeviceAuthInfo
					// forwards them unchanged.
					cb.onRfDevicesLoaded(10001, null);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e("IxtetroPlugClient", "getRfDevices failed!");
				cb.onRfDevicesLoaded(10001, null);
			}
		});
	}

	/**
	 * Fetches the bindings between the user and devices as PlugBinding entries.
	 */
	public void loadDeviceAuthInfo(String userToken, PlugListListener cb) {
		String url = airplugUrl + "loadDeviceAuthInfo";
		JSONObject params = new JSONObject();
		params.put("user_token", userToken);
		requester.sendRequest(url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				ApiResponse tqResponse = parseResponse(responseInfo.result, ApiResponse.class);

				if (tqResponse == null) {
					Log.e("IxtetroPlugClient", "loadDeviceAuthInfo failed!tqResponse is null!");
					cb.onDeviceAuthInfoLoaded(10001, null);
				} else {

					Log.e("IxtetroPlugClient", "loadDeviceAuthInfo success!" + tqResponse.getErrcode());
					if (tqResponse.getErrcode() == 10000) {
						List<PlugBinding> bindings = tqResponse.getData(new TypeReference<List<PlugBinding>>() {
						});
						cb.onDeviceAuthInfoLoaded(10000, bindings);
					} else {
						// Server codes other than 10000 are forwarded unchanged with a null list.
						cb.onDeviceAuthInfoLoaded(tqResponse.getErrcode(), null);
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e("IxtetroPlugClient", "loadDeviceAuthInfo failed!");
				cb.onDeviceAuthInfoLoaded(10001, null);
			}
		});
	}

	/**
	 * Fetches the user's plugs and families in one call; the reply data is an object holding a
	 * "plugs" array and an "edas" array.
	 */
	public void getSmartDevices(String userToken, SmartDevicesCallback cb) {
		String url = airplugUrl + "get_smart_devices";
		JSONObject params = new JSONObject();
		params.put("user_token", userToken);
		requester.sendRequest(url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				ApiResponse tqResponse = parseResponse(responseInfo.result, ApiResponse.class);

				if (tqResponse == null) {
					Log.e("IxtetroPlugClient", "loadSmartDevices failed!tqResponse is null!");
					cb.onSmartDevicesLoaded(10001, null, null);
				} else {

					if (tqResponse.getErrcode() == 10000) {
						Log.e("IxtetroPlugClient", "loadSmartDevices success!");
						// The data is taken as a JSONObject so that the two arrays can be pulled
						// out by key and parsed separately.
						JSONObject obj = tqResponse.getData(JSONObject.class);
						List<PlugDeviceInfo> devices = null;
						List<Family> families = null;
						// A missing or malformed list is passed on as null.
						try {
							// If "plugs" is missing, get returns null and toString throws, and the
							// catch leaves the list null; the same happens if obj itself is null.
							devices = JSON.parseArray(obj.get("plugs").toString(), PlugDeviceInfo.class);
						} catch (Exception e) {

						}
						try {
							// Parsed independently of the plugs, so one bad array does not stop
							// the other; for example, a reply with only "plugs" yields a device
							// list and null families, still with 10000.
							families = JSON.parseArray(obj.get("edas").toString(), Family.class);
						} catch (Exception e) {

						}

						cb.onSmartDevicesLoaded(10000, devices, families);
					} else {
						Log.e("IxtetroPlugClient", "loadSmartDevices failed!" + "errocde=" + tqResponse.getErrcode());
						// Rejected replies, unreadable replies and transport failures all end in
						// 10001 with both lists null.
						cb.onSmartDevicesLoaded(10001, null, null);
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e("IxtetroPlugClient", "loadSmartDevices failed!");
				cb.onSmartDevicesLoaded(10001, null, null);
			}
		});
	}

	/**
	 * Asks the server to issue an authorisation code for a device at the given level; the userName
	 * argument is sent under the "user_token" key.
	 */
	public void buildAuthCode(String deviceToken, String userName, int mode, AuthCodeCallback cb) {
		String url = airplugUrl + "buildAuthCode";
		JSONObject params = new JSONObject();
		params.put("device_token", deviceToken);
		params.put("user_token", userName);
		params.put("level", mode);
		requester.sendRequest(url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ApiResponse tqResponse = parseResponse(responseInfo.result, ApiResponse.class);
				if (tqResponse != null && tqResponse.getErrcode() == 10000) {
					// The data is used as a JSON object; code, remote_id and wifi_name are read as
					// strings and are null if absent.
					JSONObject json = (JSONObject) tqResponse.getData();
					Log.e("IxtetroPlugClient", "buildAuthenCode success!");
					final String code = json.getString("code");
					String remoteId = json.getString("remote_id");
					String wifiName = json.getString("wifi_name");
					Log.e("IxtetroPlugClient",
							"buildAuthenCode success remote_id:" + remoteId + ",wifi_name:" + wifiName);
					Integer devType = json.getInteger("device_type");
					// getInteger returns null for a missing device_type, which is mapped to 0 so
					// the callback always gets a plain int.
					int deviceType = devType == null ? 0 : devType.intValue();
					cb.onAuthCodeBuilt(10000, code, remoteId, wifiName, deviceType);

				} else {
					Log.e("IxtetroPlugClient", "buildAuthenCode failed!errcode:"
							+ (tqResponse == null ? "null" : tqResponse.getErrcode()));
					// On failure the three strings are null and the device type is 0.
					cb.onAuthCodeBuilt(tqResponse == null ? 10001 : tqResponse.getErrcode(), null, null, null, 0);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e("IxtetroPlugClient", "buildAuthenCode failed!");
				cb.onAuthCodeBuilt(10004, null, null, null, 0);
			}
		});
	}

	/**
	 * Redeems an authorisation code for a device and returns the host token, the device token and
	 * the granted level.
	 */
	public void grantByCode(String deviceToken, String code, AuthenInfoCallback cb) {
		String url = airplugUrl + "grantByCode";
		JSONObject params = new JSONObject();
		params.put("device_token", deviceToken);
		params.put("code", code);
		requester.sendRequest(url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ApiResponse tqResponse = parseResponse(responseInfo.result, ApiResponse.class);
				if (tqResponse != null && tqResponse.getErrcode() == 10000) {
					JSONObject json = (JSONObject) tqResponse.getData();
					String userToken = json.getString("host_token");
					String devToken = json.getString("device_token");
					// getIntValue yields 0 for a missing level, so a reply without it reports mode
					// 0 rather than failing.
					int mode = json.getIntValue("level");
					Log.e("IxtetroPlugClient", "getAuthenInfo success!");
					cb.onAuthenInfoLoaded(10000, userToken, devToken, mode);
				} else {
					Log.e("IxtetroPlugClient", "getAuthenInfo failed!errcode:"
							+ (tqResponse == null ? "null" : tqResponse.getErrcode()));
					cb.onAuthenInfoLoaded(tqResponse == null ? 10001 : tqResponse.getErrcode(), null, null, 0);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e("IxtetroPlugClient", "getAuthenInfo failed!");
				cb.onAuthenInfoLoaded(10004, null, null, 0);
			}
		});
	}

	/**
	 * Associates a remote id with the device; the server's errcode is forwarded whatever it is.
	 */
	public void saveDeviceRemote(String deviceToken, String remoteId, ResultCallback cb) {
		String url = airplugUrl + "saveDeviceRemote";
		JSONObject params = new JSONObject();

		params.put("device_token", deviceToken);
		params.put("remote_id", remoteId);
		requester.sendRequest(url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				ApiResponse tqResponse = parseResponse(responseInfo.result, ApiResponse.class);

				if (tqResponse == null) {
					Log.e("IxtetroPlugClient", "saveDeviceRemote failed!tqResponse is null!");
					cb.onValueResult(10001);
				} else {

					Log.e("IxtetroPlugClient", "saveDeviceRemote success!" + tqResponse.getErrcode());
					cb.onValueResult(tqResponse.getErrcode());
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e("IxtetroPlugClient", "saveDeviceRemote failed!");
				cb.onValueResult(10004);
			}
		});
	}

	/**
	 * Lists the users of a device; the userName argument is sent under the "host_token" key.
	 */
	public void loadDeviceUsers(String deviceToken, String userName, DeviceUsersCallback cb) {
		String url = airplugUrl + "loadDeviceUsers";
		JSONObject params = new JSONObject();
		params.put("device_token", deviceToken);
		params.put("host_token", userName);
		requester.sendRequest(url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ApiResponse tqResponse = parseResponse(responseInfo.result, ApiResponse.class);
				if (tqResponse != null && tqResponse.getErrcode() == 10000) {
					List<UserTokens> users = tqResponse.getData(new TypeReference<List<UserTokens>>() {
					});
					if (users != null) {
						Log.e("IxtetroPlugClient", "loadDeviceUsers success,userToken:" + users);
					}
					// The code passed here is always 10000, since this branch requires it.
					cb.onDeviceUsersLoaded(tqResponse.getErrcode(), users);
				} else {
					Log.e("IxtetroPlugClient", "loadDeviceUsers failed!errcode:"
							+ (tqResponse == null ? "null" : tqResponse.getErrcode()));
					cb.onDeviceUsersLoaded(tqResponse == null ? 10001 : tqResponse.getErrcode(), null);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e("IxtetroPlugClient", "loadDeviceUsers failed!");
				cb.onDeviceUsersLoaded(10004, null);
			}
		});
	}

	/**
	 * Renames the device identified by deviceToken; server codes are forwarded unchanged.
	 */
	public void modifyDeviceName(String deviceToken, String deviceName, NameUploadCallback cb) {
		String url = airplugUrl + "modifyDeviceName";
		JSONObject params = new JSONObject();
		params.put("device_token", deviceToken);
		params.put("device_name", deviceName);
		requester.sendRequest(url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				ApiResponse tqResponse = parseResponse(responseInfo.result, ApiResponse.class);

				if (tqResponse == null) {
					Log.e("IxtetroPlugClient", "modifyDeviceName failed!tqResponse is null!");
					cb.onStatusResult(10001);
				} else {

					Log.e("IxtetroPlugClient", "modifyDeviceName success!" + tqResponse.getErrcode());
					if (tqResponse.getErrcode() == 10000) {
						cb.onStatusResult(10000);
					} else {
						cb.onStatusResult(tqResponse.getErrcode());
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e("IxtetroPlugClient", "modifyDeviceName failed!");
				// Transport failure is reported as 10001 here, as in saveLocation, not as the
				// 10004 used by loadDeviceUsers and deleteUser.
				cb.onStatusResult(10001);
			}
		});
	}

	/**
	 * Reports the device's firmware version string to the fwversion endpoint.
	 */
	public void uploadVersion(String deviceToken, String version, VersionUploadCallback cb) {
		String url = airplugUrl + "fwversion";
		JSONObject params = new JSONObject();
		params.put("device_token", deviceToken);
		params.put("version", version);
		requester.sendRequest(url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				ApiResponse tqResponse = parseResponse(responseInfo.result, ApiResponse.class);

				if (tqResponse == null) {
					Log.e("IxtetroPlugClient", "uploadVersion failed!" + "tqResponse is null!");
					cb.onVersionUploaded(10001);
				} else {

					if (tqResponse.getErrcode() == 10000) {
						Log.e("IxtetroPlugClient", "uploadVersion success!");
						cb.onVersionUploaded(10000);
					} else {
						Log.e("IxtetroPlugClient", "uploadVersion failed!" + "errocde=" + tqResponse.getErrcode());
						// Server codes other than 10000 collapse into 10001.
						cb.onVersionUploaded(10001);
					}
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e("IxtetroPlugClient", "uploadVersion failed!");
				cb.onVersionUploaded(10001);
			}
		});
	}

	public void saveRfCmd(String userName, String deviceToken, String cmd, final RfCmdCallback saveRfCmdCallback) {
		// Commands are cached locally and only uploaded once 20 have been collected.
		List<PlugCommand> cmds = this.loadLocalCmds();
		// A missing or unreadable stored batch starts a fresh list, so the new command is still
		// recorded.
		if (cmds == null) {
			cmds = new ArrayList<PlugCommand>();
		}
		PlugCommand cmdBean = new PlugCommand();
		cmdBean.setCmd(cmd);
		cmdBean.setDevice_token(deviceToken);
		// Each command is stamped with the device's current time when it is queued, not when the
		// batch is uploaded.
		cmdBean.setTime(new Date());
		cmdBean.setUser_token(userName);
		cmds.add(cmdBean);
		// For example, with 18 stored, adding one gives 19, which is saved and acknowledged with
		// 10000 at once; with 19 stored, adding one gives 20, and the whole batch, this command
		// included, is posted instead of being saved.
		if (cmds.size() < 20) {
			Log.e("IxtetroPlugClient", "cmd size = " + cmds.size() + ", not upload!");
			saveLocalCmds(cmds);
			// The callback reports 10000 for a command that has only been queued locally, not
			// sent.
			saveRfCmdCallback.onRfCmdSaved(10000);
		} else {
			String url = ubarUrl + "rf_cmd";
			// The body here is the command list itself rather than a JSON object of parameters.
			requester.sendRequest(url, cmds, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					ApiResponse tqResponse = parseResponse(responseInfo.result, ApiResponse.class);
					if (tqResponse == null) {
						Log.e("IxtetroPlugClient", "saveRfCmd failed!tqResponse is null!");
						saveRfCmdCallback.onRfCmdSaved(10001);
					} else if (tqResponse.getErrcode() == 10000) {
						Log.e("IxtetroPlugClient", "saveRfCmd success!");
						saveRfCmdCallback.onRfCmdSaved(10000);
						// The local batch is cleared only after a 10000 reply, so on any failure
						// the previously stored commands remain; the command added in this call
						// was never written locally, so it is not among them.
						clearLocalCmds();
					} else {
						Log.e("IxtetroPlugClient", "saveRfCmd failed!" + "errocde=" + tqResponse.getErrcode());
						saveRfCmdCallback.onRfCmdSaved(10001);
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					// Nothing is written locally here either, so the next call starts again from
					// the stored commands and reaches the threshold again.
					saveRfCmdCallback.onRfCmdSaved(10001);
				}
			});
		}
	}

	/**
	 * Removes userToken from the device's users on behalf of hostToken; the server code is
	 * forwarded unchanged, and transport failure gives 10004.
	 */
	public void deleteUser(String deviceToken, String hostToken, String userToken, DeleteUserCallback cb) {
		String url = airplugUrl + "deleteUser";
		JSONObject params = new JSONObject();
		params.put("device_token", deviceToken);
		params.put("host_token", hostToken);
		params.put("user_token", userToken);
		requester.sendRequest(url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				ApiResponse tqResponse = parseResponse(responseInfo.result, ApiResponse.class);

				if (tqResponse == null) {
					Log.e("IxtetroPlugClient", "deleteUser failed!" + "tqresponse is null!");
					cb.onUserDeleted(10001);
				} else {

					Log.e("IxtetroPlugClient", "deleteUser success!errcode:" + tqResponse.getErrcode());
					cb.onUserDeleted(tqResponse.getErrcode());
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e("IxtetroPlugClient", "deleteUser failed!");
				cb.onUserDeleted(10004);
			}
		});
	}

	/**
	 * Unbinds a device (a door sensor) from the plug it reports through: the server deletes it
	 * from the plug's RF devices (deleteRfDevice).
	 */
	public void unbindDevice(String deviceToken, byte[] device, final RequestCallback cb) {
		// Delegates to deleteRfDevice and relays its code unchanged, so the RequestCallback
		// receives only 10000 or 10001.
		deleteRfDevice(deviceToken, device, new DeleteRfCallback() {
			@Override
			public void onRfDeviceDeleted(int code) {
				cb.onResult(code);
			}
		});
	}

	/**
	 * Deletes the RF device, given by its raw bytes, from the plug identified by deviceToken.
	 */
	public void deleteRfDevice(String deviceToken, byte[] data, DeleteRfCallback cb) {
		String url = ubarUrl + "delete_rfdevice";
		JSONObject params = new JSONObject();

		params.put("device_token", deviceToken);
		params.put("rf_device", data);
		requester.sendRequest(url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ApiResponse tqResponse = parseResponse(responseInfo.result, ApiResponse.class);
				if (tqResponse == null) {
					Log.e("IxtetroPlugClient", "deleteRfDevice failed!tqResponse is null!");
					cb.onRfDeviceDeleted(10001);
				} else if (tqResponse.getErrcode() == 10000) {
					Log.e("IxtetroPlugClient", "deleteRfDevice success!");
					cb.onRfDeviceDeleted(10000);
				} else {
					Log.e("IxtetroPlugClient", "deleteRfDevice failed!" + "errocde=" + tqResponse.getErrcode());
					// Server codes other than 10000 become 10001.
					cb.onRfDeviceDeleted(10001);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e("IxtetroPlugClient", "deleteRfDevice failed!");
				cb.onRfDeviceDeleted(10001);
			}
		});
	}

	/**
	 * Renames an RF device identified only by its raw bytes, sent under the "rfdevice" key; no
	 * plug token is part of the request.
	 */
	public void setRfDeviceName(byte[] rfdevice, String name, RfNameCallback cb) {
		String url = ubarUrl + "set_rfdevice_name";
		JSONObject params = new JSONObject();
		params.put("rfdevice", rfdevice);
		params.put("name", name);
		requester.sendRequest(url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				ApiResponse tqResponse = parseResponse(responseInfo.result, ApiResponse.class);

				if (tqResponse == null) {
					Log.e("IxtetroPlugClient", "setRfDeviceName failed!tqResponse is null!");
					cb.onRfDeviceNameSet(10001);
				} else {

					if (tqResponse.getErrcode() == 10000) {
						Log.e("IxtetroPlugClient", "setRfDeviceName success!");
						cb.onRfDeviceNameSet(10000);
					} else {
						Log.e("IxtetroPlugClient", "setRfDeviceName failed!" + "errocde=" + tqResponse.getErrcode());
						cb.onRfDeviceNameSet(10001);
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				cb.onRfDeviceNameSet(10001);
			}
		});
	}

	/**
	 * Sets the picture of an RF device identified by its raw bytes, using the same key and the
	 * same mapping of results as setRfDeviceName.
	 */
	public void setRfDevicePic(byte[] rfdevice, String pic, RfPicCallback cb) {
		String url = ubarUrl + "set_rfdevice_pic";
		JSONObject params = new JSONObject();
		params.put("rfdevice", rfdevice);
		params.put("pic", pic);
		requester.sendRequest(url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				ApiResponse tqResponse = parseResponse(responseInfo.result, ApiResponse.class);

				if (tqResponse == null) {
					Log.e("IxtetroPlugClient", "setRfDevicePic failed!" + "tqResponse is null!");
					cb.onRfDevicePicSet(10001);
				} else {

					if (tqResponse.getErrcode() == 10000) {
						Log.e("IxtetroPlugClient", "setRfDevicePic success!");
						cb.onRfDevicePicSet(10000);
					} else {
						Log.e("IxtetroPlugClient", "setRfDevicePic failed!" + "errocde=" + tqResponse.getErrcode());
						cb.onRfDevicePicSet(10001);
					}
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {

				cb.onRfDevicePicSet(10001);
			}
		});
	}

	/**
	 * Clears every entry in the "rfcmd" preferences, not just "cmds", and ignores any exception;
	 * saveRfCmd calls it only after a successful upload.
	 */
	protected void clearLocalCmds() {
		try {
			SharedPreferences sp = context.getSharedPreferences("rfcmd", Context.MODE_PRIVATE);
			sp.edit().clear().apply();
		} catch (Exception e) {

		}
	}

	/**
	 * Fetches the user's deleted boxes through PlugDevicesCallback, so results arrive through
	 * onRfDevicesLoaded as PlugCode entries.
	 */
	public void getDeletedBoxes(String userToken, PlugDevicesCallback cb) {
		String url = ubarUrl + "get_deleted_boxed";
		JSONObject params = new JSONObject();
		params.put("user_token", userToken);
		requester.sendRequest(url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				ApiResponse tqResponse = parseResponse(responseInfo.result, ApiResponse.class);

				if (tqResponse == null) {
					Log.e("IxtetroPlugClient", "getDeletedBoxes failed!tqResponse is null!");
					cb.onRfDevicesLoaded(10001, null);
				} else {

					if (tqResponse.getErrcode() == 10000) {
						Log.e("IxtetroPlugClient", "getDeletedBoxes success!");
						List<PlugCode> boxes = tqResponse.getData(new TypeReference<List<PlugCode>>() {
						});
						cb.onRfDevicesLoaded(10000, boxes);
					} else {
						Log.e("IxtetroPlugClient", "getDeletedBoxes failed!" + "errocde=" + tqResponse.getErrcode());
						// Server codes other than 10000 become 10001, the same as for transport
						// failures and unreadable replies.
						cb.onRfDevicesLoaded(10001, null);
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e("IxtetroPlugClient", "getDeletedBoxes failed!");
				cb.onRfDevicesLoaded(10001, null);
			}
		});
	}

}
