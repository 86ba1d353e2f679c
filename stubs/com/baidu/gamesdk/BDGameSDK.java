/*
 * Stand-in for the Baidu game SDK, a sign-in, billing and ad service that can't be had here.
 * Sign-in gives each login a fresh uid and access token; the floating window's two events
 * (account switch, session expiry) are offered to the host; billing answers unpaid unless a
 * test's own call sets the answer. Each call is printed and noted in calls().
 */
package com.baidu.gamesdk;

import android.app.Activity;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BDGameSDK {

	/** Any code but 0, -30 and -32 is a failed payment. */
	public static final int PAY_FAILED = -31;

	private static final List<String> CALLS = new ArrayList<String>();
	private static int payAnswer = PAY_FAILED;
	private static int users;
	private static String loginUid;
	private static String loginAccessToken;
	private static IResponse<Void> changeAccountListener;
	private static IResponse<Void> sessionInvalidListener;
	private static PayOrderInfo lastOrder;

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> callback) {
		note("init " + setting.appID + " " + setting.orientation + " " + setting.domain);
		boolean valid = setting.appID > 0 && setting.appKey != null && setting.appKey.length() > 0;
		callback.onResponse(valid ? 0 : -10, valid ? "init ok" : "no app id or key", null);
	}

	public static void login(IResponse<Void> callback) {
		// Signs in at once with no login page, unlike the Baidu SDK.
		signIn();
		callback.onResponse(0, "login ok", null);
	}

	public static void logout() {
		note("logout " + loginUid);
		loginUid = null;
		loginAccessToken = null;
	}

	public static String getLoginUid() {
		return loginUid;
	}

	public static String getLoginAccessToken() {
		return loginAccessToken;
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> callback) {
		// notifyUrl is ignored and the answer comes at once; the Baidu SDK shows its pay page
		// first.
		note("pay " + order);
		lastOrder = order;
		callback.onResponse(payAnswer, payAnswer == 0 ? "paid" : "unpaid", order);
	}

	public static void destroy() {
		note("destroy");
	}

	/** The floating window: the user signs in as another account. */
	public static void switchAccountFromWindow() {
		signIn();
		changeAccountListener.onResponse(0, "change account ok", null);
	}

	/** The floating window: the signed-in session has expired. */
	public static void expireSession() {
		logout();
		sessionInvalidListener.onResponse(0, "session invalid", null);
	}

	/** For a test's own call only: the code the next payments answer. */
	public static void setPayAnswer(int resultCode) {
		payAnswer = resultCode;
	}

	public static PayOrderInfo lastOrder() {
		return lastOrder;
	}

	public static List<String> calls() {
		return CALLS;
	}

	static void note(String call) {
		System.out.println("BDGameSDK: " + call);
		CALLS.add(call);
	}

	private static void signIn() {
		loginUid = "bd" + (++users);
		loginAccessToken = UUID.randomUUID().toString();
		note("login " + loginUid);
	}
}
