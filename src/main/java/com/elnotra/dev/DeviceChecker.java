/*
 * Decides which infrared device types the running app edition offers, in what order they are
 * tried, what label each shows, and whether a given device object can be opened. Class loading
 * first runs the native library preparation in the static block, so every method here runs only
 * after it. The two sequence builders start from a fixed base order and then move the types
 * returned by PriorDeviceHelper toward the front. checkDevice dispatches on the device's own type
 * to the matching concrete class, and for ZaZa audio devices passes a successful connection to
 * initZazaDevice for configuration; the singleton instance holds no other state.
 */
package com.elnotra.dev;

import android.content.Context;
import android.os.Build;

import com.elnotra.app.AudioChannel;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppEdition;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.JsonUtil;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.log.LanguageHelper;
import com.ixtetro.icontrol.log.Logger;
import com.igenhao.wlokky.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceChecker {

    private static final String TAG = "DeviceChecker";

    static {
        // Runs once, when the class is first initialized, so native libraries are prepared with
        // the application context before any method of this class can open a device.
        NativeLibLoader.prepareLibs(IControlApplication.getAppContext());
    }

    /**
     * 初始化ZaZa设备
     */
    private void initZazaDevice(AudioDevice audioDev) {
        // Configuration applies only to the IXTETRO, FITPRO and OPPO editions; for any other
        // edition the audio device is left exactly as connectAndRecord produced it.
        if (IControlApplication.appOwner == AppEdition.IXTETRO || IControlApplication.appOwner == AppEdition.FITPRO
            || IControlApplication.appOwner == AppEdition.OPPO) {
            Logger.d(TAG, "initZazaDevice.......###############.............初始化ZentraZaZa设备.");

            // The saved ZaZa variant is read from shared preferences under the key
            // "vaiable_user_selected_zaza_type". When nothing has been stored, the SMART_ZAZA
            // value is used, and the stored int is turned back into a DeviceType by fromValue.
            DeviceType devType = DeviceType.fromValue(AppPreferences.getInstance().getPreferences().getInt("vaiable_user_selected_zaza_type", DeviceType.SMART_ZAZA.value()));
            Logger.i(TAG, "initZazaDevice.......###############...初始化ZentraZaZa设备.....devType = " + devType);
            audioDev.applyDeviceType(devType);

            // Maximum volume and sensitivity are taken from the application's settings as they
            // stand at the moment of the check.
            audioDev.setMaxVolume(IControlApplication.getInstance().getMaxVolume());
            Logger.i(TAG, "initZazaDevice.......###############...初始化ZentraZaZa设备.....MaxVolume = " + IControlApplication.getInstance().getMaxVolume());
            audioDev.setSensitivity(IControlApplication.getInstance().getZazaSensitivity());
            Logger.i(TAG, "initZazaDevice.......###############...初始化ZentraZaZa设备.....ZazaSensivity = " + IControlApplication.getInstance().getZazaSensitivity());

            AudioChannel track = IControlApplication.getInstance().getAudioTrack();
            if (track == AudioChannel.LEFT) {
                Logger.w(TAG, "initZazaDevice.......###############...初始化ZentraZaZa设备.......需要反转...audioDev.reverseChannel()");
                audioDev.reverseChannel(); //需反转左右声道
            }

            Logger.i(TAG, "initZazaDevice.......###############...初始化ZentraZaZa设备.....AudioTrack = " + IControlApplication.getInstance().getAudioTrack());

            audioDev.reverseChannel();
        }
    }


	/**
	 * Lazily created single instance handed out by getInstance; none of the static methods read
	 * it.
	 */
	private static DeviceChecker instance;
	
	/**
	 * Private so that instances come only from getInstance.
	 */
	private DeviceChecker(){
		
	}
	
	/**
	 * This returns every device type the current edition can select. USB is included only when it
	 * is supported, the ZaZa types only for the IXTETRO, FITPRO and OPPO editions, and the extra
	 * solution types only for IXTETRO. A fresh list is built on each call.
	 */
	public static List<DeviceType> getSupportedDevices(Context context){
        List<DeviceType> devTypes = new ArrayList<DeviceType>();

        // USB_IXTETRO leads the list only when IrDeviceManager reports USB support; otherwise the
        // list begins with IXTETRO_IRS.
        if (IrDeviceManager.usbSupported){
            devTypes.add(DeviceType.USB_IXTETRO);
        }

        devTypes.add(DeviceType.IXTETRO_IRS);
        devTypes.add(DeviceType.SAMSUNG2);
        devTypes.add(DeviceType.GOOGLE);
        devTypes.add(DeviceType.HTC);
        devTypes.add(DeviceType.HTC_MIXED);
        devTypes.add(DeviceType.HTC_MIXED2);
        devTypes.add(DeviceType.SAMSUNG);
        devTypes.add(DeviceType.SAMSUNG44);
        devTypes.add(DeviceType.HUAWEI);
        devTypes.add(DeviceType.HONOR7);
        devTypes.add(DeviceType.GREE_IR);

        devTypes.add(DeviceType.LATTICE_IRS);
        devTypes.add(DeviceType.IE_UART);
        devTypes.add(DeviceType.IE_UART2);
        devTypes.add(DeviceType.LATTICE_OPPO);
        devTypes.add(DeviceType.LATTICE_ZTE);
        devTypes.add(DeviceType.ZTE_IRS);
        devTypes.add(DeviceType.SKYWORTH_SPI);
        devTypes.add(DeviceType.LATTICE_ZTEHS);
        devTypes.add(DeviceType.AS43);
        devTypes.add(DeviceType.TYD);
        devTypes.add(DeviceType.TCL_FP_SPI);
        devTypes.add(DeviceType.TN_I2C);

        devTypes.add(DeviceType.IXTETRO_CIR);

        if (IControlApplication.appOwner == AppEdition.IXTETRO || IControlApplication.appOwner == AppEdition.FITPRO
            || IControlApplication.appOwner == AppEdition.OPPO) {
            devTypes.add(DeviceType.SMART_ZAZA);
            devTypes.add(DeviceType.POWER_ZAZA);
            devTypes.add(DeviceType.SUPER_ZAZA);
        }

        if (IControlApplication.appOwner == AppEdition.IXTETRO) {
            devTypes.add(DeviceType.LATTICE_UART);
            devTypes.add(DeviceType.LATTICE_I2C);
            devTypes.add(DeviceType.LATTICE_SPI);
            devTypes.add(DeviceType.HAIER);
            devTypes.add(DeviceType.IXTETRO_DEVICE_G);
            devTypes.add(DeviceType.IXTETRO_M2M_UART);
        }

        // These two types are appended after any edition-specific entries, so their position
        // depends on the edition; for IXTETRO they follow the six solution types, and for other
        // editions they follow IXTETRO_CIR or the ZaZa types.
        devTypes.add(DeviceType.TQ_IR_SOCKET_OUTLET);
        devTypes.add(DeviceType.TQ_SUPER);
        return devTypes;
    }
	
	/**
	 * Maps a device type to the label shown for it. Most types get a fixed string, while BLUE_STD,
	 * LATTICE_ZTE and IXTETRO_CIR depend on the live connection or saved preferences. Any type
	 * with no branch here keeps the initial "NULL" string rather than a null reference, and so
	 * does BLUE_STD when BLE is not supported.
	 */
	public static String getDeviceName(DeviceType deviceType){
		String name = "NULL";
		
		if (deviceType==DeviceType.USB_IXTETRO){
			name = "USB";
		}else if (deviceType==DeviceType.BLUE_STD){
            // Without BLE support the name stays "NULL". With it, a connected BLUE_STD device
            // reports its own name; otherwise the label is chosen by the language code from
            // LanguageHelper.
            if (BluetoothUtil.isBleSupported(IControlApplication.getAppContext())) {
                BaseIRDevice device = IrDeviceManager.getInstance().getDevice();
                if(device != null && device.isConnected() && device.getDeviceType() == DeviceType.BLUE_STD) {
                    name = device.getName();
                }else{
                    int lang = LanguageHelper.getLang();
                    // Language codes 0 and 1 get the localized label; any other code gets
                    // "BLUETOOTH".
                    if(lang != 0 && lang != 1){
                        name = "BLUETOOTH";
                    }else{
                        name = "Zentra摇摇";
                    }
                }
            }
		} else if (deviceType==DeviceType.IXTETRO_IRS){
			name = "zentra_irs";
		}else if (deviceType==DeviceType.HUAWEI){
			name = "Honor3";
		}else if (deviceType==DeviceType.HONOR7){
			name = "Honor7";
		}else if (deviceType==DeviceType.GREE_IR){
			name = "Gree_IR";
		}else if (deviceType==DeviceType.SAMSUNG){
			name = "SAMSUNG43";
		}else if (deviceType==DeviceType.SAMSUNG2){
			name = "GOOGLE43";
		}else if (deviceType==DeviceType.IE_UART2){
			name = "IE UART2";
		}else if (deviceType==DeviceType.IE_UART){
			name = "IE UART";
		}else if (deviceType==DeviceType.IE_UART0){
			name = "IE UARTO";
		}else if (deviceType==DeviceType.HTC){
			name = "HTC";
		}else if (deviceType==DeviceType.HTC_MIXED){
			name = "HTC_NEW";
		}else if (deviceType==DeviceType.HTC_MIXED2){
			name = "HTC_NEW_PLUS";
		}else if (deviceType==DeviceType.GOOGLE){
			name = "GOOGLE44";
		}else if (deviceType==DeviceType.HAIER){
			name = "ZentraSolutionH";
		}else if (deviceType==DeviceType.LATTICE_UART){
			name = "ZentraSolution1";
		}else if (deviceType==DeviceType.LATTICE_IRS){
			name = "LIR Sevice";
		}else if (deviceType==DeviceType.LATTICE_I2C){
			name = "ZentraSolution2";
		}else if (deviceType==DeviceType.LATTICE_SPI){
			name = "ZentraSolution3";
		}else if (deviceType==DeviceType.LATTICE_ZTEHS){
			name = "ZTE-HS";
		}else if (deviceType==DeviceType.LATTICE_OPPO){
			name = "OPPO-R831T";
		}else if (deviceType==DeviceType.SMART_ZAZA){
			name = "Smart-ZaZa";
		}else if (deviceType==DeviceType.POWER_ZAZA){
			name = "Power-ZaZa";
		}else if (deviceType==DeviceType.SUPER_ZAZA){
			name = "Super-ZaZa";
		}else if (deviceType==DeviceType.AS43){
			name = "A-S43";
		}else if (deviceType==DeviceType.IXTETRO_DEVICE_G){
			name = "CUSTOM_DEVICE";
		}else if (deviceType==DeviceType.SAMSUNG44){
			name = "ANDROID44";
		}else if (deviceType==DeviceType.LATTICE_ZTE){
			// The phone model from Build.MODEL is shown only while the manager's connected device
			// is itself LATTICE_ZTE; in any other state the generic "GENERAL SPI" label is used.
			if(IrDeviceManager.getInstance().isDevConnected() && IrDeviceManager.getInstance().getDeviceType()==DeviceType.LATTICE_ZTE){
				name = Build.MODEL;
			}else{
				name = "GENERAL SPI";
			}
		}else if (deviceType==DeviceType.SKYWORTH_SPI){
			name = "SKYWORTH";
		}else if (deviceType==DeviceType.TCL_FP_SPI){
			name = "TCL_FP";
		}else if (deviceType==DeviceType.IXTETRO_M2M_UART){
			name = "ZENTRA_M2M";
		}else if (deviceType==DeviceType.TYD){
			name = "ETEK";
		}else if (deviceType==DeviceType.TN_I2C){
			name = "TN_I2C";
		}else if (deviceType==DeviceType.IXTETRO_CIR){
			// A name saved under "vaiable_connected_dev_name" takes precedence. Only a missing
			// preference, read as null, falls through to the live device.
			name = AppPreferences.getInstance().getPreferences().getString("vaiable_connected_dev_name", null);
			if (name == null) {
                if (IrDeviceManager.getInstance().isDevConnected()
                    && IrDeviceManager.getInstance().getDeviceType() == DeviceType.IXTETRO_CIR) {
                    // The cast is safe only because the type check above confirmed a IXTETRO_CIR
                    // device.
                    IxtetroCIRDevice cirDev = (IxtetroCIRDevice) IrDeviceManager.getInstance().getDevice();
                    // The connected device's own name may be null or empty. In either case, and
                    // when no IXTETRO_CIR device is connected, the fixed "ZENTRA_CIR" label is
                    // used.
                    name = cirDev.getName();
                    if (name == null || name.length() == 0) {
                        name = "ZENTRA_CIR";
                    }
                } else {
                    name = "ZENTRA_CIR";
                }
            }
		}else if (deviceType==DeviceType.ZTE_IRS){
			name = "STAR_THREE";
		}else if (deviceType==DeviceType.TQ_IR_SOCKET_OUTLET){
			name = "ZENTRA_WIFI_PLUG";
		}else if(deviceType == DeviceType.TQ_SUPER){
            name = "ZENTRA_SUPER_REMOTE";
        }
		
		return name;
	}
	
	
	/**
	 * Turns a ZaZa sensitivity level into a localized string resource. LOWER, MIDDLE and HIGH have
	 * their own strings, and every other Level falls to the default "highest" resource. A null
	 * level throws a NullPointerException at the switch.
	 */
	public static String getZazaSensivityName(Level zazaSensitivity) {
		String name;

		switch (zazaSensitivity) {
		case LOWER:
			name = IControlApplication.getAppContext().getString(R.string.enum_zaza_sensivity_lower);
			break;
		case MIDDLE:
			name = IControlApplication.getAppContext().getString(R.string.enum_zaza_sensivity_middler);
			break;
		case HIGH:
			name = IControlApplication.getAppContext().getString(R.string.enum_zaza_sensivity_high);
			break;			
		default:
			name = IControlApplication.getAppContext().getString(R.string.enum_zaza_sensivity_highest);
			break;
		}

		return name;
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static DeviceChecker getInstance(){
		
		if (instance==null){
			instance = new DeviceChecker();
		}
		
		return instance;
	}

    /**
     * 判断当前正在使用的设备是否可用
     */
	public static boolean isDeviceAvailable(){
		// Starts as true, so the device counts as available when there is no current device or
		// when its type is neither LATTICE_IRS nor LATTICE_ZTE. Only those two types are asked
		// whether the hardware model is supported.
		boolean available = true;
		if(IrDeviceManager.getInstance().getDevice() != null){
			DeviceType deviceType = IrDeviceManager.getInstance().getDeviceType();
			if(deviceType == DeviceType.LATTICE_IRS
                || deviceType == DeviceType.LATTICE_ZTE) {
				available = IrDeviceManager.getInstance().getDevice().isSupportedModel();
			}
		}
		return available;
	}


    /**
     * Builds the order in which device types are tried by default. A new base list is built on
     * each call, then every prior device from PriorDeviceHelper is moved into the second slot, so
     * the first base entry normally stays in front.
     */
    public static List<DeviceType> getDefaultDevSequence(){
        List<DeviceType> defaultDevSequence = new ArrayList<>();
        if (IrDeviceManager.usbSupported){
            defaultDevSequence.add(DeviceType.USB_IXTETRO);
        }
        defaultDevSequence.add(DeviceType.IXTETRO_IRS);
        defaultDevSequence.add(DeviceType.LATTICE_IRS);
        defaultDevSequence.add(DeviceType.IXTETRO_CIR);
        defaultDevSequence.add(DeviceType.TYD);
        defaultDevSequence.add(DeviceType.HTC_MIXED);
        defaultDevSequence.add(DeviceType.HTC_MIXED2);
        defaultDevSequence.add(DeviceType.AS43);
        defaultDevSequence.add(DeviceType.GREE_IR);
        defaultDevSequence.add(DeviceType.SAMSUNG);
        defaultDevSequence.add(DeviceType.SAMSUNG44);
        defaultDevSequence.add(DeviceType.HUAWEI);
        defaultDevSequence.add(DeviceType.HONOR7);
        defaultDevSequence.add(DeviceType.HTC);
        defaultDevSequence.add(DeviceType.IE_UART);
        defaultDevSequence.add(DeviceType.IE_UART2);
        defaultDevSequence.add(DeviceType.LATTICE_OPPO);
        defaultDevSequence.add(DeviceType.LATTICE_ZTE);
        defaultDevSequence.add(DeviceType.ZTE_IRS);
        defaultDevSequence.add(DeviceType.LATTICE_ZTEHS);
        defaultDevSequence.add(DeviceType.SKYWORTH_SPI);
        defaultDevSequence.add(DeviceType.TCL_FP_SPI);
        defaultDevSequence.add(DeviceType.GOOGLE);


        defaultDevSequence.add(DeviceType.TQ_IR_SOCKET_OUTLET);
        defaultDevSequence.add(DeviceType.TQ_SUPER);

        //以上为常规默认设备链表顺序

        Logger.w(TAG, "getDefaultDevSequence.............defaultDevSequence -> " + JsonUtil.toJSONString(defaultDevSequence));

        // A null or empty result leaves the base order unchanged.
        List<DeviceType> priorDevices = PriorDeviceHelper.getPriorDevices();
        Logger.e(TAG, "getDefaultDevSequence.............priorDevices -> " + JsonUtil.toJSONString(priorDevices));

        if(priorDevices != null && priorDevices.size() > 0) {
            // Walking the prior list backwards while always inserting at index 1 leaves the prior
            // devices in their own order right after the first entry. Example: base [USB_IXTETRO,
            // IXTETRO_IRS, ...] with priors [A, B]. B goes to index 1, then A goes to index 1,
            // giving [USB_IXTETRO, A, B, IXTETRO_IRS, ...].
            for(int i = priorDevices.size() - 1; i >= 0; i--) {
                DeviceType priorDev = priorDevices.get(i);

                if(priorDev != null) {
                    // Removing an existing entry first keeps each type listed once. A prior type
                    // missing from the base list is still inserted, so this method can extend the
                    // sequence. A prior device that was the first entry ends at index 1: priors
                    // [USB_IXTETRO] turn [USB_IXTETRO, IXTETRO_IRS, ...] into [IXTETRO_IRS,
                    // USB_IXTETRO, ...].
                    if(defaultDevSequence.contains(priorDev)) {
                        defaultDevSequence.remove(priorDev);
                    }

                    // With one entry or none left after the removal, the device is appended
                    // instead of placed at index 1.
                    if(defaultDevSequence.size() > 1) {
                        defaultDevSequence.add(1, priorDev);
                    } else {
                        defaultDevSequence.add(priorDev);
                    }
                }
            }
        }

        Logger.i(TAG, "getDefaultDevSequence......重置优先级后.......defaultDevSequence -> " + JsonUtil.toJSONString(defaultDevSequence));

        // The list is newly built on each call, so a caller can change it without affecting later
        // results.
        return defaultDevSequence;
    }


    /**
     * This is like the default sequence but without USB, IXTETRO_IRS and the plug or super types.
     * Prior devices can only reorder entries here, never add new ones.
     */
    public static List<DeviceType> getOwnerDevSequence(){
        // LATTICE_IRS is the base first entry, so it stays in front after the prior devices are
        // moved, unless it is itself a prior device.
        List<DeviceType> ownerDevSequence = new ArrayList<>();

        ownerDevSequence.add(DeviceType.LATTICE_IRS);
        ownerDevSequence.add(DeviceType.IXTETRO_CIR);

        ownerDevSequence.add(DeviceType.HTC_MIXED);
        ownerDevSequence.add(DeviceType.HTC_MIXED2);

        ownerDevSequence.add(DeviceType.TYD);
        ownerDevSequence.add(DeviceType.AS43);
        ownerDevSequence.add(DeviceType.SAMSUNG);
        ownerDevSequence.add(DeviceType.SAMSUNG44);
        ownerDevSequence.add(DeviceType.HUAWEI);
        ownerDevSequence.add(DeviceType.HONOR7);
        ownerDevSequence.add(DeviceType.GREE_IR);
        ownerDevSequence.add(DeviceType.HTC);
        ownerDevSequence.add(DeviceType.IE_UART);
        ownerDevSequence.add(DeviceType.IE_UART2);
        ownerDevSequence.add(DeviceType.LATTICE_OPPO);
        ownerDevSequence.add(DeviceType.LATTICE_ZTE);
        ownerDevSequence.add(DeviceType.ZTE_IRS);
        ownerDevSequence.add(DeviceType.LATTICE_ZTEHS);
        ownerDevSequence.add(DeviceType.SKYWORTH_SPI);
        ownerDevSequence.add(DeviceType.TCL_FP_SPI);
        ownerDevSequence.add(DeviceType.GOOGLE);

        //以上为常规默认设备链表顺序

        Logger.w(TAG, "getOwnerDevSequence.............ownerDevSequence -> " + JsonUtil.toJSONString(ownerDevSequence));

        List<DeviceType> priorDevices = PriorDeviceHelper.getPriorDevices();
        if(priorDevices != null && priorDevices.size() > 0){
            for (int i = priorDevices.size() - 1; i >= 0; i--) {
                DeviceType priorDev = priorDevices.get(i);
                if(priorDev != null){
                    // Unlike getDefaultDevSequence, the move happens only for types already in
                    // this list, so a prior device such as TQ_SUPER or USB_IXTETRO is skipped. The
                    // same backward walk and index-1 insertion keep the priors in their given
                    // order after the first entry.
                    if (ownerDevSequence.contains(priorDev)) {
                        ownerDevSequence.remove(priorDev);

                        if (ownerDevSequence.size() > 1) {
                            ownerDevSequence.add(1, priorDev);
                        } else {
                            ownerDevSequence.add(priorDev);
                        }
                    }
                }
            }
        }

        Logger.i(TAG, "getOwnerDevSequence......重置优先级后.......ownerDevSequence -> " + JsonUtil.toJSONString(ownerDevSequence));

        return ownerDevSequence;
    }

    /**
     * 检查设备是否可用
     */
    public boolean checkDevice(BaseIRDevice device){
        // Starts false, so a null device, a type reaching the default branch, or USB_IXTETRO
        // without USB support all report not connected.
        boolean bConnected = false;

        Logger.d(TAG, "check...............device = " + device);
        if (device!=null){
            // Each case casts to the concrete class expected for that type; a device whose
            // getDeviceType does not match its class throws ClassCastException here. Most cases
            // return the result of open(), so checking a device also opens it.
            switch (device.getDeviceType()) {
                case SAMSUNG:{
                    Logger.d(TAG, "check.....#############..........SAMSUNG ");
                    SIRDevice irDev = (SIRDevice)device;
                    bConnected = irDev.open();
                }
                    break;
                case SAMSUNG2:{
                    Logger.d(TAG, "check.....#############..........SAMSUNG2 ");
                    SamsungSirDevice irDev = (SamsungSirDevice)device;
                    bConnected = irDev.open();
                }
                    break;
                case SAMSUNG44:{
                    Logger.d(TAG, "check.....#############..........SAMSUNG44 ");
                    MixedIRDevice irDev = (MixedIRDevice)device;
                    bConnected = irDev.open();
                }
                    break;
                case HUAWEI:{
                    Logger.d(TAG, "check.....#############..........HUAWEI ");
                    HWIRDevice irDev = (HWIRDevice)device;
                    bConnected = irDev.open();
                }
                    break;
                case HTC:{
                    Logger.d(TAG, "check.....#############..........HTC ");
                    HTCIRDevice irDev = (HTCIRDevice)device;
                    bConnected = irDev.open();
                    Logger.e(TAG, "HTC........OPEN ---> " + bConnected);
                }
                    break;
                case HTC_MIXED:{
                    Logger.d(TAG, "check.....#############..........HTC_MIXED ");
                    HtcMixedIRDevice irDev = (HtcMixedIRDevice)device;
                    bConnected = irDev.open();
                    Logger.e(TAG, "HTC_MIXED........OPEN ---> " + bConnected);
                    break;
                }
                case HTC_MIXED2:{
                    Logger.d(TAG, "check.....#############..........HTC_MIXED2 ");
                    HtcMixed2IRDevice irDev = (HtcMixed2IRDevice)device;
                    bConnected = irDev.open();
                    Logger.e(TAG, "HTC_MIXED2........OPEN ---> " + bConnected);
                    break;
                }
                case HAIER:{
                    Logger.d(TAG, "check.....#############..........HAIER ");
                    HaierSPIDevice irDev = (HaierSPIDevice)device;
                    bConnected = irDev.open();
                }
                    break;
                case LATTICE_UART:{
                    Logger.d(TAG, "check.....#############..........LATTICE_UART ");
                    TLUartDevice uartDev = (TLUartDevice)device;
                    // Path-based devices receive the address that VariableManager holds for their
                    // type before open() is called, so a changed address takes effect at the next
                    // check.
                    uartDev.setPath(VariableManager.getInstance().getDeviceAddress(device.getDeviceType()));
                    bConnected =uartDev.open();
                }
                    break;
                case LATTICE_I2C:{
                    Logger.d(TAG, "check.....#############..........LATTICE_I2C ");
                    TLI2CDevice uartDev = (TLI2CDevice)device;
                    uartDev.setPath(VariableManager.getInstance().getDeviceAddress(device.getDeviceType()));
                    bConnected =uartDev.open();
                }
                    break;
                case LATTICE_SPI:{
                    Logger.d(TAG, "check.....#############..........LATTICE_SPI ");
                    TLSPIDevice uartDev = (TLSPIDevice)device;
                    uartDev.setPath(VariableManager.getInstance().getDeviceAddress(device.getDeviceType()));
                    bConnected =uartDev.open();
                }
                    break;
                case TN_I2C:{
                    Logger.d(TAG, "check.....#############..........TN_I2C ");
                    TNI2CDevice uartDev = (TNI2CDevice)device;
                    uartDev.setPath(VariableManager.getInstance().getDeviceAddress(device.getDeviceType()));
                    bConnected = uartDev.open();
                }
                    break;
                case GREE_IR: {
                    GreeIRDevice irDev = (GreeIRDevice)device;
                    bConnected = irDev.open();
                }
                    break;
                case GOOGLE: {
                    Logger.d(TAG, "check.....#############..........GOOGLE ");
                    GoogleIRDevice irDev = (GoogleIRDevice)device;
                    bConnected = irDev.open();
                }
                    break;
                case HONOR7:{
                    Honor7IRDevice irDev = (Honor7IRDevice)device;
                    bConnected = irDev.open();
                }
                    break;
                case IXTETRO_IRS:{
                    IxtetroIrsDevice irDev = (IxtetroIrsDevice) device;
                    bConnected = irDev.open();
                }
                break;
                case ZTE_IRS:{
                    Logger.w(TAG, "check.....#############..!!!!!!!!!!!........ZTE_IRS.............. ");
                    ZTEIRSDevice irDev = (ZTEIRSDevice) device;
                    bConnected = irDev.open();
                }
                    break;
                case IXTETRO_M2M_UART:{
                    Logger.d(TAG, "check.....#############..........IXTETRO_M2M_UART ");
                    IxtetroM2MUartDevice uartDev = (IxtetroM2MUartDevice) device;
                    uartDev.setPath(VariableManager.getInstance().getDeviceAddress(device.getDeviceType()));
                    bConnected = uartDev.open();
                }
                    break;
                case TQ_IR_SOCKET_OUTLET:{
                    Logger.w(TAG, "check.....#############..!!!!!!!!!!!........TQ_IR_PLUG.............. ");
                    WifiIrPlugDevice irPlugDev = (WifiIrPlugDevice)device;
                    // The Wi-Fi plug is not opened; only its current connection state is reported.
                    bConnected = irPlugDev.isConnected();
                }
                    break;
                case TQ_SUPER:{
                    // Only the base isConnected is used, so no cast is needed and nothing is
                    // opened.
                    bConnected = device.isConnected();
                }
                    break;
                case TYD:{
                    Logger.d(TAG, "check.....#############..........TYD ");
                    TYDDevice tydDev = (TYDDevice)device;
                    bConnected = tydDev.open();
                }
                break;

                case LATTICE_IRS:
                    Logger.d(TAG, "check.....#############..........LATTICE_IRS....  thread -> " + Thread.currentThread().getName());
                    LatticeIRS tqIRDev = (LatticeIRS) device;
                    bConnected = tqIRDev.open();
                    break;

                case LATTICE_ZTEHS:
                    Logger.d(TAG, "check.....#############..........LATTICE_ZTEHS ");
                    LatticeZTEHS ztehsdev = (LatticeZTEHS) device;
                    // Like the Lattice UART, I2C and SPI types, LATTICE_ZTEHS takes its path from
                    // VariableManager before opening.
                    ztehsdev.setPath(VariableManager.getInstance().getDeviceAddress(device.getDeviceType()));
                    bConnected = ztehsdev.open();
                    break;

                case AS43: {
                    Logger.d(TAG, "check.....#############..........AS43 ");
                    AS43Device dev = (AS43Device)device;
                    bConnected = dev.open();
                }
                break;

                case LATTICE_ZTE: {
                    Logger.w(TAG, "check.....#############..!!!!!!!!!!!........LATTICE_ZTE.............. ");
                    LatticeZTE201402 dev = (LatticeZTE201402) device;
                    // Unlike the other path-based devices, LATTICE_ZTE always uses the fixed SPI
                    // node "/dev/spidev0.0" rather than a VariableManager address.
                    dev.setPath("/dev/spidev0.0");
                    bConnected = dev.open();
                }
                    break;

                case IE_UART2:{
                    Logger.d(TAG, "check.....#############..........IE_UART2 ");
                    IEUart2Device dev = (IEUart2Device)device;
                    bConnected = dev.open();
                }
                    break;

                case IE_UART:{
                    Logger.d(TAG, "check.....#############..........IE_UART ");
                    IEUartDevice dev = (IEUartDevice)device;
                    bConnected = dev.open();
                }
                    break;

                case IE_UART0: {
                    Logger.d(TAG, "check.....#############..........IE_UART0 ");
                    IeUart0IRDevice dev  = (IeUart0IRDevice)device;
                    bConnected = dev.open();
                }
                    break;

                case IXTETRO_CIR:{
                    Logger.d(TAG, "check.....#############..........IXTETRO_CIR ");
                    IxtetroCIRDevice dev  = (IxtetroCIRDevice)device;
                    bConnected = dev.open();
                }
                    break;

                case SMART_ZAZA:
                case POWER_ZAZA:
                case SUPER_ZAZA:
                    Logger.d(TAG, "check.....#############..........ZAZA ");
                    AudioDevice audioDev = (AudioDevice)device;
                    // ZaZa types connect and start recording instead of calling open().
                    // initZazaDevice runs only after that succeeds, so a failed connection leaves
                    // the device unconfigured.
                    bConnected =audioDev.connectAndRecord();
                    if(bConnected){
                        initZazaDevice(audioDev);
                    }
                    break;

                case LATTICE_OPPO:{
                    Logger.d(TAG, "check.....#############..........LATTICE_OPPO ");
                    TLOPPOUartDevice dev = (TLOPPOUartDevice)device;
                    bConnected = dev.open();
                }
                    break;

                case SKYWORTH_SPI: {
                    Logger.d(TAG, "check.....#############..........SKYWORTH_SPI ");
                    SkyworthSPIDevice dev  = (SkyworthSPIDevice)device;
                    bConnected = dev.open();
                }
                    break;

                case IXTETRO_DEVICE_G:{
                    Logger.d(TAG, "check.....#############..........IXTETRO_DEVICE_G ");
                    TQUartDevice uartDev = (TQUartDevice)device;
                    uartDev.setPath(VariableManager.getInstance().getDeviceAddress(device.getDeviceType()));
                    bConnected =uartDev.open();
                }
                    break;

                case USB_IXTETRO:{
                    Logger.d(TAG, "check.....#############..........USB_IXTETRO ");
                    // USB is opened only when IrDeviceManager reports USB support; otherwise the
                    // device is not touched and the result stays false.
                    if (IrDeviceManager.usbSupported){
                        UsbIxtetroDevice usbDev = (UsbIxtetroDevice)device;
                        bConnected = usbDev.open();
                    }
                }
                    break;

                case BLUE_STD:
                    // BLUE_STD reports its existing connection state without opening anything.
                    bConnected = device.isConnected();
                    break;
                // Any type without its own case returns false without being opened.
                default:
                    break;
            }
        }

        return bConnected;
    }

}
