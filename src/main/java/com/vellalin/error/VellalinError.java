/*
 * Checked exception whose text is also kept in mErrorMessage, so getMessage and getMErrorMessage
 * return the same string.
 */
package com.vellalin.error;

/**
 * 蘑菇服务端或业务规则返回的错误
 */
public class VellalinError extends Exception {

	private static final long serialVersionUID = 1L;

	private String mErrorMessage;

	public VellalinError(String errorMessage) {
		super(errorMessage);
		this.mErrorMessage = errorMessage;
	}

	public String getMErrorMessage() {
		return mErrorMessage;
	}
}
