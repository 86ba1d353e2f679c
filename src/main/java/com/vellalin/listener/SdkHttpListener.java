/*
 * Receives SdkHttpTask's response text, which is null on failure, or its cancellation.
 */
package com.vellalin.listener;

public interface SdkHttpListener {

	public void onResponse(String response);

	public void onCancelled();
}
