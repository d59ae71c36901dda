/*
 * The central singleton that chooses and drives the infrared emitter. initDevManager must run
 * first: it registers the broadcast receiver, starts the USB service, restores the last used type
 * and builds the main-looper handler. checkDevices then probes a list of types on a background
 * thread and reports by colored-light broadcasts, while setDeviceMode and setModeWithRetry move
 * the chosen device between modes. The drive for each remote comes from getRemoteDevice, which
 * searches the settings, a per-scene cache and the defaults, and checkRemoteDevice either
 * reconnects a Wi-Fi socket or asks for a general check. The fields device and lastDevType and the
 * stopChecking flag are shared with the receiver, handler and task classes of this package.
 */
package com.elnotra.dev;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppEdition;
import com.elnotra.netservice.USBService;
import com.elnotra.util.AnalyticsEvents;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.ConnectionUtil;
import com.elnotra.util.AppRuntime;
import com.elnotra.util.TaskExecutor;
import com.elnotra.util.VariableManager;
import com.ixtetro.client.GeneralClient;
import com.ixtetro.icontrol.baseremote.IrDriveSettings;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;
import com.igenhao.wlokky.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 红外设备逻辑处理控制类。该类主要用于：
 * 1.红外切换设备控制。及处理插拔耳机，连接OTG等外设设备信息交换，通信逻辑处理类；
 * 2.接收界面线程请求设备信息的查询请求命令，实现同步返回设备的逻辑处理；
 * 3.接收各个设备检测后的信息，并能正确切换至对应的设备对象
 */
public class IrDeviceManager {

	static {
		// The native libraries are prepared once, when the class is first loaded, using the
		// application context, so that context must already exist by the time any member of this
		// class is touched.
		NativeLibLoader.prepareLibs(IControlApplication.getAppContext());
	}

	/* 设备状态广播接收器 */
	private DeviceBroadcastReceiver deviceStateReceiver;
	/**
	 * Set only by initDevManager; the red-light path and the socket check post to it, so both need
	 * that call to have run first.
	 */
	Handler mHandler;

	/* 设备持有节点 对象 */
	DeviceHolder deviceHolder;
	/* 全局单列对象 */
	private static IrDeviceManager instance;
	/* 设备检测完成后的，当前使用设备 */
	BaseIRDevice device;
	/* 设备最后使用的，真实的设备 */
	BaseIRDevice lastRealDevice;
	/* 设备检测完成后的，最后使用设备类型 */
	DeviceType lastDevType;
	/* 设备管理器是否已启动 */
	private boolean started;
	/* 设备检测完成后的 设备 是否 发生变化 标志位 */
	private boolean deviceChanged;
	/* 外部设置的设备类型 */
	private DeviceType pendingDevType;
	/* 全局APP对象 */
	IControlApplication app;
	/* 系统设置管理对象 */
	private AppRuntime appRuntime;
	/* 系统是否支持USB设备 */
	public static boolean usbSupported = false;
	/* 遥控器对应的红外设备缓存MAP */
	private Map<Integer, IrDrive> deviceCache = new HashMap<Integer, IrDrive>();

	/**
	 * Set by stopChecking() and cleared at the start of checkDevices(); the check loop in
	 * CheckDevicesTask reads it between device types and, when it is set, ends the loop without
	 * sending the red-light broadcast.
	 */
	static boolean stopChecking = false;

	/**
	 * Only getInstance creates the manager.
	 */
	private IrDeviceManager() {
	}

	/**
	 * Applies a mode to the current device. failuredTimes counts earlier attempts: at 2 or more it
	 * only broadcasts failure, so callers start from 0. Missing or disconnected devices are
	 * reported by broadcast, not by exception.
	 */
	void setModeWithRetry(DeviceMode mode, int failuredTimes) {

		Logger.i("DeviceManager", "setMode...........device = " + device + ",model = " + mode + ",failuredTimes = " + failuredTimes);

		// The counter is never raised inside this method; any retrying, and the count it passes,
		// belongs to the caller.
		if (failuredTimes >= 2) {
			Logger.e("DeviceManager", "setMode...............尝试次数达到上限 2 发送设置模式失败广播");
			sendBroadcastAction("intent_action_set_mode_result_failure");
			return;
		}

		// The three guards run before any setMode, so a failed guard leaves the device untouched
		// and only the first guard that fails sends a broadcast.
		if (device == null) {
			Logger.e("DeviceManager", "setMode...........!!!!!!!!!!!....无设备 ");
			sendBroadcastAction("intent_action_set_mode_result_no_dev");
			return;
		}

		if (!device.isConnected()) {
			Logger.e("DeviceManager", "setMode...........!!!!!!!!!!!....设备不可用 ");
			sendBroadcastAction("intent_action_set_mode_result_dev_invalid");
			return;
		}

		// diy 模式只在设备支持时设置
		if (mode == DeviceMode.diy)
		{
			if (device.isSupportedModel())
			{
				device.setMode(mode);
			}
		}
		else
		{
			// Every mode but diy is set here unconditionally, before the per-type switch, so most
			// types below receive the same mode twice.
			device.setMode(mode);
		}

		// Types not listed in this switch, for example USB_IXTETRO, receive only the setMode call
		// above.
		switch (device.getDeviceType()) {
			// The types in this group get the mode set once more whatever it is, so a diy that
			// isSupportedModel refused above is still applied to them here.
			case LATTICE_UART:
			case LATTICE_I2C:
			case LATTICE_SPI:
			case LATTICE_IRS:
			case LATTICE_ZTEHS:
			case SKYWORTH_SPI:
			case HUAWEI:
			case HONOR7:
			case GREE_IR:
			case HTC:
			case HTC_MIXED:
			case HTC_MIXED2:
			case HAIER:
			case IXTETRO_DEVICE_G:
			case GOOGLE:
			case TCL_FP_SPI:
			case IXTETRO_M2M_UART:
			case TYD:
			case TN_I2C:
			case TQ_IR_SOCKET_OUTLET:
			case TQ_SUPER:
			case BLUE_STD:
				Logger.e("DeviceManager", "设备类型自有红外装置->S4，N8000，Htc one，Haier,Lattice，不用指令集，直接认为设置成功");
				device.setMode(mode);// 直接切换
				break;
			// For this group a control or local mode is applied twice in total, once before the
			// switch and once here.
			case LATTICE_OPPO:
			case POWER_ZAZA:
			case SMART_ZAZA:
			case SUPER_ZAZA:
			case SAMSUNG:
			case SAMSUNG2:
			case SAMSUNG44:
			case IE_UART2:
				// For these types the switch only repeats control and local; diy is applied only
				// by the earlier call, and only when the device reports a supported model.
				if (mode == DeviceMode.control || mode == DeviceMode.local)
					device.setMode(mode);
				break;
			case AS43:
			case LATTICE_ZTE:
			case IE_UART0:
			case IE_UART:
			case ZTE_IRS:
				Logger.e("DeviceManager", "setMode.........android.os.Build.MODEL = " + android.os.Build.MODEL);
				// Models whose upper-cased name contains "HERO" or "H900M" accept only control and
				// local here; any other mode is logged and not applied again.
				if (android.os.Build.MODEL.toUpperCase().contains("HERO") || android.os.Build.MODEL.toUpperCase().contains("H900M"))//Hero2无diy模式
				{
					if (mode == DeviceMode.control || mode == DeviceMode.local) {
						Logger.i("DeviceManager", "setMode.........Hero2 空闲和发送模式支撑");
						device.setMode(mode);
					} else {
						Logger.e("DeviceManager", "setMode.....!!!!!....Hero2 DIY模式不支撑");
					}
				} else {
					device.setMode(mode);
				}
				break;
			// Both branches set the requested mode, so for these two types diy is always applied
			// here whatever isSupportedModel said.
			case IXTETRO_IRS:
			case IXTETRO_CIR:
				if(mode == DeviceMode.diy){
					device.setMode(DeviceMode.diy);
				}else{
					device.setMode(mode);
				}
				break;
		}
	}

