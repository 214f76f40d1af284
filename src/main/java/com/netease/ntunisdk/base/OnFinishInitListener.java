package com.netease.ntunisdk.base;

/**
 * Told the channel's init result: 0 for success, 1 for failure.
 */
public interface OnFinishInitListener {
	/**
	 * CLbaiduPurchaseManager counts only code 0 as started, so any other code leaves purchases
	 * unsupported.
	 */
	void finishInit(int code);
}
