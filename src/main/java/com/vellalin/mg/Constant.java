/*
 * Holds shared constants: init callback codes, relative server action paths and payment-related
 * values.
 */
package com.vellalin.mg;

/**
 *常量定义
 */
public class Constant {
	// CALLBACK
	public static final int CALLBACK_INIT_SUCCESS = 200;
	/**
	 * DemoActivity checks only the success code, so this code matches no case there and is
	 * ignored.
	 */
	public static final int CALLBACK_INIT_FALSE = 101;
	
	// URL 
	public static final String APP_SERVER_URL_GET_TOKEN = "/dk/game/login.action";
	public static final String APP_SERVER_URL_PAY_INFO = "/dkPay/dkPayOrder.action";
	public static final String APP_SERVER_SCP_INFO = "/dk/game/fetchServerId.action";
	
	public static final int EXCHANGE_RAGE = 10;

	// 非固定金额的参数值
	public static final String NOT_FIXED_PAY_MONEY_AMOUNT = "0";
	
	public static final int appID_91Bean = 109026;
	public static final String appKEY_91Bean = "YOUR_91BEAN_APP_KEY";
}
