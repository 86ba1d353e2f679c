/*
 * Posts an authorization code, with an optional user name, uin and login type, to a token endpoint
 * and passes the parsed MgInfo to a TokenInfoListener. The two shorter doRequest overloads fill
 * the missing arguments with empty strings and delegate to the full one. As in PayInfoTask, only
 * one request is tracked, and a new request cancels the earlier one.
 */
package com.vellalin.task;

import android.content.Context;
import android.util.Log;

import com.vellalin.bean.MgInfo;
import com.vellalin.listener.SdkHttpListener;
import com.vellalin.listener.TokenInfoListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 从游戏服务器获取用户信息
 * 
 */
public class TokenInfoTask {

	private static final String TAG = "TokenInfoTask";

	private SdkHttpTask mSdkHttpTask;

	public static TokenInfoTask newInstance() {
		return new TokenInfoTask();
	}

	public void doRequest(Context context, String authorizationCode, final String appId, final String appKey, final TokenInfoListener listener, final String url) {
		// Sends an empty game_user_name and uin, and no loginType.
		doRequest(context, authorizationCode, appId, appKey, listener, url, "", "");
	}

	public void doRequest(Context context, String authorizationCode, final String appId, final String appKey, final TokenInfoListener listener, final String url, String username, String uin) {
		doRequest(context, authorizationCode, appId, appKey, listener, url, username, uin, "");
	}

	public void doRequest(Context context, String authorizationCode, final String appId, final String appKey, final TokenInfoListener listener, final String url, String username, String uin, String loginType) {

			Map<String, Object> bodyMap = new HashMap<String, Object>();
			bodyMap.put("code", authorizationCode);
			bodyMap.put("game_user_name", username);
			bodyMap.put("uin", uin);
			// loginType is sent only when it is non-null and non-empty, so both shorter overloads
			// leave it out; code, game_user_name and uin are always put.
			if (!(loginType == null || "".equals(loginType))) {
				bodyMap.put("loginType", loginType);
			}
			if (mSdkHttpTask != null) {
				mSdkHttpTask.cancel(true);
			}

			mSdkHttpTask = new SdkHttpTask(context, appId, appKey);
			final SdkHttpTask task = mSdkHttpTask;
			mSdkHttpTask.doPost(new SdkHttpListener() {

				@Override
				public void onResponse(String response) {
					Log.d(TAG, "onResponse=" + response);
					// The raw response is logged at debug level before it is parsed into MgInfo.
					MgInfo mgInfo = MgInfo.parseJson(response);
					listener.onGotMgInfo(mgInfo);
					mSdkHttpTask = null;
				}

				@Override
				public void onCancelled() {
					listener.onGotMgInfo(null);
					// Only while it is still the pending request; a newer one stays cancellable.
					if (mSdkHttpTask == task) {
						mSdkHttpTask = null;
					}
				}

			}, bodyMap, url);
		
		Log.d(TAG, "doRequest completed, url=" + url);
	}

	public boolean doCancel() {
		// Returns false when no request is pending; otherwise it returns the result of
		// cancel(true).
		return mSdkHttpTask != null ? mSdkHttpTask.cancel(true) : false;
	}
}
