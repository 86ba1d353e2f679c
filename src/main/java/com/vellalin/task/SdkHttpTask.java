/*
 * Sends one JSON POST per instance. doPost wraps the body map in a head holding appId and appKey,
 * then execute runs doInBackground off the main thread. The response text, or null after any
 * IOException, reaches onPostExecute on the main thread. There a head.scode value is saved into
 * shared preferences before the text goes to the listener. An AsyncTask executes only once, so
 * each request needs a new instance. After cancel, the listener gets onCancelled and never
 * onResponse.
 */
package com.vellalin.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.vellalin.common.Constants;
import com.vellalin.listener.SdkHttpListener;
import com.vellalin.utils.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向蘑菇服务器POST {"head":{"game_code","app_key"},"body":{...}},在主线程回调响应文本
 */
public class SdkHttpTask extends AsyncTask<String, Void, String> {

	private static final String TAG = "SdkHttpTask";

	private Context context;
	private String appId;
	private String appKey;
	private SdkHttpListener listener;

	public SdkHttpTask(Context context, String appId, String appKey) {
		this.context = context;
		this.appId = appId;
		this.appKey = appKey;
	}

	/**
	 * Call once, from the main thread as AsyncTask.execute requires; the listener is stored first
	 * so that both callbacks can reach it.
	 */
	public void doPost(SdkHttpListener listener, Map<String, Object> bodyMap, String url) {
		this.listener = listener;
		Map<String, Object> headMap = new HashMap<String, Object>();
		headMap.put("game_code", appId);
		headMap.put("app_key", appKey);
		Map<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("head", new JSONObject(headMap));
		requestMap.put("body", new JSONObject(bodyMap));
		// params[0] becomes the full URL, BASE_URL_ACTION followed by url, and params[1] the JSON
		// text, for example
		// {"head":{"game_code":"110","app_key":"..."},"body":{"mid":"7","sid":"1"}}.
		execute(Constants.BASE_URL_ACTION + url, new JSONObject(requestMap).toString());
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(params[1].getBytes("UTF-8"));
			out.close();
			// An HTTP error status makes getInputStream throw, so it ends in the catch as well and
			// yields null.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				response.write(buffer, 0, n);
			}
			in.close();
			return response.toString("UTF-8");
		} catch (IOException e) {
			Log.e(TAG, "request failed: " + params[0], e);
			// null is the failure signal that onPostExecute still passes on to the listener.
			return null;
		}
	}

	@Override
	protected void onPostExecute(String response) {
		// 登录时服务器在head中下发会话码scode,作为用户token保存
		try {
			// A null or non-JSON response throws here and is only logged; the listener below runs
			// in every case.
			JSONObject head = new JSONObject(response).getJSONObject("head");
			if (!head.isNull("scode")) {
				Bundle bundle = new Bundle();
				bundle.putString(Constants.MG_PREFIX_STR + "scode", head.getString("scode"));
				Util.sharedPreferencesSave(bundle, context);
			}
		} catch (Exception e) {
			Log.w(TAG, "no head in response: " + response);
		}
		listener.onResponse(response);
	}

	@Override
	protected void onCancelled() {
		listener.onCancelled();
	}
}