	/**
	 * Does nothing while the application context is null, so no result broadcast goes out in that
	 * case.
	 */
	private void sendBroadcastAction(String action) {
		// The broadcasts carry no extras; receivers tell the results apart by the action string
		// alone.
		Context c = IControlApplication.getAppContext();
		if (c != null) {
			Intent intent = new Intent(action);
			c.sendBroadcast(intent);
		}
	}

	/**
	 * Maps a device type to its singleton driver. The result is null for a type with no case, and
	 * for the three ZAZA types unless the app edition is IXTETRO, FITPRO or OPPO. Callers must
	 * check for null.
	 */
	BaseIRDevice createDevice(DeviceType devType) {
		Logger.d("DeviceManager", "getDevice...............devType = " + devType);
		BaseIRDevice dev = null;

		// Each case asks one driver class for its instance with the application context; adding a
		// DeviceType means adding a case here and, where its modes need special handling, a case
		// in the switch of setModeWithRetry.
		switch (devType) {
			case LATTICE_UART:
				dev = TLUartDevice.getInstance(IControlApplication.getAppContext());
				break;

			case LATTICE_I2C:
				dev = TLI2CDevice.getInstance(IControlApplication.getAppContext());
				break;

			case LATTICE_SPI:
				dev = TLSPIDevice.getInstance(IControlApplication.getAppContext());
				break;
			case LATTICE_IRS:
				dev = LatticeIRS.getInstance(IControlApplication.getAppContext());
				break;
			case LATTICE_ZTEHS:
				dev = LatticeZTEHS.getInstance(IControlApplication.getAppContext());
				break;
			case SKYWORTH_SPI:
				dev = SkyworthSPIDevice.getInstance(IControlApplication.getAppContext());
				break;
			case HUAWEI:
				dev = HWIRDevice.getInstance(IControlApplication.getAppContext());
				break;
			case HONOR7:
				dev = Honor7IRDevice.getInstance(IControlApplication.getAppContext());
				break;
			case GREE_IR:
				dev = GreeIRDevice.getInstance(IControlApplication.getAppContext());
				break;
			case HTC:
				dev = HTCIRDevice.getInstance(IControlApplication.getAppContext());
				break;
			case HTC_MIXED:
				dev = HtcMixedIRDevice.getInstance(IControlApplication.getAppContext());
				break;
			case HTC_MIXED2:
				dev = HtcMixed2IRDevice.getInstance(IControlApplication.getAppContext());
				break;
			case HAIER:
				dev = HaierSPIDevice.getInstance(IControlApplication.getAppContext());
				break;
			case IXTETRO_DEVICE_G:
				dev = TQUartDevice.getInstance(IControlApplication.getAppContext());
				break;
			case GOOGLE:
				dev = GoogleIRDevice.getInstance(IControlApplication.getAppContext());
				break;
			case IXTETRO_M2M_UART:
				dev = IxtetroM2MUartDevice.getInstance(IControlApplication.getAppContext());
				break;
			case TYD:
				dev = TYDDevice.getInstance(IControlApplication.getAppContext());
				break;
			case TN_I2C:
				dev = TNI2CDevice.getInstance(IControlApplication.getAppContext());
				break;
			case TQ_IR_SOCKET_OUTLET:
				dev = WifiIrPlugDevice.getInstance(IControlApplication.getAppContext());
				break;
			case TQ_SUPER:
				// The driver is built around the device currently selected in DeviceManager, so
				// the result depends on that selection at call time.
				dev = SuperRemoteDevice.getOrCreate(IControlApplication.getAppContext(),DeviceManager.getInstance().getSelectedDevice());
				break;
			case BLUE_STD:
				dev = IxtetroBlueStd.getInstance(IControlApplication.getAppContext());
				break;
			case LATTICE_OPPO:
				dev = TLOPPOUartDevice.getInstance(IControlApplication.getAppContext());
				break;
			case POWER_ZAZA:
			case SMART_ZAZA:
			case SUPER_ZAZA:
				// The edition is read on every call, so the same type can resolve to a driver in
				// one edition and to null in another.
				if (IControlApplication.appOwner == AppEdition.IXTETRO || IControlApplication.appOwner == AppEdition.FITPRO || IControlApplication.appOwner == AppEdition.OPPO) {
					dev = AudioDevice.getInstance(IControlApplication.getAppContext());
					// Each time an audio-type device is obtained, its volume is reset to 0.08f.
					AudioDevice.getInstance(IControlApplication.getAppContext()).setGain(0.08f);
				}
				break;

			case SAMSUNG:
				dev = SIRDevice.getInstance(IControlApplication.getAppContext());
				break;
			case SAMSUNG2:
				dev = SamsungSirDevice.getInstance2(IControlApplication.getAppContext());
				break;
			case SAMSUNG44:
				dev = MixedIRDevice.getInstance(IControlApplication.getAppContext());
				break;
			case IE_UART2:
				dev = IEUart2Device.getInstance(IControlApplication.getAppContext());
				break;
			case AS43:
				dev = AS43Device.getInstance(IControlApplication.getAppContext());
				break;
			case LATTICE_ZTE:
				dev = LatticeZTE201402.getInstance(IControlApplication.getAppContext());
				break;
			case IE_UART0:
				dev = IeUart0IRDevice.getInstance(IControlApplication.getAppContext());
				break;
			case IE_UART:
				dev = IEUartDevice.getInstance(IControlApplication.getAppContext());
				break;
			case ZTE_IRS:
				dev = ZTEIRSDevice.getInstance(IControlApplication.getAppContext());
				break;
			case IXTETRO_IRS:
				dev = IxtetroIrsDevice.getInstance(IControlApplication.getAppContext());
				break;
			case IXTETRO_CIR:
				dev = IxtetroCIRDevice.getInstance(IControlApplication.getAppContext());
				break;
			case USB_IXTETRO:
				dev = UsbIxtetroDevice.getInstance(IControlApplication.getAppContext());

				break;
		}
		return dev;
	}

