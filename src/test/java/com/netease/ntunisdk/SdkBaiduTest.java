/*
 * Robolectric tests of the SdkBaidu channel against a fake BDGameSDK, whose static fields record
 * the settings it receives and can be scripted with results. Each test starts from a reset fake
 * and a new channel on a fresh libActivity. Every listener writes a line such as "login 0" into
 * results, so the order and codes of the callbacks are checked as one list. The tests cover init
 * settings, login and account changes, order payment, logout, the float button, lifecycle calls
 * and auth type.
 */
package com.netease.ntunisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.platformsdk.PayOrderInfo;
import com.netease.ntunisdk.base.OrderInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.rentanix.crackAttack.library.libActivity;

@DoNotInstrument
@RunWith(RobolectricTestRunner.class)
public class SdkBaiduTest {
	private Activity activity;
	private SdkBaidu sdk;
	private final List<String> results = new ArrayList<String>();

	@Before
	public void setUp() {
		// Reset first, since the fake keeps its state in static fields that would otherwise carry
		// over between tests.
		BDGameSDK.reset();
		activity = Robolectric.buildActivity(libActivity.class).setup().get();
		sdk = newSdk();
	}

	/** Does the loading framework's part: the channel on the activity, with every listener set. */
	private SdkBaidu newSdk() {
		SdkBaidu channel = new SdkBaidu(activity);
		channel.setLoginListener(code -> results.add("login " + code));
		channel.setLogoutListener(code -> results.add("logout " + code));
		// Records status and error reason, so an order with no reason prints as "null".
		channel.setOrderListener(order -> results.add("order " + order.getOrderStatus() + " " + order.getOrderErrReason()));
		channel.setContinueListener(() -> results.add("continue"));
		return channel;
	}

	private void init(SdkBaidu channel) {
		channel.init(code -> results.add("init " + code));
	}

	private void assertLoginProps(String uin, String session, int loginStat) {
		assertEquals(uin, sdk.getPropStr("UIN"));
		assertEquals(session, sdk.getPropStr("SESSION"));
		// The -1 default means a missing or non-numeric LOGIN_STAT can never pass as 0 or 1.
		assertEquals(loginStat, sdk.getPropInt("LOGIN_STAT", -1));
	}

	@Test
	public void initConfiguresTheSdkAndReportsItsResult() {
		sdk.setPropInt("APPID", 42);
		sdk.setPropStr("APP_KEY", "key");
		sdk.setPropInt("SCR_ORIENTATION", 2);
		sdk.setPropStr("DK_APPID", "dk");
		init(sdk);
		assertEquals(Arrays.asList("init 0"), results);
		// The bitwise AND is 1 only if each of the four feature props has its low bit set; with
		// defaults of 0, any missing prop makes it 0.
		assertEquals(1, sdk.getPropInt("FEATURE_NEED_UNITED_LOGIN", 0) & sdk.getPropInt("FEATURE_HAS_ANNOUNCEMENT", 0)
				& sdk.getPropInt("FEATURE_HAS_LOGOUT", 0) & sdk.getPropInt("FEATURE_HAS_GUEST", 0));
		assertEquals(42, BDGameSDK.setting.appID);
		assertEquals("key", BDGameSDK.setting.appKey);
		assertEquals(BDGameSDKSetting.Orientation.LANDSCAPE, BDGameSDK.setting.orientation);
		assertEquals(BDGameSDKSetting.Domain.RELEASE, BDGameSDK.setting.domain);
		// With only DK_APPID set, the fake's dkAppId stays null here; the second channel also sets
		// DK_APP_KEY and the fake then receives that key.
		assertNull(BDGameSDK.dkAppId);

		SdkBaidu debug = newSdk();
		debug.setPropStr("DK_APPID", "dk");
		debug.setPropStr("DK_APP_KEY", "dkkey");
		debug.setDebugMode(true);
		// A non-zero fake init result, here -10, must come back as code 1, the second line of
		// results.
		BDGameSDK.initResult = -10;
		init(debug);
		assertEquals("init 1", results.get(1));
		assertEquals("dkkey", BDGameSDK.dkAppKey);
		assertEquals(BDGameSDKSetting.Orientation.PORTRAIT, BDGameSDK.setting.orientation);
		assertEquals(BDGameSDKSetting.Domain.DEBUG, BDGameSDK.setting.domain);
	}

	@Test
	public void loginStoresTheAccountOrResetsIt() {
		init(sdk);
		// Before any login the session reads "not_login" and the uid is empty.
		assertEquals("not_login", sdk.getLoginSession());
		assertEquals("", sdk.getLoginUid());

		BDGameSDK.setLoginResult(0, "u1");
		sdk.login();
		assertLoginProps("u1", "token-u1", 1);
		assertEquals("token-u1", sdk.getLoginSession());
		assertTrue(BDGameSDK.floatViewShown);

		BDGameSDK.closeFloatView(activity);
		// With FLOATBTN_CLOSED set to 1, a later successful login must leave the float view
		// hidden.
		sdk.setPropInt("FLOATBTN_CLOSED", 1);
		sdk.login();
		assertFalse(BDGameSDK.floatViewShown);

		BDGameSDK.setLoginResult(-20, null);
		sdk.login();
		BDGameSDK.setLoginResult(-21, null);
		sdk.login();
		// Trace: the two successful logins report 0, fake code -20 reports 1 and -21 reports 10,
		// and after them the props read as logged out.
		assertEquals(Arrays.asList("init 0", "login 0", "login 0", "login 1", "login 10"), results);
		assertLoginProps("", "", 0);
	}

