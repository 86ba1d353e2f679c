/*
 * Public-field bag the game fills before payment; every value is a String and is parsed by the
 * adapter.
 */
package com.vellalin.common;

/**
 * 游戏传入的支付参数
 */
public class PaymentTO {
	/** 蘑菇用户id(mid) */
	public String uid;
	/** 用户名 */
	public String usn;
	/** 游戏id */
	public String gid;
	/** 服务器id */
	public String sid;
	/** 透传参数 */
	public String eif;
	public String nickname;
	/** "1"为固定金额 */
	public String fixedmoney;
	public String paymoney;
	public String produceName;
	public String produceId;
	/**
	 * An empty count is taken as one: with paymoney 6 it gives 600 cents in VellalinDKTest.
	 */
	public String count;
}
