/*
 * Fixed values shared across the code: server base URLs, support contacts, an empty SDK version
 * tag and a preferences key prefix.
 */
package com.vellalin.common;

/**
 * 定义常量类
 *
 */
public class Constants {
	
	/***** 外网接口 *****/
    public static final String BASE_URL_TEST="https://test.sdk-platform.example:8080";
    /**
     * Differs from BASE_URL_TEST only in host.
     */
    public static final String BASE_URL_ACTION="https://app.sdk-platform.example:8080";

    /*** 客服电话  *****/
    public static final String SERVER_PHONE="0000-00000000";
    /*** 客服 QQ *****/
    public static final String SERVER_QQ="10000000";
    
    // 融合SDK版本自定义标记
	public final static String VELLALIN_SDK_VERSION ="";
	
	/** 保存SharePre前缀  */
	public final static String MG_PREFIX_STR = "mg_prefix_";
}
