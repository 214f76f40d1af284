/*
 * Holds shared constants: String keys for named properties, plus the int and String values that
 * are declared next to those keys. Because this is an interface, every field is implicitly public
 * static final. Every int, float and String here is a compile-time constant, so the compiler
 * copies it into the classes that use it, and those classes must be recompiled after any value
 * changes. Most key strings equal their field names, but several do not, so callers should refer
 * to the field instead of retyping its name as a literal. Nothing in the code links a value group
 * to its key except where it is placed.
 */
package com.netease.ntunisdk.base;

/**
 * Implementing this interface lets a class use the constants without the ConstProp prefix;
 * referring to them as ConstProp.NAME has the same effect.
 */
public interface ConstProp {
	///////////////////////////////////////////////////////
	///////// OTHER SDK PROPERTIES //////////////////////
	/////////////////////////////////////////////////////

	String APPID = "APPID";
	String APP_KEY = "APP_KEY";
	String APP_SECRET = "APP_SECRET";
	String APP_NAME = "APP_NAME";
	/**
	 * The value is lower case while the field name is upper case. String.equals is case-sensitive,
	 * so a lookup written as the literal "APP_DATA" would not match it.
	 */
	String APP_DATA = "app_data";

	String PFKEY = "PFKEY";
	String SESSION = "SESSION";

	String GAME_NAME = "GAME_NAME";
	String GAME_ENGINE = "GAME_ENGINE";
	String GAMEID = "GAMEID";
	/**
	 * The engine codes 0, 1 and 2 are consecutive and distinct. A new engine needs a number that
	 * none of these already uses.
	 */
	int ENGINE_COCOS = 0;
	int ENGINE_UNITY3D = 1;
	int ENGINE_NEOX = 2;

	String APP_VERSION = "APP_VERSION";
	String GAME_VERSION = "GAME_VERSION";

	String APP_LOCATION = "APP_LOCATION";
	String PACKET_ID = "PACKET_ID";
	String GAME_REGION = "GAME_REGION";
	/**
	 * The region values are short lower-case strings. They are not upper-case key names like the
	 * GAME_REGION key above them.
	 */
	String GAME_REGION_SA = "sa";
	String GAME_REGION_US = "us";
	String GAME_REGION_ASIA = "asia";

	String SCR_ORIENTATION = "SCR_ORIENTATION";
	/**
	 * The orientation codes run from 1 to 6, so 0 matches none of them. An int field that was
	 * never assigned, and so defaults to 0, reads as no known orientation.
	 */
	int E_SO_PORTRAIT = 1;
	int E_SO_LANDSCAPE = 2;
	int E_SO_LANDSCAPE_REVERSE = 3;
	int E_SO_AUTO = 4;
	int E_SO_LANDSCAPE_SENSOR = 5;
	int E_SO_PORTRAIT_SENSOR = 6;

	String OFFER_ID = "OFFER_ID";
	String PF = "PF";
	String APP_CHANNEL = "APP_CHANNEL";
	String DERIVE_CHANNEL = "DERIVE_CHANNEL";
	String LAUNCHER_NAME = "LAUNCHER_NAME";
	String CC_PERFORMANCE = "CC_PERFORMANCE";
	/**
	 * Not-supported is -1, and 0 means good. An int that defaults to 0 therefore reads as good
	 * performance, not as unsupported.
	 */
	int CC_PERFORMANCE_NOT_SUPPORT = -1;
	int CC_PERFORMANCE_GOOD = 0;
	int CC_PERFORMANCE_SOSO = 1;
	String CC_DEFAULT_FPS = "CC_DEFAULT_FPS";
	String CC_SHOW_FPS_SETTING = "CC_SHOW_FPS_SETTING";

	String CC_WINDOW_STATE = "CC_WINDOW_STATE";

	String UDID = "UDID";
	String DEVICE_ID = "DEVICE_ID";
	String LOGIN_TYPE = "LOGIN_TYPE";

