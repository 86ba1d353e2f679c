/*
 * Looks up string resource ids by name at runtime; getIdentifier returns 0 when no resource
 * matches.
 */
package com.vellalin.utils;

import android.content.Context;

public class ResourceUtil {

	/**
	 * 按名称取得string资源的id
	 */
	public static int getStringId(Context context, String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}
}
