package com.vellalin.mg;

/**
 * 用于蘑菇DK联运接口的实现类
 */
public class Vellalin extends VellalinDK{
	
	/**
	 * Passes the app id and key straight to VellalinDK without change.
	 */
	public Vellalin(String appId, String appKey) {
		super(appId, appKey);
	}
}
