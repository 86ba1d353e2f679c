/*
 * Exercises the VellalinDK adapter directly, with Recorder acting as the game's listener and
 * noting each answer as text in heard. setUp inits, logs in and then clears heard, so each test
 * sees only its own answers. Payments are observed through BDGameSDK.lastOrder, which changes once
 * an order reaches the SDK.
 */
package com.vellalin.mg;

import android.app.Activity;
import android.os.Bundle;

import appserver.AppServer;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platformsdk.PayOrderInfo;
import com.talteno.ane.AirHost;
import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.common.PaymentTO;
import com.vellalin.error.DialogError;
import com.vellalin.error.VellalinError;
import com.vellalin.listener.DialogListener;
import com.vellalin.listener.PaymentListener;
import com.vellalin.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class VellalinDKTest {

	private Activity activity;
	private VellalinDK dk;
	private final List<String> heard = new ArrayList<String>();

	/** Notes every answer the adapter gives a game. */
	private final Recorder recorder = new Recorder();

	/**
	 * One object serves both interfaces; the shared onComplete logs the Bundle's state, which is
	 * null when absent.
	 */
	private class Recorder implements DialogListener, PaymentListener {
		public void onComplete(Bundle values) { heard.add("complete " + values.getString("state")); }
		public void onVellalinError(VellalinError e) { heard.add("vellalin " + e.getMErrorMessage()); }
		public void onError(DialogError e) { heard.add("error " + e.getMessage()); }
		public void onError(Error e) { heard.add("error " + e.getMessage()); }
		public void onCannel() { heard.add("cancel"); }
	}

	@Before
	public void setUp() throws Exception {
		AppServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		dk = (VellalinDK) MGBaseAbstract.getInstance(Vellalin.class, activity, "110", "TEST0000");
		dk.mgInit(activity, false, (code, msg) -> heard.add("init " + code));
		dk.mgLogin(activity, recorder);
		// Login completes without a state entry, hence complete null.
		AirHost.runUntil(() -> heard.contains("complete null"));
		heard.clear();
	}

	private PaymentTO payment(String fixedmoney, String paymoney, String count) {
		PaymentTO to = new PaymentTO();
		// Login saved the mid under mg_prefix_mid, so the payments use a user the server knows.
		to.uid = Util.getValueFromSharedPreferencesSave("mg_prefix_mid", activity);
		to.sid = "1";
		to.fixedmoney = fixedmoney;
		to.paymoney = paymoney;
		to.count = count;
		return to;
	}

	private PayOrderInfo pay(PaymentTO to) {
		PayOrderInfo before = BDGameSDK.lastOrder();
		dk.mgPayment(activity, to, recorder);
		// The order reaches the SDK only after the server answers, so the helper waits for
		// lastOrder to change.
		AirHost.runUntil(() -> BDGameSDK.lastOrder() != before);
		return BDGameSDK.lastOrder();
	}

	@Test
	public void fixedAmountIsPaymoneyTimesCountWithAnEmptyCountTakenAsOne() {
		// 6 times a count of 2 is 12, sent as 1200 cents; an empty count is taken as 1, giving
		// 600.
		assertEquals(1200, pay(payment("1", "6", "2")).getTotalPriceCent());
		assertEquals(600, pay(payment("1", "6", "")).getTotalPriceCent());
		assertEquals("元宝", BDGameSDK.lastOrder().getProductName());
	}

	@Test
	public void nonFixedAmountSendsZero() {
		// fixedmoney 0 sends 0 cents whatever paymoney says, and a null count is accepted.
		assertEquals(0, pay(payment("0", "6", null)).getTotalPriceCent());
	}

	@Test
	public void fixedAmountOfZeroReportsTheErrorAndSendsNoOrder() {
		dk.mgPayment(activity, payment("1", "0", "1"), recorder);
		// The zero-amount check answers at once, before any request, so no wait is needed.
		assertEquals("[vellalin 固定充值,金额必须大于0]", heard.toString());
		assertEquals(600, pay(payment("1", "6", "1")).getTotalPriceCent());
		// The next order is the valid one at 600 cents, and it fails under the default pay answer.
		assertEquals("[vellalin 固定充值,金额必须大于0, error 用户支付失败]", heard.toString());
	}

	@Test
	public void appServersBusinessErrorReachesTheGame() {
		PaymentTO to = payment("1", "6", "1");
		to.uid = "unknown";
		dk.mgPayment(activity, to, recorder);
		AirHost.runUntil(() -> !heard.isEmpty());
		// The server's own message reaches onVellalinError unchanged.
		assertEquals("[vellalin uid does not exist]", heard.toString());
	}

	@Test
	public void cancellingTheWaitForTheOrderReportsAnError() {
		// A no-op executor keeps the order request from running, which leaves the wait box open to
		// cancel.
		ShadowPausedAsyncTask.overrideExecutor(request -> { });
		dk.mgPayment(activity, payment("1", "6", "1"), recorder);
		ShadowDialog.getLatestDialog().cancel();
		AirHost.runUntil(() -> !heard.isEmpty());
		// Cancelling the wait box becomes a VellalinError, not a cancel.
		assertEquals("[vellalin 获取订单失败]", heard.toString());
	}

	@Test
	public void baiduLoginAnswers() {
		dk.loginCallbackListener.onResponse(-20, "", null);
		dk.loginCallbackListener.onResponse(-21, "", null);
		BDGameSDK.logout();
		// Code 0 after BDGameSDK.logout finds no user, so it is reported as a failure, like -21.
		dk.loginCallbackListener.onResponse(0, "", null);
		AirHost.runUntil(() -> heard.size() == 3);
		assertEquals("[cancel, error 用户登录失败, error 用户登录失败]", heard.toString());
	}

	@Test
	public void baiduPayAnswers() {
		dk.mgPayment(activity, payment("1", "6", "1"), recorder);
		AirHost.runUntil(() -> !heard.isEmpty());
		heard.clear();
		dk.payCallbackListener.onResponse(-32, "", null);
		dk.payCallbackListener.onResponse(-30, "", null);
		dk.payCallbackListener.onResponse(-1, "", null);
		// -32 completes without state, -30 completes with state 308, and -1 fails; all three
		// answer synchronously.
		assertEquals("[complete null, complete 308, error 用户支付失败]", heard.toString());
	}

	@Test
	public void initWithAContextThatIsNotAnActivityFails() {
		dk.mgInit(RuntimeEnvironment.getApplication(), false, (code, msg) -> heard.add("init " + code));
		// A Context that is not an Activity fails init with 101, synchronously.
		assertEquals("[init 101]", heard.toString());
	}

	@Test
	public void theFirstInstanceIsKept() {
		// Later getInstance calls return the first instance, whatever class and ids they pass.
		assertSame(dk, MGBaseAbstract.getInstance(VellalinDK.class, activity, "999", "other"));
	}
}
