package com.vellalin.common;

/**
 * 请求服务器返回的响应码
 *
 */
public class ResponseCode {

	/**
	 * 正常返回 000
	 */
	public static final String normal = "000";

	/**
	 * 业务错误码前缀,响应码为3xx时代表业务错误
	 */
	public static final String error_pre_business = "3";

	/**
	 * 服务端错误码前缀,响应码为4xx时代表服务端错误
	 */
	public static final String error_pre_server = "4";

	/**
	 * 业务错误码
	 * 
	 */
    public static final class BusinessErrorCode{

    	/**301:密码错误登录。*/
    	public static final String errorLoginPsw = "301";
        
    	/**登录账号禁用302*/
    	public static final String login_disable = "302";
    	
    	/**303:该游戏账号不存在。*/
    	public static final String errorLoginName = "303";

    	/**304:游戏账号为空。*/
    	 public static final String LoginName_isnull = "304";
    	
    	 /**305:该游戏账号已存在。*/
    	 public static final String LoginName_is_exist = "305";
    	 
    	 /**306:game is disable。*/
    	 public static final String game_is_disable = "306";
    	 
    	 /**307:adcode not exist。*/
    	 public static final String adcode_not_exist = "307";
    	 
    	/**311:修改密码失败。*/
    	public static final String errorUpdatePsw = "311";

    	/**
    	 * 312:绑定存在其他手机号
    	 * */
    	public static final String errorBindedMobile = "312";
    	
    	/**407:系统错误。*/
        public static final String errorSystem = "407";

    }
}
