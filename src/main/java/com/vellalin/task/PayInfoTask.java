/*
 * Posts a payment-info request built from a Pay bean and hands the parsed Order to a
 * PayInfoListener. Only one request is tracked, in mSdkHttpTask: a new doRequest cancels the
 * pending one first, and doCancel cancels whatever is pending. A cancelled request reports null to
 * its listener.
 */
package com.vellalin.task;

import android.content.Context;

import com.vellalin.bean.Order;
import com.vellalin.bean.Pay;
import com.vellalin.listener.PayInfoListener;
import com.vellalin.listener.SdkHttpListener;

import java.util.HashMap;
import java.util.Map;

public class PayInfoTask {

	private static final String TAG = "PayInfoTask";

	private SdkHttpTask mSdkHttpTask;

	public static PayInfoTask newInstance() {
		return new PayInfoTask();
	}

	public void doRequest(Context context, Pay pay, final String appId, final String appKey, final PayInfoListener listener, final String url) {

		Map<String, Object> bodyMap = new HashMap<String, Object>();
		bodyMap.put("uid", pay.getUid());
		bodyMap.put("usn", pay.getUsn());
		bodyMap.put("sid", pay.getSid());
		bodyMap.put("gid", pay.getGid());
		bodyMap.put("timestamp", pay.getTimestamp());
		bodyMap.put("eif", pay.getEif());
		bodyMap.put("amount", pay.getAmount());
		bodyMap.put("produceName", pay.getProduceName());
		bodyMap.put("topupway",pay.getPay_way());
		bodyMap.put("topupchannel",pay.getChannel());
		// The card number and password are added only when they are non-null and non-empty; every
		// other field is always put, even if it is null.
		if(!(pay.getPay_card_id()==null||"".equals(pay.getPay_card_id())))
		{
			bodyMap.put("cardno",pay.getPay_card_id());
		}
		if(!(pay.getPay_card_pwd()==null||"".equals(pay.getPay_card_pwd())))
		{
			bodyMap.put("cardpwd",pay.getPay_card_pwd());
		}
		// Cancels the earlier pending request before the field is replaced, so doCancel only ever
		// reaches the newest one.
		if (mSdkHttpTask != null) {
			mSdkHttpTask.cancel(true);
		}

		mSdkHttpTask = new SdkHttpTask(context, appId, appKey);
		final SdkHttpTask task = mSdkHttpTask;
		mSdkHttpTask.doPost(new SdkHttpListener() {

			@Override
			public void onResponse(String response) {
				Order order = Order.parseJson(response);
				listener.onGotPayInfo(order);
				mSdkHttpTask = null;
			}

			@Override
			public void onCancelled() {
				listener.onGotPayInfo(null);
				// Only while it is still the pending request; a newer one stays cancellable.
				if (mSdkHttpTask == task) {
					mSdkHttpTask = null;
				}
			}

		}, bodyMap, url);
	}
	
	public boolean doCancel() {
		// Returns false when nothing is pending; otherwise it returns the result of cancel(true).
		return mSdkHttpTask != null ? mSdkHttpTask.cancel(true) : false;
	}
}
