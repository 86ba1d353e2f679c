/*
 * Posts mid and sid through a fresh SdkHttpTask and keeps only the latest request. Starting a new
 * request cancels the pending one, and mSdkHttpTask is cleared when a request finishes or when its
 * own cancellation arrives.
 */
package com.vellalin.task;

import android.content.Context;

import com.vellalin.listener.SdkHttpListener;
import com.vellalin.listener.SendCpSidListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 向蘑菇服务器发送用户所在的游戏服务器id
 */
public class SendCpSidTask {

	private SdkHttpTask mSdkHttpTask;

	public static SendCpSidTask newInstance() {
		return new SendCpSidTask();
	}

	public void doRequest(Context context, final String appId, final String appKey, String mid, String sid, final SendCpSidListener listener, final String url) {

		Map<String, Object> bodyMap = new HashMap<String, Object>();
		bodyMap.put("mid", mid);
		bodyMap.put("sid", sid);
		if (mSdkHttpTask != null) {
			mSdkHttpTask.cancel(true);
		}

		mSdkHttpTask = new SdkHttpTask(context, appId, appKey);
		final SdkHttpTask task = mSdkHttpTask;
		mSdkHttpTask.doPost(new SdkHttpListener() {

			@Override
			public void onResponse(String response) {
				// Runs for any completed request, including a failed one whose response is null.
				listener.onGotSendCpSid();
				mSdkHttpTask = null;
			}

			@Override
			public void onCancelled() {
				// Only while it is still the pending request; a newer one stays cancellable.
				if (mSdkHttpTask == task) {
					mSdkHttpTask = null;
				}
			}

		}, bodyMap, url);
	}

	public boolean doCancel() {
		// Returns false when nothing is pending or the task has already finished.
		return mSdkHttpTask != null ? mSdkHttpTask.cancel(true) : false;
	}
}
