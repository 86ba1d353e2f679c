/*
 * Drives the extension end to end through AirHost the way an AIR host would, printing what the
 * functions return and waiting on their event codes. The order of steps matters: init comes before
 * login, and login comes before the user-info, sid and pay calls that need the logged-in mid.
 */
package com.talteno.ane;

import android.app.Activity;

import appserver.AppServer;
import com.adobe.fre.FREObject;
import com.baidu.gamesdk.BDGameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the extension as its AIR host would: mvn -q test -Dtest=AneExample
 */
@RunWith(RobolectricTestRunner.class)
public class AneExample {

	@Test
	public void run() throws Exception {
		AirHost host = new AirHost(Robolectric.buildActivity(Activity.class).setup().get());
		host.call("MG_LogoutFunction");
		host.call("MG_InitFunction", FREObject.newObject("110"), FREObject.newObject("TEST0000"), FREObject.newObject(false));
		host.await("MGInitFunction_Success");

		host.call("MG_LoginFunction");
		// The event text splits as mid,token,username, so login[0] is the mid that the app server
		// records.
		String[] login = host.await("MGLoginFunction_Success").split(",");
		host.call("MG_GetUserInfoFunction");

		host.call("MG_SendCpSidFunction", FREObject.newObject("1"));
		// SendCpSid has no event to await, so the loop polls the app server until it stores a sid
		// for this mid.
		AirHost.runUntil(() -> AppServer.sidOf(login[0]) != null);
		System.out.println("app server: mid " + login[0] + " on sid " + AppServer.sidOf(login[0]));

		host.call("MG_PayFunction", FREObject.newObject("1"), FREObject.newObject("eif"), FREObject.newObject("nickname"),
				FREObject.newObject("1"), FREObject.newObject("6"));
		// BDGameSDK answers a payment with failure unless a pay answer is set, so this first
		// payment ends in an error.
		host.await("MGPayFunction_Error");
		host.call("MG_PayFunction", FREObject.newObject("1"), FREObject.newObject("eif"), FREObject.newObject("nickname"),
				FREObject.newObject("1"), FREObject.newObject("0"));
		// Passing 0 as the last argument also ends in an error event.
		host.await("MGPayFunction_Error");

		BDGameSDK.switchAccountFromWindow();
		host.await("MGSwitchFunction_succ");
		host.call("MG_GetUserInfoFunction");
		// Session expiry is awaited under the same MGSwitchFunction_succ code as a window switch.
		BDGameSDK.expireSession();
		host.await("MGSwitchFunction_succ");

		host.call("MG_ShowAdFunction", FREObject.newObject(0));
		host.call("MG_ShowAdFunction", FREObject.newObject(1));
		host.call("MG_PauseFunction");
		host.call("MG_ResumeFunction");
		host.call("MG_LogoutFunction");
		System.out.println("Baidu user after logout: " + BDGameSDK.getLoginUid());
		host.call("MG_DestroyFunction");
	}
}