	String USER_TYPE = "USER_TYPE";
	/**
	 * The login-type codes run from 0 to 11 with no gaps. AUTH_UNLOGIN is 0, so an int that
	 * defaults to 0 equals the not-logged-in code.
	 */
	int AUTH_UNLOGIN = 0;
	int AUTH_NATIVE = 1;
	int AUTH_GUEST = 2;
	int AUTH_WEIBO = 3;
	int AUTH_FACEBOOK = 4;
	int AUTH_GOOGLE = 5;
	int AUTH_MOBILE = 6;
	int AUTH_QQ = 7;
	int AUTH_WEIXIN = 8;
	int AUTH_DUOKU = 9;
	int AUTH_91 = 10;
	int AUTH_BEETALK = 11;

	/**
	 * The first twelve names follow the same order as AUTH_UNLOGIN through AUTH_BEETALK, codes 0
	 * to 11. One example: code 8 is AUTH_WEIXIN, and its name in that order is NT_AUTH_NAME_WECHAT
	 * with the value "wechat". The last three names (gamecenter, joybomb, garena) have no int code
	 * declared here.
	 */
	String NT_AUTH_NAME_UNLOGIN = "unlogin";
	String NT_AUTH_NAME_NATIVE = "native";
	String NT_AUTH_NAME_GUEST = "guest";
	String NT_AUTH_NAME_WEIBO = "weibo";
	String NT_AUTH_NAME_FACEBOOK = "facebook";
	String NT_AUTH_NAME_GOOGLE = "google";
	String NT_AUTH_NAME_MOBILE = "mobile";
	String NT_AUTH_NAME_QQ = "qq";
	String NT_AUTH_NAME_WECHAT = "wechat";
	String NT_AUTH_NAME_DUOKU = "duoku";
	/**
	 * This name is the digit string "91", not the int AUTH_91, whose value is 10. Comparing it
	 * with a login-type int will never match.
	 */
	String NT_AUTH_NAME_91 = "91";
	String NT_AUTH_NAME_BEETALK = "beetalk";
	String NT_AUTH_NAME_GameCenter = "gamecenter";
    String NT_AUTH_NAME_JOYBOMB = "joybomb";
    String NT_AUTH_NAME_GARENA = "garena";

	String VERIFY_TYPE = "VERIFY_TYPE";
	String DEVICE_IP = "DEVICE_IP";
	String IS_ANTI_ADDICTION = "IS_ANTI_ADDICTION";

	String JF_LOG_KEY = "JF_LOG_KEY";
	String JF_GAMEID = "JF_GAMEID";
	String JF_OPEN_LOG_URL = "JF_OPEN_LOG_URL";
	String JF_PAY_LOG_URL = "JF_PAY_LOG_URL";
	
	String ORIGIN_GUEST_UID = "ORIGIN_GUEST_UID";
	String ORIGIN_GUEST_SESSION = "ORIGIN_GUEST_SESSION";
	/**
	 * This is a value rather than a key: the literal "not_login" is meant to be compared against a
	 * session string.
	 */
	String S_NOT_LOGIN_SESSION = "not_login";
	
