/*
 * Stand-in for the Baidu game SDK's pause/ad page (an ad service, not rebuilt): it only notes
 * what was called, in BDGameSDK.calls().
 */
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAdPage {

	public interface Listener {
		public void onClose();
	}

	public ActivityAdPage(Activity activity, Listener listener) {
	}

	public void onResume() {
		BDGameSDK.note("ActivityAdPage.onResume");
	}

	public void onStop() {
		BDGameSDK.note("ActivityAdPage.onStop");
	}
}
