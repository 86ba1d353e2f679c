/*
 * Signals that a SendCpSidTask request finished; it carries no result data.
 */
package com.vellalin.listener;

public interface SendCpSidListener {

	public void onGotSendCpSid();
}