	/**
	 * The values end in UIN while the field names end in UID. Code that stores a property as "UID"
	 * or "FULL_UID" uses a different key from code that uses these fields.
	 */
	String FULL_UID = "FULL_UIN";
	String UID = "UIN";
	String GAME_UID = "GAME_UID";
	String AVATAR_URL = "AVATAR_URL";
	String CREATE_ROLE = "CREATE_ROLE";
	String USERINFO_UID = "USERINFO_UID";
	String USERINFO_AID = "USERINFO_AID";
	String USERINFO_NAME = "USERINFO_NAME";
	String USERINFO_HOSTNAME = "USERINFO_HOSTNAME";
	String USERINFO_HOSTID = "USERINFO_HOSTID";
	String USERINFO_MENPAI_NAME = "USERINFO_MENPAI_NAME";
	String USERINFO_MENPAI_ID = "USERINFO_MENPAI_ID";
	String USERINFO_GRADE = "USERINFO_GRADE";
	String USERINFO_ORG = "USERINFO_ORG";
	String USERINFO_BALANCE = "USERINFO_BALANCE";
	String USERINFO_VIP = "USERINFO_VIP";
	String USERINFO_STAGE = "USERINFO_STAGE";
	/**
	 * The data-type codes 1 to 3 are declared before their key USERINFO_DATATYPE. The string
	 * USERINFO_STAGE_ constants further down are a separate set and are not derived from these
	 * numbers.
	 */
	int USERINFO_DATATYPE_ENTER_SERVER = 1;
	int USERINFO_DATATYPE_CREATE_ROLE = 2;
	int USERINFO_DATATYPE_LEVEL_UP = 3;
	String USERINFO_DATATYPE = "USERINFO_DATATYPE";
	/**
	 * The six stage values equal their field names exactly, including the PAY_SUCESS spelling. A
	 * comparison must use that same spelling to match.
	 */
	String USERINFO_STAGE_ENTER_SERVER = "USERINFO_STAGE_ENTER_SERVER";
	String USERINFO_STAGE_LEVEL_UP = "USERINFO_STAGE_LEVEL_UP";
	String USERINFO_STAGE_CREATE_ROLE = "USERINFO_STAGE_CREATE_ROLE";
	String USERINFO_STAGE_PAY = "USERINFO_STAGE_PAY";
	String USERINFO_STAGE_PAY_SUCESS = "USERINFO_STAGE_PAY_SUCESS";
	String USERINFO_STAGE_LEAVE_SERVER = "USERINFO_STAGE_LEAVE_SERVER";
	String USERINFO_CAPABILITY = "USERINFO_CAPABILITY";
	/**
	 * Unlike the other USERINFO_ keys, these two values are lower case and have no prefix:
	 * "region_name" and "region_id".
	 */
	String USERINFO_REGION_NAME = "region_name";
	String USERINFO_REGION_ID = "region_id";
	String USERINFO_ROLE_TYPE_NAME = "USERINFO_ROLE_TYPE_NAME";
	String USERINFO_ROLE_TYPE_ID = "USERINFO_ROLE_TYPE_ID";
	String USERINFO_GANG_ID = "USERINFO_GANG_ID";

	// 如果打开这个开关, SDK物理登出后不会切换到游客账号
	String ENABLE_UNISDK_GUEST_UI = "ENABLE_UNISDK_GUEST_UI";
	String ENABLE_UNISDK_GUEST_DISCONNECT = "ENABLE_UNISDK_GUEST_DISCONNECT";
	
	/**
	 * These constants hold only property names. Each value is the same text as its field name.
	 */
	String RSA_PRIVATE = "RSA_PRIVATE";
	String RSA_PUBLIC = "RSA_PUBLIC";
	String DOMAIN = "DOMAIN";
	String REQUEST_UNISDK_SERVER = "REQUEST_UNISDK_SERVER";
	String BUOY_PRIVATEKEY = "BUOY_PRIVATEKEY";
	String DEBUG_MODE = "DEBUG_MODE";
	/**
	 * The debug flag is an int, 0 or 1, not a boolean. Any other number matches neither constant.
	 */
	int DEBUG_MODE_FALSE = 0;
	int DEBUG_MODE_TRUE = 1;

	// 语言代码
	String LANGUAGE_CODE = "LANGUAGE_CODE";
	/**
	 * The language codes are lower-case strings. "auto" is the only one that is not a language
	 * tag.
	 */
	String LANGUAGE_CODE_ZH_HANS = "zh_hans";
	String LANGUAGE_CODE_ZH_HANT = "zh_hant";
	String LANGUAGE_CODE_EN = "en";
	String LANGUAGE_CODE_AUTO = "auto";
	String LANGUAGE_CODE_PT = "pt";
	String LANGUAGE_CODE_ES = "es";

	// 论坛url配置
	String FORUM_URL = "FORUM_URL";
	String FORUM_TITLE = "FORUM_TITLE";

	// 扩展配置版本依赖检查
	String SDK_UPDATE_CHECK_STRICT = "SDK_UPDATE_CHECK_STRICT";

	String TIMESTAMP = "TIMESTAMP";

	String PACKAGE_URL = "PACKAGE_URL";
	
