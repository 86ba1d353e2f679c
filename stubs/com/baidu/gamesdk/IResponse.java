/*
 * Stand-in for the Baidu game SDK's result callback (the Baidu SDK can't be had here).
 */
package com.baidu.gamesdk;

public interface IResponse<T> {

	public void onResponse(int resultCode, String resultDesc, T extraData);
}
