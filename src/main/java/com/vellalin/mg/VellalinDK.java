/*
 * Adapts the game-facing MGBaseAbstract API to BDGameSDK. mgInit, mgLogin and mgPayment each start
 * an SDK call, and setMgSwitchAccmoutListener registers SDK listeners; each SDK result arrives in
 * one of the anonymous IResponse fields below. Login and account switch then exchange the SDK's
 * uid and access token for a game account through TokenInfoTask. Payment first fetches an order
 * through PayInfoTask and only then hands a PayOrderInfo to BDGameSDK.pay. Results go back to
 * whichever listener the matching mg* or set* method last stored, so each flow's entry call must
 * come before its callback fires.
 */
package com.vellalin.mg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.appserver.MGCallbackListener;
import com.vellalin.bean.MgInfo;
import com.vellalin.bean.Order;
import com.vellalin.bean.Pay;
import com.vellalin.common.PaymentTO;
import com.vellalin.common.ResponseCode;
import com.vellalin.error.DialogError;
import com.vellalin.error.VellalinError;
import com.vellalin.listener.DialogListener;
import com.vellalin.listener.PayInfoListener;
import com.vellalin.listener.PaymentListener;
import com.vellalin.listener.SendCpSidListener;
import com.vellalin.listener.ServiceListener;
import com.vellalin.listener.TokenInfoListener;
import com.vellalin.task.PayInfoTask;
import com.vellalin.task.SendCpSidTask;
import com.vellalin.task.TokenInfoTask;
import com.vellalin.utils.ProgressUtil;
import com.vellalin.utils.ResourceUtil;
import com.vellalin.utils.Util;

/**
 * Acts as the TokenInfoListener for the normal login flow, so onGotMgInfo below receives the
 * account lookup that tipsLoginCode starts.
 */
public class VellalinDK extends MGBaseAbstract implements TokenInfoListener{
	private final String TAG = "BDLog";
	
	/**
	 * Each listener field is overwritten by its entry method and read later from an asynchronous
	 * callback, so only the most recent caller is notified.
	 */
	private DialogListener  loginListener;
	private ServiceListener logoutListener;
	private PaymentListener paymentListener;
	private DialogListener switchListener;
	private DialogListener otherListener;
	
	/**
	 * Kept in a field so the progress dialog's cancel handler can stop the pending order request.
	 */
	private PayInfoTask payInfoTask;
	private TokenInfoTask mTokenTask;
	
	private Context context;
	private ProgressDialog payProgressDialog;
	/**
	 * Holds the payment being processed so the order callback can read its product name and
	 * pricing mode after payment() returns.
	 */
	private PaymentTO payment;

	//百度官方sdk
	private BDGameSDKSetting mBDGameSDKSetting;
	private ActivityAdPage mActivityAdPage;
	private ActivityAnalytics mActivityAnalytics;
	/**
	 * The activity whose ad page and analytics objects are cached; a lifecycle call with a
	 * different context replaces all of them.
	 */
	private Activity curActivity;
	private Activity uiActivity;//百度初始化接口所需要
	
	private final int STATION_LOGIN = 1;//登陆状态
	private final int STATION_PAY = 2; //充值状态
	/**
	 * Multiplier from the order amount to the SDK price, for example 12 × 100 = 1200.
	 */
	private final int PAY_RATE = 100;
	
	/**
	 * Stored so initCallbackListener can report the SDK's asynchronous init result to the caller
	 * of mgInit.
	 */
	private MGCallbackListener mgCallbackListener;
	
	protected VellalinDK(String appId, String appKey) {
		super(appId, appKey);
	}

	@Override
	public void mgLogin(Context context, DialogListener dialogListener) {
		
		// Stored for tipsLoginCode and onGotMgInfo, which run later and need a context for the
		// token request and for shared preferences.
		this.context = context;
		this.loginListener = dialogListener;
		//百度sdk登录动作
		BDGameSDK.login(loginCallbackListener);
	}	
	
	@Override
	public void mgSendCpSid(Context context, String mid,
			String sid) {
		
		// Declared final so the anonymous listener can cancel this same task once its response
		// arrives; the response itself is not passed on to any caller.
		final SendCpSidTask sendCpSid = SendCpSidTask.newInstance();
		sendCpSid.doRequest(context, appId, appKey, mid, sid, new SendCpSidListener() {
			@Override
			public void onGotSendCpSid() {
				if (sendCpSid != null) {
					sendCpSid.doCancel();
				}
			}
		},Constant.APP_SERVER_SCP_INFO);
		
	}
	