	String SDK_NAME = "SDK_NAME";
	String CONTROLLER_CALLER_THREAD = "CONTROLLER_CALLER_THREAD";// must return a value to this key 1:UI 2:GL 0:caller thread
	int LISTENER_CB_CALLER = 0;	// 将会在调用的线程中回调（登入、登出回调将会切换到UI线程，支付回调不一定），SDK内部代码如果需要回调等待主线程，将会出现死循环，慎用
	int LISTENER_CB_UI = 1;		// 在android主线程中回调（Unisdk框架层会切换UI线程），SDK使用对应的listener设计回调接口，将不再需要对这个key进行说明，UI线程是默认的选项。
	int LISTENER_CB_GL = 2;		// 在openGL线程中回调（Unisdk框架层会切换GL线程），如果Controller有GLView的话，则会出错
	/**
	 * These are per-operation counterparts of CONTROLLER_CALLER_THREAD and use the same pattern.
	 * SHOW_VIEW_THREAD leaves out CALLER, so a key built by adding "_CALLER_THREAD" to an
	 * operation name would not reach it.
	 */
	String EXIT_CALLER_THREAD = "EXIT_CALLER_THREAD";
	String LOGIN_CALLER_THREAD = "LOGIN_CALLER_THREAD";
	String CONTINUE_CALLER_THREAD = "CONTINUE_CALLER_THREAD";
	String LOGOUT_CALLER_THREAD = "LOGOUT_CALLER_THREAD";
	String ORDER_CALLER_THREAD = "ORDER_CALLER_THREAD";
	String SHARE_CALLER_THREAD = "SHARE_CALLER_THREAD";
	String PUSH_CALLER_THREAD = "PUSH_CALLER_THREAD";
	String QUEST_CALLER_THREAD = "QUEST_CALLER_THREAD";
	String FRIEND_CALLER_THREAD = "FRIEND_CALLER_THREAD";
	String LEAVE_SDK_CALLER_THREAD = "LEAVE_SDK_CALLER_THREAD";
	String RANK_CALLER_THREAD = "RANK_CALLER_THREAD";
	String QUERYSKUDETAILS_CALLER_THREAD = "QUERYSKUDETAILS_CALLER_THREAD";
	String SHOW_VIEW_THREAD = "SHOW_VIEW_THREAD";

	String SINGLE_CB = "SINGLE_CB";

	String NEED_PLAY_GAME_SERVICE = "NEED_PLAY_GAME_SERVICE";
	String GAME_INNER_SWITCH_USER = "GAME_INNER_SWITCH_USER";

	String PLATFORM_KEY = "PLATFORM_KEY";
	String CHANNEL_ID = "CHANNEL_ID";
	String CHANNEL_UID = "CHANNEL_UID";
	/**
	 * The value keeps the UNKNOW spelling and must be matched exactly.
	 */
	String CHANNEL_UNKNOW = "CHANNEL_UNKNOW";
	String EXTERNAL_CHANNEL = "EXTERNAL_CHANNEL";

	String HAS_PAY_CB = "HAS_PAY_CB";

	String ALLOW_CONTINUE_PAY = "ALLOW_CONTINUE_PAY";

	//返回的登入状态
	String LOGIN_STAT = "LOGIN_STAT";
	int E_LS_NOT_LOGIN = 0;   //未登入
	int E_LS_LOGIN_OK = 1;   //登入成功
	int E_LS_NEED_GS_CONFIRM = 2;   //需要game server确认

	/////////////////////////////////////////////////////
	/////// WEBVIEW PROPERTIES //////////////////////////
	/////////////////////////////////////////////////////
	String NT_WEB_PROMOTION_MAIN = "NT_WEB_PROMOTION_MAIN";
	String NT_WEB_PROMOTION_ETC = "NT_WEB_PROMOTION_ETC";
	String NT_WEB_PROMOTION_EVENT = "NT_WEB_PROMOTION_EVENT";

	String NT_WEB_GAME_REVIEW = "NT_WEB_GAME_REVIEW";

	String NT_WEB_FREE_CHARGEVIEW = "NT_WEB_FREE_CHARGEVIEW";

	String NT_WEB_COUPON = "NT_WEB_COUPON";

	String NT_WEB_NOTICE_INGAME = "NT_WEB_NOTICE_INGAME";
	String NT_WEB_NOTICE_INTRO = "NT_WEB_NOTICE_INTRO";