	/**
	 * Marks deviceChanged and sends an analytics event only when the type differs from the
	 * previous one. The type is always saved as an int so that initDevManager can restore it on
	 * the next start. devType must not be null.
	 */
	final void setLastDevType(DeviceType devType) {
		Logger.e("DeviceManager", "changeLastDeviceType..............devType=" + devType);
		// equals against a null lastDevType is false, so the first type set while lastDevType is
		// null counts as a change and is tracked.
		if (!devType.equals(lastDevType)) {
			AnalyticsEvents.trackIrDriverUse(IControlApplication.getInstance().getApplicationContext(),devType);
			deviceChanged = true;
		}
		lastDevType = devType;
		// The type is written as its int value; this key must match the one initDevManager reads,
		// or the restored type falls back to the default.
		AppPreferences.getInstance().getPreferences().edit().putInt("vaiable_last_used_dev_type", devType.value()).apply();
	}

	/**
	 *根据设备类型，保存当前连接的设备名称
	 */
	final void saveConnectedDevName(DeviceType devType) {
		// Only IXTETRO_CIR has its name saved; for any other type the stored name is left as it
		// was.
		String devName = "";
		if (devType == DeviceType.IXTETRO_CIR) {
			devName = DeviceChecker.getDeviceName(devType);
			AppPreferences.getInstance().getPreferences().edit().putString("vaiable_connected_dev_name", devName).apply();
		}
	}

	/**
	 * Assumes device is not null. The USB activation request is made only after more than 10 app
	 * runs. The holder buffer is cleared only when the app context is available.
	 */
	final void sendGreenLightBroadcast() {
		Logger.i("DeviceManager", "sendGreedLightBroadcast...................#########绿灯,设备型号：" + device.getDeviceType().name());
		// Example: with a run count of 11 the activation is requested, and with 10 it is not; the
		// request goes out on every green light once the count is past ten.
		int AppRunTimes = VariableManager.getInstance().getAppRunTimes();
		if (AppRunTimes > 10) {
			// Uses app, which only initDevManager sets, and hands the reply to a
			// UsbActivateCallback that holds this manager.
			GeneralClient gc = new GeneralClient(app.getApplicationContext());
			gc.activateUsb(DeviceChecker.getDeviceName(device.getDeviceType()),new UsbActivateCallback(this));
		}
		Context c = IControlApplication.getAppContext();
		if (c != null) {
			Intent intent = new Intent("intent_action_green_light");
			c.sendBroadcast(intent);
			deviceHolder.clearBuffer();
		}
	}

	final void sendRedLightBroadcast() {
		// While Wi-Fi is connected the red-light broadcast is suppressed, and message 1111, which
		// puts every device into local mode, is not posted either.
		if(ConnectionUtil.isWifiConnected()) return;
		// With no application context, neither the handler message nor the broadcast goes out.
		Context c = IControlApplication.getAppContext();
		if (c != null) {
			// Message 1111 makes ManagerHandler call setAllDevicesLocal on the main looper.
			mHandler.sendEmptyMessage(1111);
			Logger.e("DeviceManager", "sendRedLightBroadcast...................!!!!!!!!红灯");
			Intent intent = new Intent("intent_action_red_light");
			c.sendBroadcast(intent);
		}
	}