	@Override
	public void mgLogout(Context context, ServiceListener logoutListener) {
		// Also replaces the listener that sessionInvalidCallbackListener reports through.
		this.logoutListener = logoutListener;
		try {
			BDGameSDK.logout();
			// Success is reported right after BDGameSDK.logout returns without throwing, with an
			// empty bundle.
			logoutListener.onComplete(new Bundle());
		} catch (Exception e) {
			if(e.getMessage() != null){
				Log.e(TAG, e.getMessage());
			}
			logoutListener.onError(new Error("退出失败"));
		}
	}

	@Override
	public void setMgSwitchAccmoutListener(
			DialogListener mgSwitchAccmoutListener) {
		this.switchListener = mgSwitchAccmoutListener;
		
		//===设置切换账号监听器===
		BDGameSDK.setSuspendWindowChangeAccountListener(switchAccountCallbackListener);
		//===设置session过期监听器===
		BDGameSDK.setSessionInvalidListener(sessionInvalidCallbackListener);
		
	}

	@Override
	public void setMgLogoutListener(ServiceListener mgLogoutListener) {
		super.setMgLogoutListener(mgLogoutListener);
		this.logoutListener = mgLogoutListener;
		
	}

	@Override
	public void mgUserInfo() {

	}	

	@Override
	public void mgPayment(final Context context,
			final PaymentTO payment,
			final PaymentListener paymentListener) {
		
		this.context = context;
		this.paymentListener = paymentListener;
		// Stores the context and listener first, because the order callback inside payment()
		// reports through these fields.
		payment(payment);
		
	}

	private void payment( PaymentTO payment) {
		
		Pay pay = new Pay();
		pay.setUid(payment.uid);
		pay.setUsn(payment.usn);	
		pay.setSid(payment.sid);
		pay.setGid(payment.gid);
		pay.setTimestamp(String.valueOf(System.currentTimeMillis()));
		pay.setEif(payment.eif);
		
		// A missing or empty count defaults to "1", written back into the caller's PaymentTO.
		if (payment.count == null || "".equals(payment.count)) {
			payment.count = "1";
		}
		
		// In fixed-money mode the amount is paymoney times count, for example paymoney "6" and
		// count "2" give "12". Any other mode sends "0" and leaves the amount open. A non-numeric
		// paymoney or count throws NumberFormatException.
		if ("1".equals(payment.fixedmoney)) {			
			System.out.println("amount:"+ Integer.parseInt(payment.paymoney) * Integer.parseInt(payment.count));
			pay.setAmount(String.valueOf(Integer.parseInt(payment.paymoney) * Integer.parseInt(payment.count)));
			// A non-positive fixed amount reports an error, and no order request goes out.
			if(Integer.parseInt(payment.paymoney) <= 0){
				paymentListener.onVellalinError(new VellalinError("固定充值,金额必须大于0"));
				return;
			}
		}else{
			pay.setAmount("0");
		}		
		// Default product id and name are also written back into the caller's PaymentTO.
		if (payment.produceId == null || "".equals(payment.produceId)) {
			payment.produceId = "1001";
		}
		if (payment.produceName == null || "".equals(payment.produceName)) {
			payment.produceName = "元宝";
		}
		pay.setProduceName(payment.produceName);
		this.payment = payment;
		payInfoTask = PayInfoTask.newInstance();
		payInfoTask.doRequest(context, pay, appId, appKey,new PayInfoListener() {

			@Override
			public void onGotPayInfo(Order order) {
				// Dismisses the dialog that is shown once the request below has been started.
				ProgressUtil.dismiss(payProgressDialog);
				// Any response code other than "000" counts as failure. A null order (the request
				// failed or was cancelled) is reported as a failure too.
				if(order != null && ResponseCode.normal.equals(order.getResponse_code())){					
					//调用百度sdk的支付
					Log.v(TAG,VellalinDK.this.payment.produceName + ">>"
							+ order.getAmount() * PAY_RATE + ">>"
							+ order.getOrder_id());
					// Converts the server order into the SDK's order form; the SDK result then
					// arrives in payCallbackListener.
					PayOrderInfo bdOrder = buildOrderInfo(order,VellalinDK.this.payment);
					BDGameSDK.pay(bdOrder, "https://callback.example:8080/dkPay/dkCallback.do", payCallbackListener);
				}else{
					paymentListener.onVellalinError(new VellalinError(order != null ? order.getResponse_msg() : "获取订单失败"));
				}
			}
			
		}, Constant.APP_SERVER_URL_PAY_INFO);
		// Cancelling this dialog cancels the in-flight order request.
		payProgressDialog = ProgressUtil.show(context, 
				new DialogInterface.OnCancelListener() {					
					@Override
					public void onCancel(DialogInterface dialog) {
						if (payInfoTask != null) {
							payInfoTask.doCancel();
						}
					}
				});
		
	}	
	