	String NT_WEB_CUSTOMER_SUPPORT_HISTORY = "NT_WEB_CUSTOMER_SUPPORT_HISTORY";
	String NT_WEB_CUSTOMER_SUPPORT_GUIDE = "NT_WEB_CUSTOMER_SUPPORT_GUIDE";
	String NT_WEB_CUSTOMER_SUPPORT_FAQ = "NT_WEB_CUSTOMER_SUPPORT_FAQ";
	String NT_WEB_CUSTOMER_SUPPORT_HOME = "NT_WEB_CUSTOMER_SUPPORT_HOME";
	String NT_WEB_CUSTOMER_SUPPORT_INQUIRY = "NT_WEB_CUSTOMER_SUPPORT_INQUIRY";
	String PROXYSERVER_ADDRESS = "PROXYSERVER_ADDRESS";
	
	/////////////////////////////////////////////////////
	/////// Facebook PROPERTIES //////////////////////////
	/////////////////////////////////////////////////////
	String FB_UID = "FB_UID";

	/////////////////////////////////////////////////////
	/////// PAY TYPE PROPERTIES //////////////////////////
	/////////////////////////////////////////////////////

	String DK_APPID = "DK_APPID";
	String DK_APP_KEY = "DK_APP_KEY";
	String QQ_APPID = "QQ_APPID";
	String QQ_APP_KEY = "QQ_APP_KEY";
	String WX_APPID = "WX_APPID";
	String WX_APP_KEY = "WX_APP_KEY";
	String ADVERTISER_APPID = "ADVERTISER_APPID";
	String PAY_TOKEN = "PAY_TOKEN";
	String PURCHASE_REG_SERVER = "PURCHASE_REG_SERVER";

	String WEIBO_SSO_APP_KEY = "WEIBO_SSO_APP_KEY";
	String WEIBO_SSO_URL = "WEIBO_SSO_URL";
	String UEMAIL = "UEMAIL";
	String USR_NAME = "USR_NAME";
	String COUNTRY_CODE = "COUNTRY_CODE";
	String SPLASH = "SPLASH";
	/**
	 * The splash flag is 1 for present and 0 for absent, so an int that defaults to 0 means no
	 * splash.
	 */
	int HAS_SPLASH = 1;
	int NOT_HAS_SPLASH = 0;
	String SPLASH_TIME = "SPLASH_TIME";
	
	String CP_KEY = "CP_KEY";
	String CMCC_PAYTYPE_URL = "CMCC_PAYTYPE_URL";

	String REFRESH_TOKEN = "REFRESH_TOKEN";
	String HAS_3N = "HAS_3N";

	String STORE_TYPE = "STORE_TYPE";

	String APPSFLYER_DEV_KEY = "APPSFLYER_DEV_KEY";

	/**
	 * The pay-type codes start at 1, so 0 is neither standalone nor online. These constants are
	 * declared before the PAYTYPE key.
	 */
	int PAYTYPE_STANDALONE = 1;
	int PAYTYPE_ONLINE = 2;

	 String PAYTYPE = "PAYTYPE";
	String INNER_MODE_NO_PAY = "INNER_MODE_NO_PAY";

	String VERIFY_MODE = "VERIFY_MODE";

	// 按钮当前位置
	String FLOAT_BTN_POS = "FLOAT_BTN_POS";
	// 左上
	int FLOAT_BTN_POS_LEFT_TOP = 1;
	// 左中
	int FLOAT_BTN_POS_LEFT_CENTER = 2;
	// 左下
	int FLOAT_BTN_POS_LEFT_BOTTOM = 3;
	// 右上
	int FLOAT_BTN_POS_RIGHT_TOP = 4;
	// 右中
	int FLOAT_BTN_POS_RIGHT_CENTER = 5;
	// 右下
	int FLOAT_BTN_POS_RIGHT_BOTTOM = 6;
	// 中上
	int FLOAT_BTN_POS_CENTER_TOP = 7;
	// 中下
	int FLOAT_BTN_POS_CENTER_BOTTOM = 8;

	// 按钮是否已经最小化到边缘, 如果为true, 则最小化
	String FLOATBTN_CLOSED = "FLOATBTN_CLOSED";

