/*
 * Builds a one-screen demo that runs SDK calls through MGBaseAbstract.getInstance, always passing
 * Vellalin.class, a Context and the fixed app id and key. onCreate starts init, registers the
 * switch-account and logout listeners, then stacks six buttons in a vertical LinearLayout; each
 * button starts one SDK call and reports the outcome with Util.alert. Three buttons read user
 * values from SharedPreferences under "mg_prefix_" keys, which this class never writes. The
 * lifecycle overrides call super first and then pass the same event on to the SDK.
 */
package com.vellalin.demo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.appserver.MGCallbackListener;
import com.vellalin.common.PaymentTO;
import com.vellalin.error.DialogError;
import com.vellalin.error.VellalinError;
import com.vellalin.listener.DialogListener;
import com.vellalin.listener.PaymentListener;
import com.vellalin.listener.ServiceListener;
import com.vellalin.mg.Constant;
import com.vellalin.mg.Vellalin;
import com.vellalin.utils.Util;

public class DemoActivity extends Activity {

	/**
	 * Passed unchanged, with appkey, to every getInstance call in this class, so all calls use the
	 * same id and key pair.
	 */
	private final String appid = "110";
	private final String appkey = "TEST0000";

	/**
	 * 切换用户监听
	 */
	private DialogListener switchAccountListener = new DialogListener() {

		// This listener instance is used twice: it is registered in onCreate with
		// setMgSwitchAccmoutListener and passed to mgSwitchAccount by the switch button, so both
		// paths report through these alerts.
		@Override
		public void onComplete(Bundle values) {
			Util.alert(DemoActivity.this, "switchAccount ok");
		}

		@Override
		public void onVellalinError(VellalinError e) {
			Util.alert(DemoActivity.this, "onError:" + e.getMessage());

		}

		// A cancel is ignored, so the user gets no alert for it.
		@Override
		public void onCannel() {

		}

		@Override
		public void onError(DialogError e) {
			Util.alert(DemoActivity.this, "onError:" + e.getMessage());

		}

	};

