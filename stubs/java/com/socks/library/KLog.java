/*
 * Stand-in for the KLog logging library, which no registry serves: init, i and e only,
 * handing on to android.util.Log.
 */
package com.socks.library;

import android.util.Log;

public class KLog {
	private static final String TAG = "KLog";
	private static boolean showLog = true;

	public static void init(boolean isShowLog) {
		showLog = isShowLog;
	}

	public static void i(Object msg) {
		i(TAG, msg);
	}

	public static void i(String tag, Object msg) {
		if (showLog) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void e(Object msg) {
		if (showLog) {
			Log.e(TAG, String.valueOf(msg));
		}
	}
}
