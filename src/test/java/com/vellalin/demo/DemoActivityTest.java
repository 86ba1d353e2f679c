/*
 * Checks DemoActivity's login and logout buttons against the saved preferences and the SDK's login
 * state.
 */
package com.vellalin.demo;

import android.view.ViewGroup;

import appserver.AppServer;
import com.baidu.gamesdk.BDGameSDK;
import com.vellalin.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

	@Test
	public void loginAndLogoutButtons() throws Exception {
		AppServer.start();
		DemoActivity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
		// Activity setup runs init, whose alert comes first.
		assertEquals("初始化成功", DemoActivityExample.alert(null).toString());
		ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

		buttons.getChildAt(0).performClick();
		// Passing the current alert makes the helper wait for the login answer instead of
		// returning the init alert.
		String alert = DemoActivityExample.alert(ShadowAlertDialog.getLatestAlertDialog()).toString();
		String mid = Util.getValueFromSharedPreferencesSave("mg_prefix_mid", activity);
		assertTrue(mid.matches("\\d+"));
		// The alert joins the mid and the saved scode, for example mid:12token: ab.
		assertEquals("mid:" + mid + "token: " + Util.getValueFromSharedPreferencesSave("mg_prefix_scode", activity), alert);

		buttons.getChildAt(4).performClick();
		assertEquals("logout OK", DemoActivityExample.alert(null).toString());
		// Button 4 logs out and clears the SDK's login uid.
		assertNull(BDGameSDK.getLoginUid());
	}
}