	/**
	 * 初始化方法
	 * {@link MGCallbackListener#callback}
	 * @param isScreenOrientation 为true时横屏，否则竖屏
	 * @param callbackListener 初始化回调
	 */
	@Override
	public void mgInit(final Context context, boolean isScreenOrientation, final MGCallbackListener callbackListener){
		// Any exception in setup, including a context that is not an Activity or app id metadata
		// that does not parse as an int, is reported as an init failure instead of being thrown.
		try {
			this.context = context;
			uiActivity = (Activity)context;
			mgCallbackListener = callbackListener;
			mBDGameSDKSetting = new BDGameSDKSetting();
			
			mBDGameSDKSetting.setAppID(Integer.parseInt(Util.getMetaData(context, "BDOPEN_APPID").toString()));
			mBDGameSDKSetting.setAppKey(Util.getMetaData(context, "BDOPEN_APPKEY").toString());
			mBDGameSDKSetting.setOrientation(isScreenOrientation ? BDGameSDKSetting.Orientation.LANDSCAPE
					: BDGameSDKSetting.Orientation.PORTRAIT);

			// A string resource value of exactly "1" selects the SDK's debug domain; any other
			// value selects release.
			if("1".equals(context.getString(ResourceUtil.getStringId(context, "mg_debug_mode")))){
				mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.DEBUG);
			}else{
				mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
			}
			
			// Returns before init completes; the outcome arrives in initCallbackListener.
			BDGameSDK.init(uiActivity, mBDGameSDKSetting, initCallbackListener);
		} catch (Exception e) {
			callbackListener.callback(Constant.CALLBACK_INIT_FALSE, "初始化失败");
		}		
	}
	
	@Override
	public void mgDestroy(Context context) {
		//百度sdk activity 退出时的释放工作
		super.mgDestroy(context);
		// Runs after the base class cleanup.
		BDGameSDK.destroy();
	}

	@Override
	public void mgPause(final Context context) {
		
		// A call for the same activity keeps the cached analytics object; a different activity
		// gets a new one and becomes curActivity.
		if((curActivity != null) && (context == curActivity)){
			if(mActivityAdPage == null){
				mActivityAnalytics = new ActivityAnalytics(curActivity);
			}
		}else{
			curActivity = (Activity)context;
			mActivityAnalytics = new ActivityAnalytics(curActivity);
		}
		super.mgPause(context);
		mActivityAnalytics.onPause();
	}

	@Override
	public void mgStop(final Context context) {
		// The ad page is created once per activity and reused by later stop and resume calls for
		// that activity.
		if((curActivity != null) && (context == curActivity)){
			if(mActivityAdPage == null){
				mActivityAdPage = new ActivityAdPage(curActivity, pauseCallback);
			}
		}else{
			curActivity = (Activity)context;
			mActivityAdPage = new ActivityAdPage(curActivity, pauseCallback);
		}
		super.mgStop(context);
		mActivityAdPage.onStop();
	}

	@Override
	public void mgResume(final Context context) {
		
		// When the same activity returns, both objects are kept. If either is still missing (mgStop
		// creates only the ad page), both are created together before their onResume calls.
		if((curActivity != null) && (context == curActivity)){
			if(mActivityAdPage == null || mActivityAnalytics == null){
				mActivityAdPage = new ActivityAdPage(curActivity, pauseCallback);
				mActivityAnalytics = new ActivityAnalytics(curActivity);
			}
		}else{
			curActivity = (Activity)context;
			mActivityAdPage = new ActivityAdPage(curActivity, pauseCallback);
			mActivityAnalytics = new ActivityAnalytics(curActivity);
		}
		super.mgResume(context);
		mActivityAnalytics.onResume();
		mActivityAdPage.onResume();
		
	}
	
	/**
	 * The price is order amount × PAY_RATE in fixed-money mode and "0" otherwise; for example, an
	 * amount of 12 gives 1200, passed with a ratio of 1.
	 */
	private PayOrderInfo buildOrderInfo(Order order,PaymentTO payment) {
		
		// The server's order id becomes the SDK's cooperator order serial, tying the platform
		// payment back to that order.
		String cpOrderId = order.getOrder_id();
		String goodsName = payment.produceName;
		String price = String.valueOf(order
				.getAmount()
				* PAY_RATE);
		if (!"1".equals(payment.fixedmoney)) {
			price = "0";
		}
		String extInfo = payment.eif;

		if (TextUtils.isEmpty(price)) {
			price = "0";
		}

		PayOrderInfo orderInfo = new PayOrderInfo();
		orderInfo.setCooperatorOrderSerial(cpOrderId);
		orderInfo.setProductName(goodsName);
		long priceCent = Long.parseLong(price);
		orderInfo.setTotalPriceCent(priceCent);
		orderInfo.setRatio(1);
		orderInfo.setExtInfo(extInfo);
		return orderInfo;
	}
	
	/**
	 * 登录结果 回调
	 */
	@Override
	public void onGotMgInfo(MgInfo mgInfo) {
		// On success the account fields, plus the token held in shared preferences under
		// "mg_prefix_scode", are saved to shared preferences and also passed to the login
		// listener.
		if (mgInfo != null && ResponseCode.normal.equals(mgInfo.getResponse_code())) {
			Log.v(TAG, "蘑菇登录成功");
			Bundle bundle = new Bundle();
			bundle.putString("mg_prefix_gameid",
					mgInfo.getGame_code());
			bundle.putString("mg_prefix_mid", mgInfo.getMid());
			bundle.putString("mg_prefix_nickname",
					mgInfo.getGame_user_nickname());
			bundle.putString("mg_prefix_username",
					mgInfo.getGame_user_name());
			bundle.putString("mg_prefix_token",
					Util.getValueFromSharedPreferencesSave("mg_prefix_scode", context));
			Util.sharedPreferencesSave(bundle,context);
			loginListener.onComplete(bundle);
		}else{
			loginListener.onVellalinError(new VellalinError(mgInfo != null ? mgInfo.getResponse_msg() : "用户登录失败"));
		}
		
	}
	
	/**
	 * 以下为百度sdk回调
	 */
	
	IResponse<Void> initCallbackListener = new IResponse<Void>() {

		@Override
		public void onResponse(int resultCode, String resultDesc, Void extraData) {
			 // Only result code 0 counts as success; every other code reports init failure.
			 switch (resultCode) {
				case 0:
					//百度sdk初始化成功
					mgCallbackListener.callback(Constant.CALLBACK_INIT_SUCCESS, "初始化成功");
					break;				
				default:
					mgCallbackListener.callback(Constant.CALLBACK_INIT_FALSE, "初始化失败");
					break;
			}
		}
	 };
	
	 IResponse<Void> loginCallbackListener = new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				// Code 0 means the SDK login succeeded and goes on to the account lookup; -20 is a
				// cancel; any other code is an error.
				switch (resultCode) {
					case 0:						
						tipsLoginCode();						
						break;
					case -20:
					    //百度sdk回退的主动回调
						Log.v(TAG, "用户百度取消登录");
						loginListener.onCannel();
						break;
					default:
					    //百度sdk失败时的回调
						Log.v(TAG, "用户百度登录失败");						
						loginListener.onError(new DialogError("用户登录失败"));
						break;
				}
			}
	};
	
	/**
	 * IResponse参数说明：
	 * @param resultCode 状态码（0登录成功，-21登录失败，其他视为取消）
	 * @param resultMsg 返回结果描述
	 */
	IResponse<Void> switchAccountCallbackListener = new IResponse<Void>() {

		@Override
		public void onResponse(int resultCode, String resultDesc, Void extraData) {
			// Each branch checks switchListener because the SDK can fire this callback before any
			// switch listener has been set.
			switch (resultCode) {
				case 0:						
					Log.v(TAG, "百度切换账号登录成功");
					if(switchListener != null){
						tipsSwitchAccountLogin();
					}else{
						Log.e(TAG, "蘑菇切换账号回调没有设置");
					}
					break;
				case -21:	
					Log.v(TAG, "百度切换账号登录失败");
					if(switchListener != null){
						switchListener.onError(new DialogError("百度切换账号登录失败"));
					}else{
						Log.e(TAG, "蘑菇切换账号回调没有设置");
					}
					break;
				default:
					Log.v(TAG, "百度取消切换账号");
					if(switchListener != null){
						switchListener.onCannel();
					}else{
						Log.e(TAG, "蘑菇切换账号回调没有设置");
					}
					break;
			}
		}
	};
	
	/**
	 *  会话失效时按登出处理
	 */
	IResponse<Void> sessionInvalidCallbackListener = new IResponse<Void>() {

		@Override
		public void onResponse(int resultCode, String resultDesc, Void extraData) {
			// Only result code 0 is acted on; any other code is ignored.
			if (resultCode == 0) {
				Log.v(TAG, "会话失效，请重新登录");
				logoutListener.onComplete(new Bundle());
			}
		}
	};
		
	
	/**
	 * 百度暂停页回调
	 */
	ActivityAdPage.Listener pauseCallback = new ActivityAdPage.Listener() {

		@Override
		public void onClose() {
		   //暂停页关闭时的回调
		}
	};	
	
	/**
	 * IResponse参数说明：
	 * @param resultCode 状态码（-32订单已支付，0支付成功，-30用户取消，其他支付失败）
	 * @param resultMsg 返回结果描述
	 * @param payOrderInfo 支付的订单信息
	 */
	 IResponse<PayOrderInfo> payCallbackListener = new IResponse<PayOrderInfo>() {
 
		 
		@Override
		public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
			Bundle bundle = new Bundle();
			 // An already-paid order (-32) is treated like success, with an empty bundle. A cancel
			 // also calls onComplete, but marks the bundle with state "308" so the game can tell
			 // the two apart.
			 switch (resultCode) {
			 case -32:
			 case 0:
				 //回调到游戏处理支付方法
				 paymentListener.onComplete(bundle);
			 	break;
			 case -30:
				 //用户主动退出支付		
				 Log.v(TAG, "用户百度取消支付");
				 bundle.putString("state","308");
				 paymentListener.onComplete(bundle);
				 break;			 
			 default:				 
				 Log.v(TAG, "用户百度支付失败:"+ resultDesc);
				 paymentListener.onError(new Error("用户支付失败"));
				 break;
			 	}
			}
	 };

	 /**
	  * The user name is always sent empty; only the SDK's uid and access token identify the user.
	  */
	 private void tipsLoginCode() {
			
		 String _userName = "";
		 
			String _userId = BDGameSDK.getLoginUid();
			String _userSessionId = BDGameSDK.getLoginAccessToken();
			// A null or empty access token is treated as a failed login even though the SDK
			// reported success.
			if(_userSessionId == null || "".equals(_userSessionId)){
				Log.v(TAG, "用户百度登录失败");						
				loginListener.onError(new DialogError("用户登录失败"));
			}else{
				Log.v(TAG, "用户百度登录成功");
				mTokenTask = TokenInfoTask.newInstance();
				// Passes this instance as the listener, so the result comes back through
				// onGotMgInfo and loginListener.
				mTokenTask.doRequest(context, _userSessionId, appId, appKey,this, Constant.APP_SERVER_URL_GET_TOKEN, _userName, _userId);				
			}
	}
	
	/**
	 * Mirrors tipsLoginCode but reports through switchListener. It is only called after
	 * switchAccountCallbackListener has checked that switchListener is not null.
	 */
	private void tipsSwitchAccountLogin() {
		
		 String _userName = "";
		 
			String _userId = BDGameSDK.getLoginUid();
			String _userSessionId = BDGameSDK.getLoginAccessToken();
			if(_userSessionId == null || "".equals(_userSessionId)){
				Log.v(TAG, "用户百度切换账号登录失败");						
				switchListener.onError(new DialogError("切换账号登录失败"));
			}else{
				Log.v(TAG, "用户百度登录成功");
				mTokenTask = TokenInfoTask.newInstance();
				// Uses switchTokenListener instead of this, so that the result of the account
				// switch is not delivered to the login listener.
				mTokenTask.doRequest(context, _userSessionId, appId, appKey,switchTokenListener, Constant.APP_SERVER_URL_GET_TOKEN, _userName, _userId);				
			}
	}
	 
	 /**
	  * Builds and saves the same account bundle as onGotMgInfo, but completes or fails through
	  * switchListener.
	  */
	 TokenInfoListener switchTokenListener = new TokenInfoListener() {
		
		@Override
		public void onGotMgInfo(MgInfo mgInfo) {
			if (mgInfo != null && ResponseCode.normal.equals(mgInfo.getResponse_code())) {
				Log.v(TAG, "蘑菇登录成功");
				Bundle bundle = new Bundle();
				bundle.putString("mg_prefix_gameid",
						mgInfo.getGame_code());
				bundle.putString("mg_prefix_mid", mgInfo.getMid());
				bundle.putString("mg_prefix_nickname",
						mgInfo.getGame_user_nickname());
				bundle.putString("mg_prefix_username",
						mgInfo.getGame_user_name());
				bundle.putString("mg_prefix_token",
						Util.getValueFromSharedPreferencesSave("mg_prefix_scode", context));
				Util.sharedPreferencesSave(bundle,context);
				switchListener.onComplete(bundle);
			}else{
				switchListener.onVellalinError(new VellalinError(mgInfo != null ? mgInfo.getResponse_msg() : "切换账号登录失败"));
			}
		}
	};	
	
}