	/**
	 * Puts every known driver into local mode. A single exception stops the rest of the list,
	 * because one try block covers the whole method.
	 */
	final void setAllDevicesLocal() {
		try {
			// The fixed list always runs first; a non-empty check sequence then resets its own
			// drivers through createDevice, and otherwise a second fixed list repeats most of the
			// first.
			if (usbSupported)
				UsbIxtetroDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
			if (IControlApplication.appOwner == AppEdition.IXTETRO || IControlApplication.appOwner == AppEdition.FITPRO|| IControlApplication.appOwner == AppEdition.OPPO)
				AudioDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
			SIRDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
			MixedIRDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
			HWIRDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
			HTCIRDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
			GoogleIRDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
			HaierSPIDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
			TLUartDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
			TLI2CDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
			TQUartDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
			TLSPIDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
			TLOPPOUartDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
			LatticeZTE201402.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
			HTCIRDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);

			List<DeviceType> listSeq = DeviceChecker.getDefaultDevSequence();
			if (listSeq != null && listSeq.size() > 0) {
				for (DeviceType deviceType : listSeq) {
					BaseIRDevice dev = createDevice(deviceType);

					// createDevice can return null for some types, for example ZAZA in other
					// editions; the NullPointerException that follows is caught by the outer catch
					// and stops the remaining resets.
					dev.setMode(DeviceMode.local);
				}
			} else {
				if (IControlApplication.appOwner == AppEdition.IXTETRO)
					AudioDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
				SIRDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
				MixedIRDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
				HWIRDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
				HTCIRDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
				GoogleIRDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
				HaierSPIDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
				TLUartDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
				TLI2CDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
				TQUartDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
				TLSPIDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
				TLOPPOUartDevice.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);
				LatticeZTE201402.getInstance(IControlApplication.getAppContext()).setMode(DeviceMode.local);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lazily creates the singleton; the method is synchronized so that concurrent first calls get
	 * one instance.
	 */
	public synchronized static IrDeviceManager getInstance() {
		if (instance == null) {
			instance = new IrDeviceManager();
		}
		return instance;
	}

	/**
	 * 初始化所有设备对象
	 */
	final void initDevs() {
		// Nothing is created until initDevManager has set app, and after destroy() has cleared it.
		if (app == null)
			return;
		Logger.e("DeviceManager", "initDevs.............................Thread -> " + Thread.currentThread() + " , IControlApplication.getAppContext() = " + IControlApplication.getAppContext());

		// The USB driver is created in its own try block, so a failure there does not stop the
		// drivers below.
		if (usbSupported) {
			Logger.d("DeviceManager", "initDevs.........................IxtetroUsbDevice & LatticeUsbDevice....");
			try {
				UsbIxtetroDevice.getInstance(IControlApplication.getAppContext());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Logger.d("DeviceManager", "initDevs.........................HTCIRDevice....");
		// These two drivers are created in every case and outside any try block, so an exception
		// from them reaches the caller of initDevs.
		HTCIRDevice.getInstance(IControlApplication.getAppContext());
		Logger.d("DeviceManager", "initDevs.........................LatticeIRS....");
		LatticeIRS.getInstance(IControlApplication.getAppContext());

		try {
			// A non-empty default check sequence replaces the fixed list below; only the types
			// in that sequence have drivers created.
			List<DeviceType> listSeq = DeviceChecker.getDefaultDevSequence();
			if (listSeq != null && listSeq.size() > 0) {
				for (DeviceType deviceType : listSeq) {
					// The return value is dropped and only the creation is wanted, so a null from
					// createDevice does no harm here.
					createDevice(deviceType);
				}
			} else {
				Logger.d("DeviceManager", "initDevs.........................SIRDevice....");
				SIRDevice.getInstance(IControlApplication.getAppContext());
				Logger.d("DeviceManager", "initDevs.........................Samsung44IRDevice....");
				MixedIRDevice.getInstance(IControlApplication.getAppContext());
				Logger.d("DeviceManager", "initDevs.........................HWIRDevice....");
				HWIRDevice.getInstance(IControlApplication.getAppContext());

				// The audio driver exists only in the IXTETRO, FITPRO and OPPO editions, the same
				// rule createDevice applies.
				if (IControlApplication.appOwner == AppEdition.IXTETRO || IControlApplication.appOwner == AppEdition.FITPRO|| IControlApplication.appOwner == AppEdition.OPPO)
				{
					Logger.d("DeviceManager", "initDevs.........................AudioDevice....");
					AudioDevice.getInstance(IControlApplication.getAppContext());
				}
				Logger.d("DeviceManager", "initDevs.........................Google44IRDevice....");
				GoogleIRDevice.getInstance(IControlApplication.getAppContext());
				Logger.d("DeviceManager", "initDevs.........................TLUartDevice....");
				TLUartDevice.getInstance(IControlApplication.getAppContext());
				Logger.d("DeviceManager", "initDevs.........................TLI2CDevice....");
				TLI2CDevice.getInstance(IControlApplication.getAppContext());
				Logger.d("DeviceManager", "initDevs.........................TQUartDevice....");
				TQUartDevice.getInstance(IControlApplication.getAppContext());
				Logger.d("DeviceManager", "initDevs.........................TLSPIDevice....");
				TLSPIDevice.getInstance(IControlApplication.getAppContext());
				Logger.d("DeviceManager", "initDevs.........................IEUartDevice....1");
				IEUartDevice.getInstance(IControlApplication.getAppContext());
				Logger.i("DeviceManager", "initDevs.........................IEUartDevice....2");
				Logger.d("DeviceManager", "initDevs.........................LatticeTCLFP....");
				Logger.d("DeviceManager", "initDevs.........................TLOPPOUartDevice....");
				TLOPPOUartDevice.getInstance(IControlApplication.getAppContext());
				Logger.d("DeviceManager", "initDevs.........................HaierSPIDevice....");
				HaierSPIDevice.getInstance(IControlApplication.getAppContext());
				Logger.d("DeviceManager", "initDevs.........................LatticeZTE201402....");
				LatticeZTE201402.getInstance(IControlApplication.getAppContext());
				Logger.d("DeviceManager", "initDevs.........................SkyworthSPIDevice....");
				SkyworthSPIDevice.getInstance(IControlApplication.getAppContext());
				Logger.d("DeviceManager", "initDevs.........................HTCMixedIRDevice....");
				HtcMixedIRDevice.getInstance(IControlApplication.getAppContext());
				Logger.d("DeviceManager","initDevs.........................IxtetroM2MUartDevice....");
				IxtetroM2MUartDevice.getInstance(IControlApplication.getAppContext());
				Logger.d("DeviceManager", "initDevs.........................TNI2CDevice....");
				TNI2CDevice.getInstance(IControlApplication.getAppContext());
				Logger.d("DeviceManager", "initDevs.........................IEUart2Device...");
				IEUart2Device.getInstance(IControlApplication.getAppContext());
				Logger.d("DeviceManager","initDevs.........................IEUart0Device...");
				IeUart0IRDevice.getInstance(IControlApplication.getAppContext());
				Logger.d("DeviceManager", "initDevs.........................IxtetroCIRDevice...");
				IxtetroCIRDevice.getInstance(IControlApplication.getAppContext());
			}
		} catch (Exception e) {
			// One failing driver skips every driver after it in the list, because a single try
			// covers them all.
			e.printStackTrace();
		}
	}

	/**
	 * Sent when a check starts while no device is connected; nothing is sent when the context is
	 * null.
	 */
	private void sendYellowLightBroadcast() {
		Logger.w("DeviceManager", "sendYellowLightBroadcast...................@@@@@@@@@黄灯");
		Context c = IControlApplication.getAppContext();
		if (c != null) {
			Intent intent = new Intent("intent_action_yellow_light");
			c.sendBroadcast(intent);
		}
	}

	/**
	 * 设备检测逻辑
	 * @param devSequence：设备检测列表
	 */
	final synchronized void checkDevices(
			final List<DeviceType> devSequence) {

		// Clearing the flag here lets a new check run even after an earlier one was stopped.
		stopChecking = false;
		// devSequence must not be null, since its size is read at once.
		Logger.d("DeviceManager", "checkDev................devSequence.size=" + devSequence.size() + ",devSequence=" + devSequence + ",device=" + device);
		// A device that is connected is closed before re-checking unless one of the rules below
		// keeps it; with no connected device, the yellow "checking" light is shown instead.
		if (device != null && device.isConnected()) {
			Logger.d("DeviceManager", "checkDev........dev=" + device);
			// The default is to close the old connection; each rule below may keep it instead.
			boolean destroyOld = true;
			//可保留直接连接的设备。
			if ((device.getDeviceType() == DeviceType.USB_IXTETRO || device.getDeviceType() == DeviceType.IE_UART2
					|| device.getDeviceType() == DeviceType.IE_UART0|| device.getDeviceType() == DeviceType.HTC_MIXED
					|| device.getDeviceType() == DeviceType.HTC_MIXED2|| device.getDeviceType() == DeviceType.HTC
					|| device.getDeviceType() == DeviceType.IXTETRO_IRS)) {
				destroyOld = false;
			}
			// An audio device is closed only when the sequence holds exactly one type and that
			// type is not an audio type. For example, [GOOGLE] closes it and [SMART_ZAZA] keeps
			// it.
			if ((device.getDeviceType() == DeviceType.POWER_ZAZA || device.getDeviceType() == DeviceType.SMART_ZAZA || device.getDeviceType() == DeviceType.SUPER_ZAZA)
					&& devSequence.size() == 1) {
				destroyOld = devSequence.get(0) != DeviceType.POWER_ZAZA && devSequence.get(0) != DeviceType.SMART_ZAZA && devSequence.get(0) != DeviceType.SUPER_ZAZA;//只检查一个非声波设备时才销毁
			}
			// Each of these three checks looks only at the first entry in the sequence; a later
			// BLUE_STD, socket or TQ_SUPER entry has no effect here.
			if(devSequence.size()>0){
				if(devSequence.get(0) == DeviceType.BLUE_STD && device.getDeviceType() == DeviceType.BLUE_STD){
					destroyOld = false;
				}
			}
			if(devSequence.size()>0){
				if(devSequence.get(0) == DeviceType.TQ_IR_SOCKET_OUTLET){
					destroyOld = false;
				}
			}
			if(devSequence.size()>0){
				if(devSequence.get(0) == DeviceType.TQ_SUPER){
					destroyOld = false;
				}
			}
			if (destroyOld) {
				Logger.w("DeviceManager", "checkDev..................关闭之前设备连接");
				// destory closes the driver, but the device field keeps pointing at it.
				device.destory();
			}
		} else {
			sendYellowLightBroadcast();
		}

		// Drivers are created after the old device is dealt with and before probing begins.
		initDevs();
		Logger.d("DeviceManager", "checkDev.........................01");

		if (appRuntime == null) {
			appRuntime = AppRuntime.getInstance();
		}

		Logger.d("DeviceManager", "checkDev.........................02");

		// Probing runs on its own thread, so this method returns before the result is known. The
		// outcome arrives as a green or red light broadcast.
		new Thread(new CheckDevicesTask(this, devSequence)).start();

		Logger.d("DeviceManager", "checkDev.........................03");
	}

	/**
	 * Returns -1 when there is no device, 0 when it is not connected, -2 when it is connected but
	 * in a different mode, and 1 when it is ready in the requested mode.
	 */
	public int getDeviceState(DeviceMode mode) {
		Logger.d("DeviceManager", "checkDevice......device = " + device + " , devMode=" + mode);
		if (device == null) {
			return -1;
		} else if(!device.isConnected()){
			return 0;
		}
		else {
			// A device whose getMode returns null never equals a non-null mode and yields -2.
			if (device.getMode() != mode) {//Device的模式和APP的模式不匹配
				return -2;
			}
			return 1;
		}
	}

	/**
	 * Whether the device can be put into a control mode (setDeviceMode): a connected device that
	 * has modes.
	 */
	public boolean canSetDeviceMode(DeviceMode mode) {
		// Unlike getDeviceState, this ignores which mode is current; a null mode argument gives
		// false.
		return mode != null && device != null && device.isConnected() && device.getMode() != null;
	}

	/**
	 * 场景切换到给定的红外设备：记入该场景的设备缓存，并检查（连接）它
	 */
	public void switchDevice(int sceneNo, IrDrive drive) {
		// Caching first means later lookups by this scene key find this drive, now marked with
		// default type 3.
		putDeviceCache(sceneNo, drive);
		// Passes true for showError, which goes on to the reconnect task for sockets.
		checkRemoteDevice(drive, true);
	}

	/**
	 * 设备已连接时切换遥控器：遥控器对应的红外设备类型与当前设备不同，或是 WiFi 插座时，检查该设备
	 */
	public void sendRemoteSwitchMessage(Room scene, Remote remote) {
		// The scene number serves as the remote key and the remote's id as the token, in the
		// search order of getRemoteDevice.
		IrDrive remoteDevice = getRemoteDevice(scene.getNo(), remote.getId());
		// Example: when the current type and the drive's type are both GOOGLE, nothing happens; a
		// TQ_IR_SOCKET_OUTLET drive is checked every time, and a null current type differs from
		// any drive's type.
		if (remoteDevice.getDeviceType() != getDeviceType() || remoteDevice.getDeviceType() == DeviceType.TQ_IR_SOCKET_OUTLET) {
			checkRemoteDevice(remoteDevice, false);
		}
	}

	/**
	 * Cached entries are marked with default type 3, which getRemoteDevice does not set itself; a
	 * later put with the same key replaces the earlier entry.
	 */
	public void putDeviceCache(int device_cache_key, IrDrive irdevice) {
		// The drive object itself is changed, so every holder of it also sees type 3.
		irdevice.setConfigDefaultDeviceType(3);
		deviceCache.put(device_cache_key, irdevice);
	}

	/**
	 * 获得遥控器对应的红外设备信息，并检查该设备
	 * @param anim:
	 * true: 插座连接失败时发送错误事件
	 * false: 不发送错误事件
	 */
	public void sendCheckRequest(int remote_id, String device_token, boolean anim) {
		// remote_id becomes the lookup key and device_token the token, searched in the same order
		// as getRemoteDevice.
		IrDrive remote = getRemoteDevice(remote_id, device_token);
		checkRemoteDevice(remote, anim);
	}

	public void checkRemoteDevice(IrDrive remoteDevice, boolean showError) {

		// Only Wi-Fi IR sockets are checked directly. Every other type, and a socket whose token
		// matches no known plug, falls back to the general check broadcast.
		if (remoteDevice.getDeviceType() != DeviceType.TQ_IR_SOCKET_OUTLET) {//非wifi插座，则都只发送检测广播
			Intent intent = new Intent("intent_action_check_devices_request");
			// The requester extra holds this class's name, under the same key that
			// sendCheckDevsRequest fills with its caller's class.
			intent.putExtra("intent_params_device_check_requeter",IrDeviceManager.class.getName());
			IControlApplication.getAppContext().sendBroadcast(intent);
			return;
		}
		// The drive's stored token picks the plug from the ones WifiPlugManager knows;
		// findPlugByToken decides ties.
		WifiPlug plug = findPlugByToken(remoteDevice.getDevice_Token());

		if (plug != null)
		{
			// A plug that needs no reconnect is treated as connected at once. Otherwise the plug
			// info request runs on the shared executor, off the calling thread.
			if (!WifiPlugManager.needsReconnect(plug, IControlApplication.getAppContext()))// WiFi插座已经连接
			{
				remoteDevice.setState(ConnectState.Contected);
				remoteDevice.setDevName(remoteDevice.getDevName());
				// Posted through mHandler, so the confirmation runs on the main looper whatever
				// thread this is.
				mHandler.post(new ConnectOkToastTask());
				WifiPlugManager.getInstance().activatePlug(plug, true);
			}
			else// wifi插座未连接。则需要重新连接
			{
				// The reconnect runs later, so this method returns before the drive's state
				// changes.
				TaskExecutor.getInstance().getExecutor().execute(new PlugConnectTask(this, plug, showError, remoteDevice));
			}
		} else {
			// A socket token that matches no known plug is treated like any other drive type.
			Intent intent = new Intent("intent_action_check_devices_request");
			intent.putExtra("intent_params_device_check_requeter",IrDeviceManager.class.getName());
			IControlApplication.getAppContext().sendBroadcast(intent);
		}
	}

	/**
	 * 设置设备控制模式
	 * @param configValue：设备模式
	 * @param anim:
	 * true: 异步设置
	 * false: 同步设置
	 */
	public void setDeviceMode(DeviceMode  configValue, boolean anim) {
		// configValue must not be null, because its toString is read for this log line.
		Logger.d("DeviceManager", "setDevModel......deviceType = " + getDeviceType() + "....mode=" + configValue.toString() + ",async = " + anim);
		// ---------------------------设置模式---------------------------------------
		if ((device == null || !device.isConnected()) || device.getMode() != configValue) {
			// A missing or disconnected device also takes this path, so setModeWithRetry reports
			// it by broadcast instead of the call being skipped.
			if (anim) {
				Logger.w("DeviceManager","setDevModel.............................异步设置 设备模式...1");
				// With anim true the call returns before the mode is set.
				new Thread(new SetModeTask(this, configValue)).start();
			} else {
				Logger.w("DeviceManager","setDevModel............................同步设置 设备模式");
				// The synchronous path starts the attempt count at 0.
				setModeWithRetry(configValue, 0);
			}
		} else {
			Logger.e("DeviceManager", "setDevModel.................已经是 " + configValue.toString() + " 态");
		}
	}

	public String getDeviceInfoText(Context context) {
		String text;
		// Goes through the singleton instead of this, which is the same object once getInstance
		// has created it.
		DeviceType devType = IrDeviceManager.getInstance().getDeviceType();
		Log.e("DeviceManager", "UpDeviceInfo....devType=" + devType);
		int resStandTvStr = R.string.standard_now_drive;
		// The text starts with the standard-drive label, and one name is appended according to the
		// type; for example, TQ_SUPER with a selected group appends that group's name.
		StringBuilder sb = new StringBuilder(context.getResources().getString(resStandTvStr));
		// A socket type with no current device falls through to the last branch and shows the
		// phone-device name, as does TQ_SUPER with no selected group.
		if (devType == DeviceType.TQ_IR_SOCKET_OUTLET && IrDeviceManager.getInstance().getDevice() != null)// 红外插座
		{
			// Assumes that with type TQ_IR_SOCKET_OUTLET the current device is a WifiIrPlugDevice;
			// any other class would fail this cast.
			sb.append(((WifiIrPlugDevice) IrDeviceManager.getInstance().getDevice()).getWifiPlug().getName());
		}
		else if(devType == DeviceType.TQ_SUPER &&  DeviceManager.getInstance().getSelectedDevice()!=null)
		{
			sb.append(DeviceManager.getInstance().getSelectedDevice().getName());
		}
		else if (devType == DeviceType.USB_IXTETRO)// USB设备
		{
			sb.append(context.getResources().getString(R.string.ir_drive_usb_device));
		} else if ((devType == DeviceType.SMART_ZAZA || devType == DeviceType.POWER_ZAZA|| devType == DeviceType.SUPER_ZAZA))// Audio设备
		{
			sb.append(context.getResources().getString(R.string.ir_drive_audio_device));
		} else// 自有设备和标准谷歌设备
		{
			sb.append(context.getResources().getString(R.string.ir_drive_phone_device));
		}
		text = sb.toString();
		return text;
	}

	/**
	 * When several plugs share a token, the last match in the list wins. Returns null for no match
	 * or an empty list. Each plug's token must not be null.
	 */
	public WifiPlug findPlugByToken(String token) {
		WifiPlug plug = null;
		List<WifiPlug> wifiList = WifiPlugManager.getInstance().getPlugList();
		if (wifiList != null && wifiList.size() > 0) {
			for (WifiPlug wp : wifiList) {
				// token may be null; equals then fails for every plug and the result is null.
				if (wp.getToken().equals(token))
					plug = wp;
			}
		}
		return plug;
	}

	/**
	 * Only a connected device is destroyed and dropped; a disconnected device stays referenced.
	 */
	public void close() {
		Logger.v("54321", "close " + "aaaaaaaaaaaaaaaaaaaa");
		if (device != null && device.isConnected()) {
			Logger.w("DeviceManager", "close....手机灭屏，关闭已连接的设备 device -> " + device);
			device.destory();
			Logger.e("DeviceManager", "close... device.isConnected -> "+ device.isConnected());
			// Dropping the reference makes getDeviceType fall back to lastDevType until a new
			// device is chosen.
			device = null;
		}
	}

	/**
	 * Kept only for getPendingDevType; nothing in this class acts on it.
	 */
	public void setPendingDevType(DeviceType devType) {
		pendingDevType = devType;
	}

	/**
	 * 获得遥控器对应的红外设备对象，依次从配置、缓存和默认设置中查找
	 */
	public IrDrive getRemoteDevice(int remoteKey, String device_token) {
		IrDrive remoteDevice = null;
		remoteDevice = IrDriveSettings.getRemoteDrive(remoteKey, device_token);
		if (remoteDevice == null) {
			// The cache is keyed by the int alone, so the token plays no part at this step;
			// switchDevice fills the cache by scene number.
			remoteDevice = getCachedDevice(remoteKey);
			if (remoteDevice == null) {
				remoteDevice = IrDriveSettings.getRoomDrive(remoteKey);

				if (remoteDevice == null)
				{
					// A default drive is built afresh on every call and is not cached, so each
					// call returns a new object.
					remoteDevice = new IrDrive();

					String defaultDevToken = IrDriveSettings.getSocketDriveToken();
					// A new drive is GOOGLE unless the IR drive setting is off and a socket token
					// is saved. Example: with a token saved and its plug found, the drive becomes
					// a socket with that token and default type 4; with the token saved but its
					// plug gone, it stays GOOGLE.
					if (IrDriveSettings.isIrDriveEnabled()|| defaultDevToken == null || defaultDevToken.length() == 0) {
						remoteDevice.setDeviceType(DeviceType.GOOGLE);
					} else {
						WifiPlug plugManager = findPlugByToken(defaultDevToken);
						if (plugManager != null) {
							remoteDevice.setDeviceType(DeviceType.TQ_IR_SOCKET_OUTLET);
							remoteDevice.setDevice_Token(plugManager.getToken());
							remoteDevice.setConfigDefaultDeviceType(4);
						} else {
							remoteDevice.setDeviceType(DeviceType.GOOGLE);
						}
					}
				}
			}
		}
		return remoteDevice;
	}


	/**
	 * 发送检查设备的广播。当前没有已连接设备，或设备为红外插座、TQ_SUPER时才发送。
	 *
	 * @param requester
	 *            -- 发出检查请求的类
	 */
	public <T> void sendCheckDevsRequest(Class<T> requester) {
		Logger.d("DeviceManager", "sendCheckDevsRequest...............发送检查设备广播");
		Context c = IControlApplication.getAppContext();
		// With no context, the request is only logged and dropped.
		if (c == null) {
			Logger.d("DeviceManager", "Context == null");
		} else {
			// A connected device suppresses the request, except for socket and TQ_SUPER types,
			// which are always re-checked.
			if (device != null && device.isConnected()&& (device.getDeviceType() != DeviceType.TQ_IR_SOCKET_OUTLET && device.getDeviceType() != DeviceType.TQ_SUPER))
			{
				return;
			}
			Logger.d("DeviceManager", "sendCheckDevsRequest...............发广播");
			Intent intent = new Intent("intent_action_check_devices_request");
			// The receiver learns who asked through this class name.
			intent.putExtra("intent_params_device_check_requeter", requester.getName());
			IControlApplication.getAppContext().sendBroadcast(intent);
		}
	}

	public IrDrive getCachedDevice(int key) {
		// Returns null for a key never put, and for every key after destroy has cleared the cache.
		return deviceCache.get(key);
	}

	/**
	 * When no device is present, the last saved type is returned, so the result can be non-null
	 * while nothing is connected.
	 */
	public DeviceType getDeviceType() {
		DeviceType deviceType = null;
		if (device != null && device.getDeviceType() != null) {
			Logger.i("DeviceManager", "getDeviceType.........####.......device.DevType=" + device.getDeviceType());
			deviceType = device.getDeviceType();
		} else {
			Logger.e("DeviceManager", "getDeviceType......@@@..........lastDevType=" + lastDevType);
			deviceType = lastDevType;
		}
		return deviceType;
	}


	public void destroy() {
		Logger.e("DeviceManager", "destroyed...释放资源...device = " + device);
		// Unregisters only when a receiver was registered and a context exists, so a second
		// destroy does no unregister call.
		if(deviceStateReceiver!=null&&IControlApplication.getAppContext()!=null)
		IControlApplication.getAppContext().unregisterReceiver(deviceStateReceiver);
		deviceStateReceiver = null;
		started = false;
		// With app null, initDevs does nothing until initDevManager runs again.
		app = null;
		if (device != null) {
			// The device is closed but its reference is kept, unlike in close().
			device.destory();
		}
		// Clearing the cache means scene drives must be switched again before getCachedDevice
		// finds them.
		deviceCache.clear();
	}

	public boolean isDevConnected() {
		if (device == null) {
			return false;
		} else {
			Logger.e("DeviceManager","isDevConnected................isConnected=" + device.isConnected());
			return device.isConnected();
		}
	}

	/**
	 * IE_UART and IE_UART2 never count as usable, even when connected.
	 */
	public boolean isDevUsable() {
		// isDevConnected has already ruled out a null device, and the short-circuit keeps
		// getDevice from being used when there is none.
		return isDevConnected() && getDevice().isSupportedModel()
				&& getDeviceType() != DeviceType.IE_UART
				&& getDeviceType() != DeviceType.IE_UART2;
	}

	public boolean isDevReady() {
		// Checks only isExclusive, not whether the device is connected.
		return device != null && device.isExclusive();
	}

	public BaseIRDevice getDevice() {
		return device;
	}

	public BaseIRDevice getLastRealDevice() {
		return lastRealDevice;
	}

	public void clearDeviceChanged() {
		// setLastDevType sets the flag and only this method clears it, so callers read it and then
		// clear it.
		deviceChanged = false;
	}

	public boolean isDeviceChanged() {
		return deviceChanged;
	}

	public DeviceType getPendingDevType() {
		return pendingDevType;
	}

	/**
	 * 初始化设备管理器
	 */
	public void initDevManager() {
		Logger.w("DeviceManager", "initDevManager..............begin");

		int skd_version = Build.VERSION.SDK_INT;
		Logger.e("DeviceManager", "skd_version=" + skd_version);
		// SDK 11 or higher counts as supporting USB. This also decides the default last-used type
		// below: USB_IXTETRO when USB is supported, SMART_ZAZA otherwise.
		usbSupported = skd_version >= 11;

		// started is set before the receiver and the drivers exist, so isStarted is already true
		// for the rest of this setup.
		started = true;
		deviceStateReceiver = new DeviceBroadcastReceiver(this);// 创建并监听设备的广播
		// app is only assigned further down, so on a first start this call returns at once and the
		// drivers are created later by checkDevices.
		initDevs();
		IntentFilter filter = new IntentFilter();
		// Each action added here reaches DeviceBroadcastReceiver; an action that is not added is
		// never delivered to it.
		filter.addAction("intent_action_device_check_failure");
		filter.addAction("intent_action_device_check_success");
		filter.addAction("intent_action_device_checking");
		filter.addAction("intent_action_check_devices_request");
		filter.addAction("intent_action_check_devices_user_select");
		filter.addAction("com.elnotra.dev.audiodevice.action.DEVICE_ATTACHED");
		filter.addAction("com.elnotra.dev.audiodevice.action.DEVICE_DETACHED");
		filter.addAction("com.elnotra.netservice.USBService.action.USB_CONNECTED");
		filter.addAction("com.elnotra.netservice.USBService.action.USB_DISCONNECTED");
		filter.addAction("intent_action_audio_insert_confirmed");

		// Registered on the application context, and destroy unregisters the same receiver.
		IControlApplication.getAppContext().registerReceiver(deviceStateReceiver, filter);
		if (usbSupported) {// a dongle plugged in or out is told by USBService
			// The USB service starts only when usbSupported is set, the same SDK 11 test as above.
			IControlApplication.getAppContext().startService(new Intent(IControlApplication.getAppContext(), USBService.class));
		}

		// deviceHolder is set here, so sendGreenLightBroadcast needs this call to have run first.
		deviceHolder = DeviceHolder.getInstance();

		AppPreferences.getInstance();
		// The application context is cast to IControlApplication, so it must be of that class.
		app = (IControlApplication) IControlApplication.getAppContext().getApplicationContext();

		// 加载保存的数据
		int ldtype = AppPreferences.getInstance().getPreferences().getInt("vaiable_last_used_dev_type", -1);
		// -1 means no type has been saved yet, as on first launch.
		if (ldtype == -1) {
			if (usbSupported) {
				ldtype = DeviceType.USB_IXTETRO.value();
			} else {
				ldtype = DeviceType.SMART_ZAZA.value();
			}
		}

		// Example: on a first launch on SDK 11 or later nothing is stored, so lastDevType becomes
		// USB_IXTETRO.
		lastDevType = DeviceType.fromValue(ldtype);

		// The handler is built last, so a red light or socket check before this point finds no
		// handler.
		mHandler = new ManagerHandler(this, Looper.getMainLooper());

		Logger.w("DeviceManager", "initDevManager..............end");
	}

	public boolean isStarted() {
		return started;
	}

	void stopChecking() {
		Logger.e("DeviceManager", "stopChecking....!!!!!!!!!!!!!!....中断可能的正在执行的检查流程，以便重新检测");
		// The flag is static, so it stops a running check loop whichever call started it; the next
		// checkDevices clears it again.
		stopChecking = true;
	}

	public void checkConnection() {
		if (device != null) {
		}
	}
}