	String REQUEST_CMCC_PAYTYPE = "REQUEST_CMCC_PAYTYPE";

	// 分享的api
	String SHARE_WEIBO_API = "SHARE_WEIBO_API";
	String SHARE_WEIXIN_API = "SHARE_WEIXIN_API";
	String SHARE_QQ_API = "SHARE_QQ_API";
	String SHARE_YIXIN_API = "SHARE_YIXIN_API";
	String SHARE_ERR_CODE = "SHARE_ERR_CODE";

	/**
	 * Each MODE_ field has a value that starts with FEATURE_ instead of MODE_. MODE_HAS_CC_RECORD
	 * also drops an underscore and maps to "FEATURE_HAS_CCRECORD", so the field name cannot be
	 * turned into its key by plain text replacement.
	 */
	String MODE_HAS_QUERYSKUDETAILS = "FEATURE_HAS_QUERYSKUDETAILS";
	String MODE_HAS_SHOWVIEW = "FEATURE_HAS_SHOWVIEW";
	String MODE_HAS_PAUSE_VIEW = "FEATURE_HAS_PAUSE_VIEW";
	String MODE_EXIT_VIEW = "FEATURE_EXIT_VIEW";
	String MODE_HAS_MOREGAME_BTN = "FEATURE_HAS_MOREGAME_BTN";
	String MODE_HAS_LOGOUT = "FEATURE_HAS_LOGOUT";
	String MODE_HAS_SHARE = "FEATURE_HAS_SHARE";
	String MODE_HAS_FRIEND = "FEATURE_HAS_FRIEND";
	String MODE_HAS_RANK = "FEATURE_HAS_RANK";
	String MODE_HAS_ANNOUNCEMENT = "FEATURE_HAS_ANNOUNCEMENT";
	String MODE_HAS_ACHIEVEMENT = "FEATURE_HAS_ACHIEVEMENT";
	String MODE_HAS_FEEDBACK = "FEATURE_HAS_FEEDBACK";
	String MODE_HAS_CC_RECORD = "FEATURE_HAS_CCRECORD";
	String MODE_HAS_GUEST = "FEATURE_HAS_GUEST";
	String MODE_NEED_UNITED_LOGIN = "FEATURE_NEED_UNITED_LOGIN";
	String MODE_HAS_NEARBY = "FEATURE_HAS_NEARBY";
	String MODE_HAS_GUEST_BIND = "FEATURE_HAS_GUEST_BIND";
	String MODE_HAS_SWITCH_ACCOUNT = "FEATURE_HAS_SWITCH_ACCOUNT";
	String MODE_HAS_MANAGER = "FEATURE_HAS_MANAGER";
	String MODE_HAS_CONVERSATION = "FEATURE_HAS_CONVERSATION";
	String MODE_HAS_FAQS = "FEATURE_HAS_FAQS";
	String MODE_HAS_HELPSHIFT = "FEATURE_HAS_HELPSHIFT";
	String MODE_HAS_SWRVE = "FEATURE_HAS_SWRVE";
	String MODE_HAS_GOOGLEGAMESERVICE = "FEATURE_HAS_GOOGLEGAMESERVICE";

