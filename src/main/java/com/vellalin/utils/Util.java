/*
 * Static helpers over one private SharedPreferences file, plus a plain alert and a manifest
 * meta-data lookup. Values written by sharedPreferencesSave are read back by
 * getValueFromSharedPreferencesSave under the same keys.
 */
package com.vellalin.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Util {

	/**
	 * Used by both the read and the write, so they share one store.
	 */
	private static final String PREFERENCES_NAME = "vellalin_sdk";

	/**
	 * 读取登录后保存的值,没有保存过时返回null
	 */
	public static String getValueFromSharedPreferencesSave(String key, Context context) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(key, null);
	}

	/**
	 * 保存bundle中的每个字符串
	 */
	public static void sharedPreferencesSave(Bundle bundle, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		for (String key : bundle.keySet()) {
			// Bundle.getString gives null for a non-string value, and putString with null removes
			// that key.
			editor.putString(key, bundle.getString(key));
		}
		// commit writes before returning, so the next read on any path sees the value.
		editor.commit();
	}

	public static void alert(Context context, String message) {
		new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/**
	 * 读取AndroidManifest.xml中application的meta-data
	 */
	public static Object getMetaData(Context context, String key) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getApplicationInfo(context.getPackageName(),
				PackageManager.GET_META_DATA).metaData.get(key);
	}
}
