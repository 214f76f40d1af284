// Stand-in for the Baidu game SDK (sign-in, billing, ad and analytics service), which is not
// part of this project: only the members the project calls. Nobody is logged in and every payment
// answers unpaid (-31) unless a test's own call says otherwise; the listeners the project sets
// are kept, so a test can fire them.
package com.baidu.gamesdk;

import android.app.Activity;

import com.baidu.platformsdk.PayOrderInfo;

public class BDGameSDK {
	public static BDGameSDKSetting setting;
	public static String dkAppId, dkAppKey;
	public static int initResult;
	public static PayOrderInfo lastPayOrder;
	public static String lastPayCallbackUrl;
	public static boolean floatViewShown;
	public static int announcementRequests;

	private static int loginResult, payResult;
	private static String loginUid, loginUidOffered, accessToken;
	private static IResponse<Void> changeAccountListener, sessionInvalidListener;

	static {
		reset();
	}

	/**
	 * Nobody logged in or offered, login cancelled (-20), payments unpaid (-31), init succeeds.
	 */
	public static void reset() {
		setting = null;
		dkAppId = dkAppKey = null;
		initResult = 0;
		lastPayOrder = null;
		lastPayCallbackUrl = null;
		floatViewShown = false;
		announcementRequests = 0;
		setLoginResult(-20, null);
		payResult = -31;
		loginUid = accessToken = null;
		changeAccountListener = sessionInvalidListener = null;
	}

	/**
	 * Test only: what the next login answers; with 0, uid is the account that logs in.
	 */
	public static void setLoginResult(int code, String uid) {
		loginResult = code;
		loginUidOffered = uid;
	}

	/**
	 * Test only: what the next payments answer.
	 */
	public static void setPayResult(int code) {
		payResult = code;
	}

	/**
	 * Test only: the float window switches account; with 0, uid is logged in.
	 */
	public static void changeAccount(int code, String uid) {
		logInAs(code == 0 ? uid : null);
		changeAccountListener.onResponse(code, "change account", null);
	}

	/**
	 * Test only: the session ends; with 0 the account is logged out.
	 */
	public static void invalidateSession(int code) {
		if (code == 0) {
			logInAs(null);
		}
		sessionInvalidListener.onResponse(code, "session invalid", null);
	}

	private static void logInAs(String uid) {
		loginUid = uid;
		accessToken = uid == null ? null : "token-" + uid;
	}

	public static void oldDKSdkSetting(String appId, String appKey) {
		dkAppId = appId;
		dkAppKey = appKey;
	}

	public static void init(Activity activity, BDGameSDKSetting appInfo, IResponse<Void> listener) {
		setting = appInfo;
		listener.onResponse(initResult, "init", null);
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	public static void login(IResponse<Void> listener) {
		logInAs(loginResult == 0 ? loginUidOffered : null);
		listener.onResponse(loginResult, "login", null);
	}

	public static boolean isLogined() {
		return loginUid != null;
	}

	public static String getLoginUid() {
		return loginUid;
	}

	public static String getLoginAccessToken() {
		return accessToken;
	}

	public static void logout() {
		logInAs(null);
	}

	public static void pay(PayOrderInfo order, String callbackUrl, IResponse<PayOrderInfo> listener) {
		lastPayOrder = order;
		lastPayCallbackUrl = callbackUrl;
		listener.onResponse(payResult, "pay", order);
	}

	public static void showFloatView(Activity activity) {
		floatViewShown = true;
	}

	public static void closeFloatView(Activity activity) {
		floatViewShown = false;
	}

	public static void getAnnouncementInfo(Activity activity) {
		announcementRequests++;
	}

	public static void destroy() {
		changeAccountListener = sessionInvalidListener = null;
	}
}