	// Swrve
	String SWRVE_FUNC = "SWRVE_FUNC";
	/**
	 * The five SWRVE_FUNC_ values are declared under the SWRVE_FUNC key. The argument keys after
	 * them use the same five suffixes (EVENT, PURCHASE, CURRENCYGIVEN, USERUPDATE, IAP), one group
	 * per function. SWRVE_RESOURCE belongs to none of these groups.
	 */
	String SWRVE_FUNC_EVENT = "SWRVE_FUNC_EVENT";
	String SWRVE_FUNC_PURCHASE = "SWRVE_FUNC_PURCHASE";
	String SWRVE_FUNC_CURRENCYGIVEN = "SWRVE_FUNC_CURRENCYGIVEN";
	String SWRVE_FUNC_USERUPDATE = "SWRVE_FUNC_USERUPDATE";
	String SWRVE_FUNC_IAP = "SWRVE_FUNC_IAP";
	String SWRVE_EVENT_NAME = "SWRVE_EVENT_NAME";
	String SWRVE_EVENT_PAYLOAD = "SWRVE_EVENT_PAYLOAD";
	String SWRVE_PURCHASE_ITEM = "SWRVE_PURCHASE_ITEM";
	String SWRVE_PURCHASE_CURRENCY = "SWRVE_PURCHASE_CURRENCY";
	String SWRVE_PURCHASE_COST = "SWRVE_PURCHASE_COST";
	String SWRVE_PURCHASE_QUANTITY = "SWRVE_PURCHASE_QUANTITY";
	String SWRVE_CURRENCYGIVEN_CURRENCY = "SWRVE_CURRENCYGIVEN_CURRENCY";
	String SWRVE_CURRENCYGIVEN_AMOUNT = "SWRVE_CURRENCYGIVEN_AMOUNT";
	String SWRVE_USERUPDATE_ATTRIBUTES = "SWRVE_USERUPDATE_ATTRIBUTES";
	String SWRVE_IAP_QUANTITY = "SWRVE_IAP_QUANTITY";
	String SWRVE_IAP_PRODUCTID = "SWRVE_IAP_PRODUCTID";
	String SWRVE_IAP_PRODUCTPRICE = "SWRVE_IAP_PRODUCTPRICE";
	String SWRVE_IAP_CURRENCY = "SWRVE_IAP_CURRENCY";
	String SWRVE_IAP_REWARDS = "SWRVE_IAP_REWARDS";
	String SWRVE_RESOURCE = "SWRVE_RESOURCE";

	int PAY_COOLPAD = 6;
	/**
	 * cmcc info
	 */
	String CCTYPE_CMCC = "CCTYPE_CMCC";
	/**
	 * The four carrier values are strings, not ints. The unknown case keeps the UNKNOW spelling.
	 */
	String CCTYPE_CTCC = "CCTYPE_CTCC";
	String CCTYPE_CUCC = "CCTYPE_CUCC";
	String CCTYPE_UNKNOW = "CCTYPE_UNKNOW";
	
	String ENABLE_EXLOGIN_GUEST = "ENABLE_EXLOGIN_GUEST";
	String ENABLE_EXLOGIN_WEIBO = "ENABLE_EXLOGIN_WEIBO";
	String ENABLE_EXLOGIN_MOBILE = "ENABLE_EXLOGIN_MOBILE";

	String LIANYUN = "LIANYUN";

	String UNISDK_SERVER_URL = "UNISDK_SERVER_URL";
	String UNISDK_SERVER_KEY = "UNISDK_SERVER_KEY";	
	String UNISDK_CREATEORDER_URL = "UNISDK_CREATEORDER_URL";
	String UNISDK_QUERYORDER_URL = "UNISDK_QUERYORDER_URL";

	String TIMELINE_KEY = "TIMELINE_KEY";

	////////////////////////////////////////////////////////////////// C CONST

	//最大支持的价值
	float C_MAX_PRICE = 10000;
	/**
	 * The two exchange keys are upper case, but CURRENCY and RATE below them are the lower-case
	 * strings "currency" and "rate".
	 */
	String EXCHANGE_RATE = "EXCHANGE_RATE";
	String EXCHANGE_UNIT = "EXCHANGE_UNIT";
	String CURRENCY = "currency";
	String RATE = "rate";

	/**
	 * Both values keep the CALSSS spelling, which a lookup must copy exactly.
	 */
	String FAIL_ACTIVITY_CALSSS = "FAIL_ACTIVITY_CALSSS";
	String SUCCESS_ACTIVITY_CALSSS = "SUCCESS_ACTIVITY_CALSSS";

	/**
	 * These three are values to compare against, not keys. PSEUDO_UID is the string "0", so it
	 * never equals an int zero and must be compared with String.equals.
	 */
	String INVALID_DEVICE_ID = "unknown_device";
	String INVALID_UID = "";
	String PSEUDO_UID = "0";

