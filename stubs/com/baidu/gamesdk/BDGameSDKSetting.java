/*
 * Stand-in for the Baidu game SDK's init settings (the Baidu SDK can't be had here).
 */
package com.baidu.gamesdk;

public class BDGameSDKSetting {

	public enum Orientation { LANDSCAPE, PORTRAIT }

	public enum Domain { DEBUG, RELEASE }

	int appID;
	String appKey;
	Orientation orientation;
	Domain domain;

	public void setAppID(int appID) {
		this.appID = appID;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setOrientation(Orientation orientation) {
		this.orientation = orientation;
	}

	public void setDomain(Domain domain) {
		this.domain = domain;
	}
}
