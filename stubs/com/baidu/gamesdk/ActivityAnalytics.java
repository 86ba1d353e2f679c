/*
 * Stand-in for the Baidu game SDK's analytics (not rebuilt): it only notes what was called, in
 * BDGameSDK.calls().
 */
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAnalytics {

	public ActivityAnalytics(Activity activity) {
	}

	public void onResume() {
		BDGameSDK.note("ActivityAnalytics.onResume");
	}

	public void onPause() {
		BDGameSDK.note("ActivityAnalytics.onPause");
	}
}
