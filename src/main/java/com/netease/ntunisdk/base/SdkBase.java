package com.netease.ntunisdk.base;

import android.content.Context;

import java.util.HashMap;

/**
 * The contract a store/sign-in channel implements. It keeps the channel's props as strings and
 * hands each result to the listener its caller set; a result with no listener is dropped.
 */
public abstract class SdkBase {
	private static final String TAG = "UniSDK base";

	protected Context myCtx;

	/**
	 * Every value is stored as text. setPropInt writes the decimal form, which getPropInt parses
	 * back.
	 */
	private final HashMap<String, String> props = new HashMap<String, String>();

	private OnLoginDoneListener loginListener;
	private OnLogoutDoneListener logoutListener;
	private OnOrderCheckListener orderListener;
	private OnContinueListener continueListener;

	public SdkBase(Context ctx) {
		myCtx = ctx;
	}

	public abstract void init(OnFinishInitListener initListener);
	public abstract void login();
	public abstract void logout();
	public abstract boolean hasLogin();
	public abstract String getLoginSession();
	public abstract String getLoginUid();
	public abstract int getAuthType();
	public abstract void checkOrder(OrderInfo order);
	public abstract void openManager();
	public abstract void upLoadUserInfo();
	public abstract void setFloatBtnVisible(boolean visible);
	public abstract void getAnnouncementInfo();
	public abstract void setDebugMode(boolean debug);
	public abstract String getChannel();
	public abstract String getSDKVersion();
	public abstract String getUniSDKVersion();
	public abstract void sdkOnResume();
	public abstract void sdkOnPause();
	public abstract void sdkOnStop();

	/**
	 * Channels release their own resources first, then call this.
	 */
	public void exit() {
		UniSdkUtils.d(TAG, "exit " + getChannel());
	}

	/**
	 * A later put replaces the value under the same key.
	 */
	public void setPropStr(String key, String value) {
		props.put(key, value);
	}

	public void setPropInt(String key, int value) {
		props.put(key, String.valueOf(value));
	}

	/**
	 * Null when the prop was never set.
	 */
	public String getPropStr(String key) {
		return props.get(key);
	}

	/**
	 * The default when the prop is missing or not a number.
	 */
	public int getPropInt(String key, int defaultValue) {
		try {
			// Integer.parseInt throws NumberFormatException on null, so an unset key also yields
			// the default. "12" gives 12, while "" or "x" gives the default.
			return Integer.parseInt(props.get(key));
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * Clears the login props: nobody is logged in.
	 */
	public void resetCommonProp() {
		// Stores empty strings rather than removing the keys, so getPropStr returns "" afterwards,
		// not null.
		setPropStr(ConstProp.UID, "");
		setPropStr(ConstProp.SESSION, "");
		setPropInt(ConstProp.LOGIN_STAT, ConstProp.E_LS_NOT_LOGIN);
	}

	/**
	 * Each setter replaces the previous listener, and passing null stops delivery.
	 */
	public void setLoginListener(OnLoginDoneListener listener) { loginListener = listener; }
	public void setLogoutListener(OnLogoutDoneListener listener) { logoutListener = listener; }
	public void setOrderListener(OnOrderCheckListener listener) { orderListener = listener; }
	public void setContinueListener(OnContinueListener listener) { continueListener = listener; }

	/**
	 * Calls the listener directly on the caller's thread. With no listener this does nothing.
	 */
	public void loginDone(int code) {
		if (loginListener != null) {
			loginListener.loginDone(code);
		}
	}

	public void logoutDone(int code) {
		if (logoutListener != null) {
			logoutListener.logoutDone(code);
		}
	}

	public void checkOrderDone(OrderInfo order) {
		if (orderListener != null) {
			orderListener.orderCheckDone(order);
		}
	}

	public void continueDone() {
		if (continueListener != null) {
			continueListener.continueDone();
		}
	}
}
