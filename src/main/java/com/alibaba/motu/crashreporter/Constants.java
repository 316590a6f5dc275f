/*
 * Declares a pool of string keys in which every field is a public static final String whose value
 * is spelled exactly like its own identifier, so the text of a key and the name of its constant
 * never differ. Because these are compile-time constants, Java copies their values into each class
 * that reads them, so changing a value also requires recompiling those classes.
 */
package com.alibaba.motu.crashreporter;

/**
 * 说明：常量字符串池
 * 
 */

public class Constants {
	/**
	 * The values are case-sensitive uppercase strings, so any comparison with equals must use the
	 * same case.
	 */
	public static final String PAGE = "PAGE";// 页名
	public static final String EVENTID = "EVENTID";// 事件Id
	public static final String ARG1 = "ARG1";// arg1
	public static final String ARG2 = "ARG2";// arg2
	public static final String ARG3 = "ARG3";// arg3
	/**
	 * ARGS is a key of its own, separate from the numbered ARG1 to ARG3 above, not a combination
	 * of them.
	 */
	public static final String ARGS = "ARGS";
	/** 用户的登录账号 */
	public static final String USER = "USER";
	public static final String USERID = "USERID";
	public static final String USERNICK = "USERNICK";
	public static final String CONTEXT = "CONTEXT";
	/** 一个字符串，存储用户自定义的信息 */
	public static final String RESERVES = "RESERVES";
	public static final String UTDID = "UTDID";
	public static final String LL_USERNICK = "LL_USERNICK";
	public static final String LL_USERID = "LL_USERID";
	public static final String CHANNEL = "CHANNEL";
	public static final String ACCESS = "ACCESS";
	public static final String ACCESS_SUBTYPE = "ACCESS_SUBTYPE";
	public static final String PID = "PID";
	/** IMSI */
	public static final String IMSI = "IMSI";
	/** IMEI */
	public static final String IMEI = "IMEI";
	/** device_id */
	public static final String DEVICE_ID = "DEVICE_ID";
	public static final String DEVICE_MODEL = "DEVICE_MODEL";
	/* 国家 */
	public static final String COUNTRY = "COUNTRY";
	public static final String LANGUAGE = "LANGUAGE";
	/** 程序版本信息 */
	public static final String APP_VERSION = "APP_VERSION";
	public static final String APP_SUBVERSION = "APP_SUBVERSION";
	/** SDK版本 */
	public static final String SDKVERSION = "SDKVERSION";
	public static final String CRASH_SDK_NAME = "CRASH_SDK_NAME";
	public static final String CRASH_SDK_VERSION = "CRASH_SDK_VERSION";
	public static final String CRASH_SDK_BUILD = "CRASH_SDK_BUILD";
	public static final String CARRIER = "CARRIER";
	public static final String STARTUP_TIME = "STARTUP_TIME";
	public static final String OS = "OS";
	public static final String OSVERSION = "OSVERSION";
	public static final String FINGERPRINT = "FINGERPRINT";
	public static final String BRAND = "BRAND";
	public static final String CPU = "CPU";
	public static final String RESOLUTION = "RESOLUTION";
	public static final String PROCESS_NAME = "PROCESS_NAME";
	public static final String APP_KEY = "APP_KEY";
	public static final String APP_ID = "APP_ID";
	public static final String APP_BUILD = "APP_BUILD";
	public static final String PACKAGE_NAME = "PACKAGE_NAME";
	/**
	 * RECORD_TIMESTAMP is a different key string from REPORT_CREATE_TIMESTAMP further down, so the
	 * two never match each other.
	 */
	public static final String RECORD_TIMESTAMP = "RECORD_TIMESTAMP";
	/**
	 * RESERVE2 through RESERVE5 are keys separate from RESERVES above, and no RESERVE1 is declared
	 * in this class.
	 */
	public static final String RESERVE2 = "RESERVE2";
	public static final String RESERVE3 = "RESERVE3";
	public static final String RESERVE4 = "RESERVE4";
	public static final String RESERVE5 = "RESERVE5";
	
	/** CrashReport 专用的一些字段 **/
	public static final String REPORT_TYPE = "REPORT_TYPE";
	/*
	 * 报告创建时间，上报时间
	 */
	public static final String REPORT_CREATE_TIME = "REPORT_CREATE_TIME";
	/* 
	 * 上报创建时的时间戳
	 */
	public static final String REPORT_CREATE_TIMESTAMP = "REPORT_CREATE_TIMESTAMP";
	/**
	 * 打开这个开关，则抛过来的异常在sdk里忽略
	 */
	public static final String REPORT_IGNORE = "REPORT_IGNORE";
	/**
	 *  这个tag是业务可以自定义的tag, 上报时带出来的
	 */
	public static final String REPORT_TAG = "REPORT_TAG";

}
