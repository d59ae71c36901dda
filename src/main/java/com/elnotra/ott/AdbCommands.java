/*
 * Runs a command as a local process via Runtime.exec, logs it with the current box's host, and
 * waits briefly on a helper thread; exceptions are only logged.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;

public class AdbCommands {
	public static void runShellCommand(String command) {
		Process process = null;
		try {
			Runtime runtime = Runtime.getRuntime();
			if (IControlApplication.getCurrentOtt().getHost() != null) {
			}
			process = runtime.exec(command);

			Log.e("AdbCommands", "cmd:" + command + "ip:"
					+ IControlApplication.getCurrentOtt().getHost());
			ProcessWaitThread waitThread = new ProcessWaitThread(process);
			waitThread.start();
			// The caller blocks at most 3000 ms, then returns even if the thread is still running.
			waitThread.join(3000);
		} catch (Exception e) {
			Log.e("AdbCommands", "cmd:" + command + "failed!" + e);
		}
	}
}
