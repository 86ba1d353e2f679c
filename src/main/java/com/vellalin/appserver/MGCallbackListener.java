/*
 * One-method callback that carries an init result code with its message text.
 */
package com.vellalin.appserver;

/**
 * 初始化结果回调(200成功,101失败)
 */
public interface MGCallbackListener {

	public void callback(int code, String msg);
}
