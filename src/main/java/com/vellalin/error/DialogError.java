/*
 * Checked exception holding just a message; DialogListener.onError receives it.
 */
package com.vellalin.error;

/**
 * 界面操作(登录、切换账号)失败
 */
public class DialogError extends Exception {

	private static final long serialVersionUID = 1L;

	public DialogError(String message) {
		super(message);
	}
}
