/*
 * Singleton that reports SDK switches by combining a local and a global switch source, so a switch
 * reads as on only when both sources have it on. The lock interval is re-read from the global
 * source on every call. Per-API lock intervals are looked up by API key in a concurrent map and
 * parsed from strings.
 */
package mtopsdk.config;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mtopsdk.common.context.SdkContext;
import mtopsdk.common.util.GlobalSwitchSource;
import mtopsdk.common.util.LocalSwitchSource;
import mtopsdk.common.util.LogUtil;
import mtopsdk.common.util.StringUtils;

/**
 * SDK 中所有的开关配置<br>
 * <br>
 * 该类为单例类
 * 
 */
public class SwitchConfig {

	private static final SwitchConfig instance = new SwitchConfig();
	private static final GlobalSwitchSource globalConfig = GlobalSwitchSource.getInstance();
	private static final LocalSwitchSource localConfig = LocalSwitchSource.getInstance();

	private static SdkContext sdkContext = null;

	private static long lockInterval = 10;
	/*
	 * 针对单个API的锁间隔配置
	 */
	private static Map individualApiLocks = new ConcurrentHashMap();

	private SwitchConfig() {

	}

	public static SwitchConfig getInstance() {
		return instance;
	}

	/**
	 * 获取SDK开关配置
	 */
	public boolean isPrimarySwitchOn() {
		return localConfig.primarySwitchOn && globalConfig.primarySwitchOn;
	}

	public long getLockInterval() {
		// Overwrites the static field with the global value on each call, so the initial 10 is
		// kept only until the first read.
		lockInterval = globalConfig.lockInterval;
		return lockInterval;
	}

	public boolean isSecondarySwitchOn() {
		return localConfig.secondarySwitchOn && globalConfig.secondarySwitchOn;
	}

	public void init(Context context) {
		if (sdkContext != null) {
		}
	}

	/**
	 * Returns 0 when the key is blank, when no entry or a blank entry is found, or when
	 * Long.parseLong fails. For example, "abc" logs an error and yields 0, while "500" yields 500.
	 */
	public long getIndividualApiLockInterval(String apiKey) {
		long interval = 0;
		if (!StringUtils.isBlank(apiKey)) {
			String value = (String) individualApiLocks.get(apiKey);
			if (!StringUtils.isBlank(value)) {
				try {
					interval = Long.parseLong(value);
				} catch (Exception e) {
					interval = 0;
					LogUtil.e("mtopsdk.SwitchConfig", "[getIndividualApiLockInterval]parse individual apiLock interval error.apiKey=" + apiKey + " ---" + e.toString());
				}
			}
		}
		return interval;
	}
}
