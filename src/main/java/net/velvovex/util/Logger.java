package net.velvovex.util;

import android.util.Log;

/**
 * 日志输出，debugEnabled 为 false 时不输出
 */
public final class Logger {

	public static boolean debugEnabled = true;

	private static final String TAG = "velvovex";

	private Logger() {
	}

	public static void log(String tag, Object msg) {
		if (debugEnabled) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void log(String msg) {
		log(TAG, msg);
	}
}