	String LOGIN_CHANNEL = "LOGIN_CHANNEL";
	String UPLOAD_DATA_TYPE = "UPLOAD_DATA_TYPE";
	/**
	 * The splash types are 1 and 2 and come before their key SPLASH_TYPE, so 0 matches neither
	 * type.
	 */
	int SPLASH_TYPE_PNG = 1;
	int SPLASH_TYPE_MEDIA = 2;
	String SPLASH_TYPE = "SPLASH_TYPE";
	String SPLASH_COLOR = "SPLASH_COLOR";
	int DATA_REPORT_MODE_DEFAULT = 1;   //外部 login 调用后上报数据
	int DATA_REPORT_MODE_AFTER_LOGIN = 2;  //Unisdk 登入后上报数据
	String DATA_REPORT_MODE = "DATA_REPORT_MODE";
	String RETRIEVE_USER = "RETRIEVE_USER";
	/**
	 * The retrieve flag uses 1 for true and 0 for false. This is the same int convention as
	 * DEBUG_MODE.
	 */
	int RETRIEVE_USER_TRUE = 1;
	int RETRIEVE_USER_FALSE = 0;

	//-----------------------分享的相关返回
	String NT_CALLBACK_MESSAGE = "NT_CALLBACK_MESSAGE";
	String NT_LINE_ERROR_CODE = "NT_LINE_ERROR_CODE";
	String NT_OAUTH_ACCESS_TOKEN = "NT_OAUTH_ACCESS_TOKEN";
	String NT_CDN_SERVER = "NT_CDN_SERVER";

	/**
	 * The share types take the consecutive codes 100 to 109. This range does not overlap the
	 * login-type codes 0 to 11, so an int holding one kind of code can never equal a code of the
	 * other kind.
	 */
	int NT_SHARE_TYPE_WEIBO          = 100 ;
	int NT_SHARE_TYPE_WEIXIN_FRIEND  = 101 ;
	int NT_SHARE_TYPE_WEIXIN_TIMELINE= 102 ;
	int NT_SHARE_TYPE_YIXIN_FRIEND   = 103 ;
	int NT_SHARE_TYPE_YIXIN_TIMELINE = 104 ;
	int NT_SHARE_TYPE_QQ             = 105 ;
	int NT_SHARE_TYPE_QZONE          = 106 ;
	int NT_SHARE_TYPE_PLUS           = 107 ;
	int NT_SHARE_TYPE_FACEBOOK       = 108 ;
	int NT_SHARE_TYPE_GARENA         = 109 ;

	/**
	 * There are two parallel sets of paging keys, each with a start index, a count and a total.
	 * One set is for all friends and the other for friends in game, and the declaration order
	 * differs between them.
	 */
	String NT_QUERY_FRIENDS_START_INDEX	= "NT_QUERY_FRIENDS_START_INDEX";
	String NT_QUERY_FRIENDS_TOTAL			= "NT_QUERY_FRIENDS_TOTAL";
	String NT_QUERY_FRIENDS_COUNT			= "NT_QUERY_FRIENDS_COUNT";
	String NT_QUERY_FRIENDS_IN_GAME_START_INDEX	= "NT_QUERY_FRIENDS_IN_GAME_START_INDEX"; 
	String NT_QUERY_FRIENDS_IN_GAME_COUNT = "NT_QUERY_FRIENDS_IN_GAME_COUNT";
	String NT_QUERY_FRIENDS_IN_GAME_TOTAL = "NT_QUERY_FRIENDS_IN_GAME_TOTAL";

	String PAY_CB_URL = "PAY_CB_URL";

	String USER_ID = "USER_ID";
	String USER_KEY = "USER_KEY";
	
	String SHOULDSCCPAUSED = "SHOULDSCCPAUSED";
	
	String SERVER_ID = "SERVER_ID";
	
	String CPCODE = "CPCODE";
	String PRODUCT_NAME_PREFIX = "PRODUCT_NAME_PREFIX";
	String CPID = "CPID";
	String PAYCODE = "PAYCODE";
	
	// cmm
    String MONTHTYPE = "MONTHTYPE";
    /**
     * The month types are the strings "0", "1" and "2", not ints. They must be compared as
     * strings.
     */
    String MONTHTYPE_OTHER = "0"; // other
    String MONTHTYPE_SUBMONTH = "1"; // subscription
    String MONTHTYPE_UNSUBMONTH = "2"; // non-subscription
	
}
