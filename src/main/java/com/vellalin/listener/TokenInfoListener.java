/*
 * Receives the MgInfo parsed from a server answer, in one callback.
 */
package com.vellalin.listener;

import com.vellalin.bean.MgInfo;

public interface TokenInfoListener {

	public void onGotMgInfo(MgInfo mgInfo);
}
