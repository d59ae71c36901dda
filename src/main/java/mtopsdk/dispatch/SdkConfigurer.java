/*
 * Static setters that forward the timeout, retry count and app version to the shared SdkConfig
 * instance captured when the class loads.
 */
package mtopsdk.dispatch;

import mtopsdk.config.SdkConfig;

/**
 * 用于初始化SDK的一些配置
 *
 */
public final class SdkConfigurer {

	private static SdkConfig config = SdkConfig.getInstance();

	/**
	 * <p>
	 * 设置接口请求超时时间和重试次数
	 * </p>
	 */
	public static void setTimeouts(int timeout, int retryTimes) {
		config.setTimeout(timeout);
		config.setRetryTimes(retryTimes);
	}

	public static void setAppVersion(String appVersion) {
		config.setAppVersion(appVersion);
	}
}
