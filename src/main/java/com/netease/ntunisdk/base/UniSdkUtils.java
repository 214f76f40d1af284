/*
 * Debug logging helper that hands the tag and message to android.util.Log.d.
 */
package com.netease.ntunisdk.base;

import android.util.Log;

public class UniSdkUtils {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