	/**
	 * 注销监听
	 */
	private ServiceListener logoutListener = new ServiceListener() {

		@Override
		public void onVellalinError(VellalinError e) {
			Util.alert(DemoActivity.this, "onError:" + e.getMessage());
		}

		@Override
		public void onError(Error e) {
			Util.alert(DemoActivity.this, "onError:" + e.getMessage());
		}

		// Like switchAccountListener, this object is both registered with setMgLogoutListener and
		// passed to mgLogout by the logout button, so either path ends in these alerts.
		@Override
		public void onComplete(Bundle values) {
			Util.alert(DemoActivity.this, "logout OK");
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 1.初始化
		MGBaseAbstract.getInstance(Vellalin.class, this, appid, appkey).mgInit(this, false, new MGCallbackListener() {

			@Override
			public void callback(int code, String desc) {
				// Only CALLBACK_INIT_SUCCESS shows an alert; any other code, CALLBACK_INIT_FALSE
				// included, matches no case and is silently ignored.
				switch (code) {
				case Constant.CALLBACK_INIT_SUCCESS:
					Util.alert(DemoActivity.this, "\u521d\u59cb\u5316\u6210\u529f");
					break;
				}
			}
		});

		// 监听用户切换
		MGBaseAbstract.getInstance(Vellalin.class, this, appid, appkey).setMgSwitchAccmoutListener(switchAccountListener);

		// 监听游戏注销
		MGBaseAbstract.getInstance(Vellalin.class, this, appid, appkey).setMgLogoutListener(logoutListener);

		// 1.登录, 显示mid和token
		Button loginButton = new Button(this);
		loginButton.setText("\u767b\u5f55");
		loginButton.setVisibility(View.VISIBLE);
		// Full width and wrap-content height give each button its own full-width row in the
		// vertical layout; the buttons below use the same params.
		loginButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Declared final so the anonymous DialogListener below can use it once the login
				// finishes.
				final Context context = v.getContext();
				MGBaseAbstract.getInstance(Vellalin.class, context, appid, appkey).mgLogin(context, new DialogListener() {

					@Override
					public void onCannel() {

					}

					@Override
					public void onComplete(Bundle values) {
						
						// Both values come from the result Bundle; if a key is missing, getString
						// returns null and the concatenation shows the text "null".
						Util.alert(context, "mid:" + values.getString("mg_prefix_mid") 
								+ "token: " + values.getString("mg_prefix_token"));

					}

					@Override
					public void onVellalinError(VellalinError e) {

						// This handler uses getMErrorMessage, while the other error handlers in
						// this class use getMessage.
						Util.alert(context, "onVellalinError:" + e.getMErrorMessage());

					}

					@Override
					public void onError(DialogError e) {
						Util.alert(context, "onError:" + e.getMessage());
					}
				});
			}
		});

		// 2、读取用户信息
		Button readButton = new Button(this);
		readButton.setText("\u4e2a\u4eba\u4fe1\u606f");
		readButton.setVisibility(View.VISIBLE);
		readButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		readButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = v.getContext();
				// This class never stores these keys, so the alert shows whatever Util returns for
				// them at click time.
				String mid = Util.getValueFromSharedPreferencesSave("mg_prefix_mid", context);
				String username = Util.getValueFromSharedPreferencesSave("mg_prefix_username", context);
				Util.alert(context, "get from share preference info: mid=" + mid + "  username:" + username);
			}
		});

		// 4、向appserver发送服务器sid
		Button sendButton = new Button(this);
		sendButton.setText("\u5411\u8611\u83c7\u53d1\u9001\u670d\u52a1\u5668id");
		sendButton.setVisibility(View.VISIBLE);
		sendButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		sendButton.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {

				Context context = v.getContext();
				// The stored mid is sent with the fixed server id "1", the same value used for
				// to.sid in the payment request; no listener is passed, so nothing reports the
				// outcome here.
				MGBaseAbstract.getInstance(Vellalin.class, context, appid, appkey).mgSendCpSid(context, 
						Util.getValueFromSharedPreferencesSave("mg_prefix_mid", context), "1");
			}
		});

		// 7、注销
		Button switchButton = new Button(this);
		switchButton.setText("\u6ce8\u9500");
		switchButton.setVisibility(View.VISIBLE);
		switchButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		switchButton.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("\u6ce8\u9500\u6309\u94ae");
				// This button's text refers to logout, but it calls mgSwitchAccount, with results
				// going to switchAccountListener.
				MGBaseAbstract.getInstance(Vellalin.class, DemoActivity.this, appid, appkey).mgSwitchAccount(DemoActivity.this, switchAccountListener);
			}
		});

		// 8、退出
		Button logoutButton = new Button(this);
		logoutButton.setText("\u9000\u51fa");
		logoutButton.setVisibility(View.VISIBLE);
		logoutButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		logoutButton.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {

				Context context = v.getContext();
				// Reuses the shared logoutListener, so the result alert is the same as for a
				// logout reported through setMgLogoutListener.
				MGBaseAbstract.getInstance(Vellalin.class, context, appid, appkey).mgLogout(context, logoutListener);
			}
		});

		// 9、支付
		Button paymentButton = new Button(this);
		paymentButton.setText("\u5546\u54c1\u652f\u4ed8");
		paymentButton.setVisibility(View.VISIBLE);
		paymentButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		paymentButton.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {

				final Context context = v.getContext();

				PaymentTO to = new PaymentTO();
				// uid, usn and gid come from the same stored "mg_prefix_" keys as the read button;
				// any of them can be whatever Util returns for a key that was never stored.
				to.uid = Util.getValueFromSharedPreferencesSave("mg_prefix_mid", context);
				to.usn = Util.getValueFromSharedPreferencesSave("mg_prefix_username", context);
				to.gid = Util.getValueFromSharedPreferencesSave("mg_prefix_gameid", context);
				to.sid = "1";
				to.eif = "eif";
				to.produceName = "\u7834\u5929\u65a7";
				to.nickname = "nickname";
				// Both amounts are "1"; Constant sets NOT_FIXED_PAY_MONEY_AMOUNT to "0", a value
				// this demo never sends.
				to.fixedmoney = "1";
				to.paymoney = "1";

				MGBaseAbstract.getInstance(Vellalin.class, context, appid, appkey).mgPayment(context, to, new PaymentListener() {

					@Override
					public void onComplete(Bundle values) {

						// The result state is read from the "state" key of the returned Bundle.
						Util.alert(context, "MgPayDialog onComplete state:" + values.getString("state"));
					}

					@Override
					public void onVellalinError(VellalinError e) {

						Util.alert(context, "onVellaLinError:" + e.getMessage());

					}

					@Override
					public void onError(Error e) {

						Util.alert(context, "error:" + e.getMessage());
					}
				});
			}
		});

		// The order of the addView calls sets the order of the buttons from top to bottom.
		LinearLayout frame = new LinearLayout(this);
		frame.setOrientation(LinearLayout.VERTICAL);
		frame.addView(loginButton);
		frame.addView(readButton);
		frame.addView(sendButton);
		frame.addView(switchButton);
		frame.addView(logoutButton);
		frame.addView(paymentButton);
		setContentView(frame);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each lifecycle override calls super before passing the event to the SDK; the other three
		// do the same for pause, resume and stop.
		MGBaseAbstract.getInstance(Vellalin.class, this, appid, appkey).mgDestroy(DemoActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MGBaseAbstract.getInstance(Vellalin.class, this, appid, appkey).mgPause(DemoActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MGBaseAbstract.getInstance(Vellalin.class, this, appid, appkey).mgResume(DemoActivity.this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		MGBaseAbstract.getInstance(Vellalin.class, this, appid, appkey).mgStop(DemoActivity.this);
	}
}
