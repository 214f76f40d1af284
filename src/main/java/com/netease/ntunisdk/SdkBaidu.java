/*
 * Adapts BDGameSDK to the SdkBase interface. init sets capability flags, reads the app id, key and
 * orientation from properties, registers listeners for account switching and session expiry, and
 * then starts BDGameSDK, passing success or failure to the caller's listener. Login, pay, logout
 * and exit forward to BDGameSDK and turn its result codes into loginDone, checkOrderDone and
 * logoutDone calls. UID, SESSION and LOGIN_STAT are set on success and cleared through
 * resetCommonProp otherwise, while the login state itself is always read back from BDGameSDK.
 * Activity lifecycle hooks forward to the ad page and analytics objects that init creates.
 */
package com.netease.ntunisdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.netease.ntunisdk.base.ConstProp;
import com.netease.ntunisdk.base.OnFinishInitListener;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkBase;
import com.netease.ntunisdk.base.UniSdkUtils;

public class SdkBaidu extends SdkBase {
    private static final String SDK_VERSION = "3.5.2";
	private static final String TAG = "UniSDK baidu";
	
	private String appkey;
	private int appid;
	private int screen;
	/**
	 * init reads this to choose the DEBUG or RELEASE domain, and each checkOrder reads it to
	 * decide on a callback URL, so setDebugMode must be called before init for the domain to
	 * follow it.
	 */
	private boolean isDebugMode = false;
	
	/**
	 * Both stay null until init runs, and each lifecycle hook checks for null before using them.
	 */
	private ActivityAdPage mActivityAdPage;
	private ActivityAnalytics mActivityAnalytics;
	
	public SdkBaidu(Context ctx) {
		super(ctx);
	}
	