	@Test
	public void accountSwitchAndSessionInvalidReportThroughLogin() {
		init(sdk);
		BDGameSDK.changeAccount(0, "u2");
		assertLoginProps("u2", "token-u2", 1);
		BDGameSDK.changeAccount(-21, null);
		BDGameSDK.changeAccount(-5, null);
		BDGameSDK.changeAccount(0, "u3");
		BDGameSDK.invalidateSession(0);
		assertLoginProps("", "", 0);
		BDGameSDK.invalidateSession(1);
		// Trace: u2 reports 0, -21 reports 10, -5 reports 1, u3 reports 0; the props are cleared
		// after invalidateSession(0), and the two invalidate calls add a single "login 12" between
		// them.
		assertEquals(Arrays.asList("init 0", "login 0", "login 10", "login 1", "login 0", "login 12"), results);
	}

	@Test
	public void ordersArePaidThroughTheSdk() {
		init(sdk);
		// An order with an empty product id must not reach the fake pay call, yet it still reports
		// back with status 0 and no reason.
		sdk.checkOrder(new OrderInfo(""));
		assertNull(BDGameSDK.lastPayOrder);

		OrderInfo order = new OrderInfo("gems");
		order.setCount(2);
		order.setProductCurrentPrice(6.0f);
		order.setProductExchangeRatio(10);
		// Each code yields one order line: 0 gives status 2, -30 status 3 cancelled, -31 status 3
		// failed, -99 status 1 failed.
		int[] codes = {0, -30, -31, -99};
		for (int code : codes) {
			BDGameSDK.setPayResult(code);
			sdk.checkOrder(order);
		}
		PayOrderInfo paid = BDGameSDK.lastPayOrder;
		assertEquals(order.getOrderId(), paid.cooperatorOrderSerial);
		assertEquals(order.getOrderId(), paid.extInfo);
		assertEquals("gems", paid.productName);
		// Price 6.0 times count 2 is 12.0, or 1200 in cents.
		assertEquals(1200, paid.totalPriceCent);
		assertEquals(10, paid.ratio);
		// No callback URL reaches the fake here; the steps below turn on debug mode, set
		// PAY_CB_URL, and expect the URL to be passed.
		assertNull(BDGameSDK.lastPayCallbackUrl);
		assertEquals(Arrays.asList("init 0", "order 0 null", "order 2 null", "order 3 订单支付取消",
				"order 3 订单支付失败", "order 1 订单支付失败"), results);

		sdk.setDebugMode(true);
		sdk.setPropStr("PAY_CB_URL", "pay-callback");
		sdk.checkOrder(order);
		assertEquals("pay-callback", BDGameSDK.lastPayCallbackUrl);
	}

	@Test
	public void logoutExitFloatButtonAnnouncementAndLifecycle() {
		// sdkOnResume before init must not fail.
		sdk.sdkOnResume();
		init(sdk);
		sdk.setFloatBtnVisible(true);
		// Showing the float button before login leaves it hidden.
		assertFalse(BDGameSDK.floatViewShown);
		BDGameSDK.setLoginResult(0, "u1");
		sdk.login();
		sdk.setFloatBtnVisible(false);
		assertFalse(BDGameSDK.floatViewShown);
		sdk.setFloatBtnVisible(true);
		assertTrue(BDGameSDK.floatViewShown);

		// Logout must report "logout 0", clear the props and hide the float view; "continue" lands
		// between it and the second login.
		sdk.logout();
		assertFalse(sdk.hasLogin());
		assertFalse(BDGameSDK.floatViewShown);
		assertLoginProps("", "", 0);

		sdk.getAnnouncementInfo();
		assertEquals(1, BDGameSDK.announcementRequests);
		sdk.sdkOnPause();
		sdk.sdkOnStop();
		sdk.sdkOnResume();
		sdk.login();
		// Exit after a fresh login must hide the float view and leave the login props cleared.
		sdk.exit();
		assertFalse(BDGameSDK.floatViewShown);
		assertLoginProps("", "", 0);
		assertEquals(Arrays.asList("init 0", "login 0", "logout 0", "continue", "login 0"), results);
	}

	@Test
	public void authTypeFollowsTheManifestPlatformType() {
		// Trace: 0 before login; 9 after login with no BDPlatformType meta-data; 10 with 2; 1 with
		// 5.
		assertEquals(0, sdk.getAuthType());
		BDGameSDK.setLoginResult(0, "u1");
		sdk.login();
		assertEquals(9, sdk.getAuthType());
		// The bundle is edited in place, so getAuthType must read the meta-data on each call to
		// see the change.
		android.os.Bundle metaData = shadowOf(activity.getPackageManager())
				.getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
		metaData.putInt("BDPlatformType", 2);
		assertEquals(10, sdk.getAuthType());
		metaData.putInt("BDPlatformType", 5);
		assertEquals(1, sdk.getAuthType());
	}
}
