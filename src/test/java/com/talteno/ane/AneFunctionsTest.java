/*
 * Checks each extension function through AirHost against AppServer and the BDGameSDK class. The
 * tests read and set that class's static state: pay answer, recorded calls, last order and login
 * uid. Each test builds a new host and completes init, so the events of one test are not seen by
 * another. Events are matched in order by await, so each expected code must come after the ones
 * already consumed.
 */
package com.talteno.ane;

import android.app.Activity;

import appserver.AppServer;
import com.adobe.fre.FREObject;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platformsdk.PayOrderInfo;
import com.talteno.ane.functions.InitFunction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AneFunctionsTest {

	private AirHost host;

	@Before
	public void init() throws Exception {
		host = new AirHost(Robolectric.buildActivity(Activity.class).setup().get());
		host.call("MG_InitFunction", FREObject.newObject("110"), FREObject.newObject("TEST0000"), FREObject.newObject(true));
		assertEquals("初始化成功", host.await("MGInitFunction_Success"));
	}

	@After
	public void unpaid() {
		// setPayAnswer is static, so each test leaves payments failing again for the next one.
		BDGameSDK.setPayAnswer(BDGameSDK.PAY_FAILED);
	}

	/**
	 * The login event reads mid,token,username, for example 12,ab,user12.
	 */
	private String[] login() {
		host.call("MG_LoginFunction");
		return host.await("MGLoginFunction_Success").split(",");
	}

	@Test
	public void loginStoresTheAppServersUserAndGetUserInfoReadsItBack() {
		String[] login = login();
		assertTrue(login[0].matches("\\d+"));
		assertEquals("user" + login[0], login[2]);
		assertNotEquals("null", login[1]);
		// GetUserInfo returns mid,username,token, so login parts 0, 2 and 1 are rejoined in that
		// order; its event labels the same three values.
		assertEquals(login[0] + "," + login[2] + "," + login[1], host.call("MG_GetUserInfoFunction").getAsString());
		assertEquals("mid=" + login[0] + ",username=" + login[2] + ",token=" + login[1], host.await("GetUserInfoFunction_Result"));
	}

	@Test
	public void sendCpSidReachesTheAppServer() {
		String mid = login()[0];
		host.call("MG_SendCpSidFunction", FREObject.newObject("7"));
		// Polls because SendCpSid gives no success event; AppServer records sid 7 against the mid.
		AirHost.runUntil(() -> "7".equals(AppServer.sidOf(mid)));
	}

	@Test
	public void paymentSendsTheOrderToBillingWhichAnswersUnpaidUnlessTheTestSetsIt() {
		login();
		host.call("MG_PayFunction", FREObject.newObject("1"), FREObject.newObject("eif"), FREObject.newObject("nick"),
				FREObject.newObject("1"), FREObject.newObject("6"));
		// The default answer fails, yet the order was already built: the last argument 6 gives 600
		// cents and a serial starting with order.
		assertEquals("用户支付失败", host.await("MGPayFunction_Error"));
		PayOrderInfo order = BDGameSDK.lastOrder();
		assertTrue(order.getCooperatorOrderSerial().startsWith("order"));
		assertEquals(600, order.getTotalPriceCent());

		// 0 makes the SDK report success; the second order gets a new serial, and 2 gives 200
		// cents.
		BDGameSDK.setPayAnswer(0);
		host.call("MG_PayFunction", FREObject.newObject("1"), FREObject.newObject("eif"), FREObject.newObject("nick"),
				FREObject.newObject("1"), FREObject.newObject("2"));
		assertEquals("success", host.await("MGPayFunction"));
		assertNotEquals(order.getCooperatorOrderSerial(), BDGameSDK.lastOrder().getCooperatorOrderSerial());
		assertEquals(200, BDGameSDK.lastOrder().getTotalPriceCent());
	}

	@Test
	public void logoutSignsTheBaiduUserOut() {
		login();
		host.call("MG_LogoutFunction");
		assertEquals("logout ok", host.await("MGLogoutFunction"));
		// Logout also clears the SDK's login uid.
		assertNull(BDGameSDK.getLoginUid());
	}

	@Test
	public void floatingWindowSwitchStoresTheNewUserAndSessionExpiryReportsLogout() {
		String mid = login()[0];
		BDGameSDK.switchAccountFromWindow();
		host.await("MGSwitchFunction_succ");
		String[] user = host.call("MG_GetUserInfoFunction").getAsString().split(",");
		// The switch brings in a new user, so GetUserInfo no longer shows the login mid, while the
		// username still follows user plus mid.
		assertNotEquals(mid, user[0]);
		assertEquals("user" + user[0], user[1]);

		BDGameSDK.expireSession();
		// Expiry is reported under the switch event code as well.
		host.await("MGSwitchFunction_succ");
	}

	@Test
	public void pauseResumeDestroyAndAdPageReachTheSdk() {
		// Slicing from this size ignores SDK calls recorded before these five functions.
		int before = BDGameSDK.calls().size();
		host.call("MG_ShowAdFunction", FREObject.newObject(0));
		host.call("MG_ShowAdFunction", FREObject.newObject(1));
		host.call("MG_PauseFunction");
		host.await("PauseFunction1");
		host.call("MG_ResumeFunction");
		host.await("ResumeFunction1");
		host.call("MG_DestroyFunction");
		// Five function calls give six entries; Pause and Resume are awaited so that their calls
		// are recorded before the check.
		assertEquals("[ActivityAdPage.onResume, ActivityAdPage.onStop, ActivityAdPage.onStop, ActivityAnalytics.onResume, "
				+ "ActivityAdPage.onResume, destroy]", BDGameSDK.calls().subList(before, BDGameSDK.calls().size()).toString());
	}

	@Test
	public void functionsBeforeInitReportTheirOwnErrors() {
		// Clearing the static instance makes every function act as if init never ran. Each one
		// reports an error event named after it, while SendCpSid uses the MG prefix.
		InitFunction.vellalin = null;
		for (String name : new String[] {"Login", "Logout", "Destroy", "Pause", "Resume"}) {
			host.call("MG_" + name + "Function");
			host.await(name + "FunctionError");
		}
		host.call("MG_SendCpSidFunction", FREObject.newObject("1"));
		host.await("MGSendCpSidFunctionError");
	}
}