	@Override
    public void init(final OnFinishInitListener initListner) {
		Log.i(TAG, "try init, debug_mode:" + this.isDebugMode);
		setPropInt(ConstProp.MODE_NEED_UNITED_LOGIN, 1);
		//设置支持公告
		setPropInt(ConstProp.MODE_HAS_ANNOUNCEMENT, 1);
		setPropInt(ConstProp.MODE_HAS_LOGOUT, 1);
		setPropInt(ConstProp.MODE_HAS_GUEST, 1);
		
		// 兼容多酷SDK
		String dkAppId = getPropStr(ConstProp.DK_APPID);
		String dkAppKey = getPropStr(ConstProp.DK_APP_KEY);
		// The old DK setting is applied only when both DK values are non-empty; if either is
		// missing, init logs a warning and carries on.
		if (!TextUtils.isEmpty(dkAppId) && !TextUtils.isEmpty(dkAppKey)) {
			Log.i(TAG, "兼容多酷SDK");
			BDGameSDK.oldDKSdkSetting(dkAppId, dkAppKey);
		} else {
			Log.w(TAG, "DK_APPID或DK_APP_KEY为空，不能兼容多酷SDK");
		}
		
		// A missing APPID falls back to 0 and a missing orientation falls back to portrait; any
		// value other than E_SO_LANDSCAPE also selects portrait below.
		appid = getPropInt(ConstProp.APPID, 0);
    	appkey = getPropStr(ConstProp.APP_KEY);
    	screen = getPropInt(ConstProp.SCR_ORIENTATION, ConstProp.E_SO_PORTRAIT);
    	
           // ============  BaiduGame setting : Start========================
    	BDGameSDKSetting appInfo = new BDGameSDKSetting();
        appInfo.setAppID(appid);
        appInfo.setAppKey(appkey);
        
        if(isDebugMode){
        	appInfo.setDomain(BDGameSDKSetting.Domain.DEBUG); //调用测试环境
        }else{
        	appInfo.setDomain(BDGameSDKSetting.Domain.RELEASE); //调用正式环境
        }
        
        // 2 表示横屏
        if(screen==ConstProp.E_SO_LANDSCAPE){
        	appInfo.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE); //横屏
        }else{
        	appInfo.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT); //竖屏
        }
        
	//============================ActivityAdPage===========================================		 
        mActivityAdPage = new ActivityAdPage((Activity)myCtx, new ActivityAdPage.Listener() {
			
			@Override
			public void onClose() {
				Log.i(TAG, "ActivityAdPage onClose");
				// Closing the ad page hands control back through the base class's continueDone.
				continueDone();
			}
		});
        
        mActivityAnalytics = new ActivityAnalytics((Activity)myCtx);
        
	//============================ActivityAdPage===========================================        
        
		 /**
		 * 设置账号切换的监听器
		 * 登录成功或失败后相应的处理
		 */
        BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
            public void onResponse(int resultCode, String resultDesc, Void result) {
                Log.i(TAG, "SuspendWindowChangeAccountListener onResponse, resultCode="
                        + resultCode + ", resultDesc=" + resultDesc + ", extraData=" + result );
                // On an account switch, 0 first refreshes UID, SESSION and LOGIN_STAT so they are
                // already set when loginDone(0) runs; -21 becomes loginDone(10) and any other code
                // becomes loginDone(1).
                switch (resultCode) {
                case 0:
                    setPropStr(ConstProp.UID, getLoginUid());
                    setPropStr(ConstProp.SESSION, getLoginSession());    
                    setPropInt(ConstProp.LOGIN_STAT, ConstProp.E_LS_LOGIN_OK);                
                	loginDone(0);
                	break;
                case -21:
    				resetCommonProp();
                	loginDone(10);
                	break;
                default:
    				resetCommonProp();
                	loginDone(1);
                	break;
                }
            }
        });
        
        /**
		 * 设置会话失效的监听器
		 */
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
			
		public void onResponse(int resultCode, String resultDesc, Void result) {
		    Log.i(TAG, "SessionInvalidListener onResponse, resultCode="
		            + resultCode + ", resultDesc=" + resultDesc + ", extraData=" + result );
		   // Only resultCode 0 is treated as an expired session; other codes are just logged and
		   // leave the login state as it is.
		   if (resultCode == 0) {
		        Log.w(TAG,"会话失效，请重新登录");
		        resetCommonProp();
				loginDone(12);

			}
			}
		});
		 
	        /**
	        * 在init方法中，需要设置初始化监听。初始化成功后，会收到相应的回调消息
        */
        BDGameSDK.init((Activity) myCtx, appInfo, new IResponse<Void>() {
            public void onResponse(int resultCode, String resultDesc, Void result) {
                Log.i(TAG, "init onResponse, resultCode=" + resultCode
                        + ", resultDesc=" + resultDesc + ", extraData=" + result);
                
                // Any nonzero init result is reported as finishInit(1).
                switch (resultCode) {
                case 0:
                	initListner.finishInit(0);
                	break;
                default:
                	initListner.finishInit(1);
                	break;
                }
                
            }
        });
	}

	@Override
	public void login() {
		Log.i(TAG, "try login, current thread:" + Thread.currentThread().getId());
		BDGameSDK.login(new IResponse<Void>() {
			public void onResponse(int resultCode, String resultDesc, Void result) {
				Log.i(TAG, "login onResponse, resultCode=" + resultCode + 
						", resultDesc=" + resultDesc + ", extraData=" + result);
				
				switch (resultCode) {
				case 0:
					// The float view is shown unless FLOATBTN_CLOSED is exactly 1; an unset
					// property reads as -1 and so still shows it.
					if (getPropInt(ConstProp.FLOATBTN_CLOSED, -1) != 1) {
						BDGameSDK.showFloatView((Activity) myCtx);
					}

    				setPropStr(ConstProp.UID, getLoginUid());
    				setPropStr(ConstProp.SESSION, getLoginSession());
    				setPropInt(ConstProp.LOGIN_STAT, ConstProp.E_LS_LOGIN_OK);
    				
    				loginDone(0);
					break;
				// -20 is reported as loginDone(1), and any other nonzero code as loginDone(10).
				case -20:
    				resetCommonProp();
    				loginDone(1);
					break;
				default:
    				resetCommonProp();
    				loginDone(10);
					break;
				}
			}
		});
	}

	@Override
	public String getLoginSession() {
	    // Both getters ask BDGameSDK for the login state on every call, returning
	    // S_NOT_LOGIN_SESSION or an empty UID when no one is logged in.
	    if (hasLogin()) {
	        return BDGameSDK.getLoginAccessToken();
	    } else {
	        return ConstProp.S_NOT_LOGIN_SESSION;
	    }
	}

	@Override
	public String getLoginUid() {
	    if (!hasLogin()) {
	        return "";
	    }
		return BDGameSDK.getLoginUid();
	}

	@Override
	public void checkOrder(final OrderInfo order) {
		// An order with no product name goes straight back through checkOrderDone with its status
		// unchanged and never reaches BDGameSDK.pay.
		if(TextUtils.isEmpty(order.getProductName())){
			Log.e(TAG, "商品名为空");
			checkOrderDone(order);
			return;
		}
		
		// Outside debug mode the callback URL passed to pay stays null; in debug mode it comes
		// from the PAY_CB_URL property.
		String callbackUrl=null;
		if(isDebugMode){
			callbackUrl = getPropStr("PAY_CB_URL");
		}
		
		Log.i(TAG, String.format("try checkOrder, orderid=%s, productName=%s, price=%d, ratio=%d", 
		        order.getOrderId(), order.getProductName(), 
		        (long)(order.getCount() * order.getProductCurrentPrice() * 100.0f), 
		        order.getProductExchangeRatio()));
        final PayOrderInfo payOrderInfo = new PayOrderInfo();
        payOrderInfo.setCooperatorOrderSerial(order.getOrderId());
        payOrderInfo.setProductName(order.getProductName());
        // The total in cents is count times current price times 100, cast to long: for example, 3
        // items at 6.0 give 1800.
        payOrderInfo.setTotalPriceCent((long)(order.getCount() * order.getProductCurrentPrice() * 100));// 设置以分为单位的总价格
        payOrderInfo.setRatio(order.getProductExchangeRatio());
        payOrderInfo.setExtInfo(order.getOrderId());
        
		BDGameSDK.pay(payOrderInfo, callbackUrl, new IResponse<PayOrderInfo>() {
			public void onResponse(int resultCode, String resultDesc, PayOrderInfo result) {
				Log.i(TAG, "pay onResponse, resultCode=" + resultCode + 
						", resultDesc=" + resultDesc + ", extraData=" + result);
				
				// Pay results set order status 2 on success, status 3 with a reason for -30 and
				// -31, and status 1 for any other code; every branch ends in checkOrderDone.
				switch (resultCode) {
				case 0:
					order.setOrderStatus(2);
					checkOrderDone(order);
					break;
				case -30:
					order.setOrderStatus(3);
					order.setOrderErrReason("订单支付取消");
					checkOrderDone(order);
					break;
				case -31:
					order.setOrderStatus(3);
					order.setOrderErrReason("订单支付失败");
					checkOrderDone(order);
					break;
				default:
					order.setOrderStatus(1);
					checkOrderDone(order);
					break;
				}
			}
		});
	}

	@Override
	public void logout() {
		Log.i(TAG, "try logout");

		// Logout reports success with logoutDone(0) straight after these calls rather than from a
		// callback.
		BDGameSDK.logout();
		BDGameSDK.closeFloatView((Activity) myCtx);
		resetCommonProp();
		logoutDone(0);
	}

	@Override
	public void openManager() {
	}

	@Override
	public String getChannel() {
		return "baidu";
	}

	@Override
	public void upLoadUserInfo() {
	}

	@Override
	public void exit() {
		Log.i(TAG, "try exit");
		
		// The float view is closed before destroy, and common properties are reset before the base
		// class exit runs.
		BDGameSDK.closeFloatView((Activity) myCtx);	//关闭并销毁悬浮窗口
		BDGameSDK.destroy(); //清理退出工作，比如界面资源销毁等

		resetCommonProp();
		super.exit();
	}

	@Override
	public String getSDKVersion() {
	    return SDK_VERSION;
	}

	@Override
    public String getUniSDKVersion() {
	    return SDK_VERSION;
	}
	
	@Override
	public void setDebugMode(boolean v) {
		this.isDebugMode = v;
	}

	@Override
	public boolean hasLogin() {
		return BDGameSDK.isLogined();
	}
	
	@Override
	public void sdkOnResume() {
		// Resume reaches both the ad page and analytics, while stop reaches only the ad page and
		// pause only analytics.
		if(mActivityAdPage!=null){
			Log.i(TAG, "暂停页onResume");
			mActivityAdPage.onResume();
		}
		if(mActivityAnalytics!=null){
			mActivityAnalytics.onResume();
		}
	}

	@Override
	public void sdkOnStop() {
		if(mActivityAdPage!=null){
			Log.i(TAG, "暂停页onStop");
			mActivityAdPage.onStop();
		}
	}
	
	@Override
	public void sdkOnPause() {
		if(mActivityAnalytics!=null){
			mActivityAnalytics.onPause();
		}
	}
	
	@Override
	public int getAuthType() {
		int type=ConstProp.AUTH_UNLOGIN;
		// Without a login the result is AUTH_UNLOGIN. Once logged in it defaults to AUTH_NATIVE
		// and changes to AUTH_DUOKU or AUTH_91 when the BDPlatformType meta-data is 1 or 2.
		if (!hasLogin()) {
		    return type;
		}
		type=ConstProp.AUTH_NATIVE;
		ApplicationInfo info;
		
		try {
			info = myCtx.getPackageManager().getApplicationInfo( 
					myCtx.getPackageName(), PackageManager.GET_META_DATA);
			
			// An absent BDPlatformType key reads as 0 from Bundle.getInt, which keeps AUTH_NATIVE.
			int platformType = info.metaData.getInt("BDPlatformType");
			//获取在AndroidManifest.xml文件中配置的application信息
			if(platformType==1){
				type=ConstProp.AUTH_DUOKU;
			}else if(platformType==2){
				type=ConstProp.AUTH_91;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return type;
	}

	@Override
	public void setFloatBtnVisible(boolean v) {
	    // Requests to show or hide the float button are ignored until BDGameSDK reports a login.
	    if (!hasLogin()) {
	        Log.w(TAG, "user unlogin");
	        return;
	    }
	    
	    if (v) {
	        BDGameSDK.showFloatView((Activity) myCtx);
	    } else {
	        BDGameSDK.closeFloatView((Activity) myCtx);
	    }
	}
	
	@Override
    public void getAnnouncementInfo()
    {
        Log.d(TAG, "try getAnnouncementInfo");
        // With no context there is no Activity to hand to BDGameSDK, so the request is dropped
        // after logging.
        if(myCtx == null)
        {
            UniSdkUtils.d(TAG, "myCtx is null");
            return;
        }
        //设置客户端获取公告
        BDGameSDK.getAnnouncementInfo((Activity)myCtx);
    }
}
