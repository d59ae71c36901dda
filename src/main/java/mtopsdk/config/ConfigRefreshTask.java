/*
 * Runnable that, each time it runs, calls ConfigUpdater.refresh() and keeps no state of its own.
 */
package mtopsdk.config;

import mtopsdk.invoke.update.ConfigUpdater;

/**
 *
 * 刷新配置的任务
 *
 */
final class ConfigRefreshTask implements Runnable {

    @Override
	public final void run() {
        ConfigUpdater.refresh();
    }

}
